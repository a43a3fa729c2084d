package eu.velromex.client.main.transfer

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import eu.velromex.client.main.transfer.list.TransfersListFragment

// View models scoped to the enclosing TransferHostFragment
inline fun <reified VM : ViewModel> Fragment.transferViewModels(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // Throws if no TransferHostFragment encloses this fragment, so the returned Lazy must only be
    // read from fragments nested under one.
    val ownerProducer: () -> ViewModelStoreOwner = { getTransferHostFragment()!! }
    // The owner is resolved once, on first access, after the fragment is attached, and then shared
    // by the store, extras and factory producers.
    val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }

    return createViewModelLazy(
        VM::class,
        storeProducer = { owner.value.viewModelStore },
        extrasProducer = {
            extrasProducer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        },
        factoryProducer = factoryProducer ?: {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: this.defaultViewModelProviderFactory
        }
    )
}

/**
 * Returns this fragment itself when it is already a T, otherwise the nearest ancestor that is one,
 * or null.
 */
inline fun <reified T : Fragment> Fragment.getParentFragmentOfType(): Fragment? {
    var fragment : Fragment? = this
    while (fragment != null && fragment !is T) {
        fragment = fragment.parentFragment
    }
    return if (fragment is T) fragment else null
}

fun Fragment.isTransferFragment(): Boolean {
    return this.getTransferHostFragment() != null
}

fun Fragment.isTransferItemFragment(): Boolean {
    // True for any fragment under the host except the transfers list itself.
    return this.isTransferFragment() && this !is TransfersListFragment
}

fun Fragment.getTransferHostFragment(): Fragment? {
    var fragment : Fragment? = this
    while (fragment != null && fragment !is TransferHostFragment) {
        fragment = fragment.parentFragment
    }
    return if (fragment is TransferHostFragment) fragment else null
}
