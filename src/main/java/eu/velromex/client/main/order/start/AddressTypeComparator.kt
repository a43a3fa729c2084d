/*
 * Orders addresses by addressType, ascending; compareValues places null values before non-null
 * ones.
 */
package eu.velromex.client.main.order.start

import eu.velromex.library.repository.model.order.Address

class AddressTypeComparator : Comparator<Address> {
    override fun compare(o1: Address, o2: Address): Int {
        return compareValues(o1.addressType, o2.addressType)
    }
}
