/*
 * Contract for saving and reading back one current order; reads may yield null.
 */
package eu.velromex.library.storage.sharedprefs

import eu.velromex.library.storage.dao.OrderDao

interface OrderStorage {
    fun readOrder(): OrderDao?
    fun saveOrder(orderDao: OrderDao)
}
