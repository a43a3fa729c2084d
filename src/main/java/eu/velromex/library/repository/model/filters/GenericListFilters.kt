/*
 * Converts a map from each FilterOption to its selected FilterItems into request data keyed by
 * serializedName. Each item's serialisedValue is flattened recursively and nulls are removed.
 */
package eu.velromex.library.repository.model.filters

typealias GenericListFilters = Map<FilterOption,Set<FilterItem>>

// Options with no choice or with every available choice selected are left out
fun GenericListFilters.toFiltersDto(): Map<String,List<Any>> {
    return keys
        .mapNotNull { filterOption ->
            val choices = this[filterOption]
                ?.takeIf{ it.isNotEmpty() }
                ?.map{ it.serialisedValue }
                ?: listOf()
            // For example, OrderStatus has four choices, so three flattened values are kept but
            // four are dropped.
            flatten(choices)
                .takeIf { it.size in 1 until filterOption.availableChoices.size }
                ?.let { filterOption.serializedName to it }
        }
        .toMap()
}


fun flatten(nestedList: List<Any?>): List<Any> {
    return nestedList.flatMap { item ->
        (item as? List<*>)?.let { flatten(it) } ?: listOf(item)
    }.filterNotNull()
}
