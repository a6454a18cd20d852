/*
 * Casts the ownerProducer result to ViewModelStoreOwner; any other value, including null, makes
 * the cast throw.
 */
package cn.torrivex.sound_recorder.ui.file

import androidx.lifecycle.ViewModelStoreOwner

@Suppress("UNCHECKED_CAST")
internal class ViewModelsOwnerProvider(private val ownerProducer: () -> Any?) :
    () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
