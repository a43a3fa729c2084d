/*
 * Keeps one order as Gson JSON under the OrderElement key; when nothing is saved, getString
 * returns null, Gson decodes that to null, and no default is stored.
 */
package eu.velromex.library.storage.sharedprefs

import com.google.gson.Gson
import eu.velromex.library.storage.dao.OrderDao

class OrderStorageImplementation(private val sharedPrefsStorage: SharedPrefsStorage) : OrderStorage {

    override fun readOrder(): OrderDao? {
        return Gson().fromJson(sharedPrefsStorage.getString(SharedPrefsKey.OrderElement), OrderDao::class.java)
    }

    override fun saveOrder(orderDao: OrderDao) {
        sharedPrefsStorage.putString(SharedPrefsKey.OrderElement, Gson().toJson(orderDao))
    }
}
