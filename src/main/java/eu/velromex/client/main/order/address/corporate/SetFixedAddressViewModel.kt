/*
 * Holds pickup, destination and stop addresses as LiveData. Pickup and destination start as empty
 * addresses and stops start as an empty list. An observable flag changes only when
 * checkHasValidAddresses is called.
 */
package eu.velromex.client.main.order.address.corporate

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import eu.velromex.client.BaseViewModel
import eu.velromex.client.utils.formattedString
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.AddressType

class SetFixedAddressViewModel : BaseViewModel() {
    val pickupAddress : MutableLiveData<Address> = MutableLiveData(Address.emptyAddress(AddressType.PICKUP))
    val destinationAddress : MutableLiveData<Address> = MutableLiveData(Address.emptyAddress(AddressType.DESTINATION))
    val stopsAddresses = MutableLiveData<List<Address>>(emptyList())
    var hasValidAddresses = ObservableBoolean(false)

    /**
     * The flag is true only when both pickup and destination format to non-empty text. A null
     * address yields null instead of true, so it counts as invalid. Stops are ignored.
     */
    fun checkHasValidAddresses() {
        hasValidAddresses.set(
            pickupAddress.value?.formattedString()?.isNotEmpty() == true &&
                    destinationAddress.value?.formattedString()?.isNotEmpty() == true
        )
    }
}
