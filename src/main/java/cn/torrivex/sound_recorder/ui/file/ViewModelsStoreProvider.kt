/*
 * Yields the ViewModelStore of the lazily resolved owner, which creates the owner on the first
 * call.
 */
package cn.torrivex.sound_recorder.ui.file

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke() = ownerLazy.value.viewModelStore
}
