package eu.velromex.library.repository.model.order

enum class DriverHireState {
    /**
     * Driver is for hire and waiting for new orders
     */
    Free,

    /**
     * Driver accepted order and is ready to get to client
     */
    OnRoute,
    /**
     * Driver received trip booking and processing the trip itself
     */
    OnTrip;

    override fun toString(): String =
        when (this) {
            // Free maps to an empty string, so code that builds text from toString() gets nothing
            // for a free driver, and only OnRoute and OnTrip give a value.
            Free -> ""
            OnRoute -> "onRoute"
            OnTrip -> "onTrip"
        }
}
