package eu.velromex.client.main.menu.ordershistory.details

/**
 * State of the currently processing order review action.
 */
enum class OrderReviewState {
    /**
     * Outcomes of a review action the screen reacts to, from validation failure to fare and
     * payment notices.
     */
    RATING_NOT_VALID,
    REVIEW_ERROR,
    REVIEW_SUCCESS,
    WAY_POINTS_URL,
    SHOW_FARE_UPDATE,
    SHOW_OWED_CASH_MONEY,
    SHOW_OWED_DIFFERENCE
}
