/*
 * Provides an ArrayAdapter whose filter never narrows the list, so typed text leaves the shown
 * rows unchanged.
 */
package eu.velromex.client.adapter

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

class NoFilterArrayAdapter(context: Context, resource: Int, val items : List<String>):
    ArrayAdapter<String>(context, resource, items) {

    override fun getFilter(): Filter = NoFilter()

    inner class NoFilter: Filter() {
        // Ignores the constraint and reports the full items list and its size as the result.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val returnValue = FilterResults()
            returnValue.values = items
            returnValue.count = items.size
            return returnValue
        }

        // Left empty, so a filtering pass never changes the adapter's data or notifies it.
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {}

    }
}
