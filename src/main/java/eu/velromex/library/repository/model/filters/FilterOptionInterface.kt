package eu.velromex.library.repository.model.filters

/**
 * Being sealed, this can be implemented only within its own module and package, here by
 * FilterOption.
 */
sealed interface FilterOptionInterface {

    // Which filters are enabled by default
    val defaultChoices: Set<FilterItem>

    // Which filters can this option offer
    val availableChoices: Set<FilterItem>
}
