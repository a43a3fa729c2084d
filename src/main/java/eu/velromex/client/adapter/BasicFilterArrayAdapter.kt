/*
 * Filters a list of strings by case-insensitive prefix for a text-completion view. It keeps a full
 * copy of the list as the source and replaces the adapter's displayed contents with each set of
 * matches.
 */
package eu.velromex.client.adapter

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

class BasicFilterArrayAdapter (
    context: Context,
    resource: Int,
    val items: List<String>) : ArrayAdapter<String>(context, resource, items) {

    var originalData: MutableList<String>? = null

    override fun getFilter(): Filter {
        return BasicFilter()
    }

    fun setNewOriginalSet(list: List<String>) {
        originalData = list.toMutableList()
    }

    inner class BasicFilter: Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // publishResults clears the adapter's contents, so the unfiltered list is copied here
            // before the first filter pass.
            if (originalData == null) {
                originalData = items.toMutableList()
            }

            val resultList = if (constraint != null) {
                // For example, "ma" keeps "Madrid" and "MALAGA" but not "Roma"; a null constraint
                // returns every entry.
                originalData!!.filter { it.startsWith(constraint, ignoreCase = true) }
            } else {
                originalData!!
            }

            return FilterResults().apply {
                values = resultList.toMutableList()
                count = resultList.size
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            clear()
            addAll(results?.values as MutableList<String>)
            notifyDataSetChanged()
        }

    }

}
