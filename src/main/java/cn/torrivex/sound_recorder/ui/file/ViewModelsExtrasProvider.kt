/*
 * Supplies CreationExtras for a lazily created ViewModel. A non-null result from extrasProducer is
 * used first, then the owner's default extras if it has a default factory, else
 * CreationExtras.Empty.
 */
package cn.torrivex.sound_recorder.ui.file

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelsExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) :
    () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelCreationExtras
    ?: CreationExtras.Empty
}
