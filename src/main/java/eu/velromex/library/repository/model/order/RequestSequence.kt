package eu.velromex.library.repository.model.order

import com.google.gson.annotations.SerializedName

/**
 * Sequence indicating request's categories
 * */
enum class RequestSequence(val value: Int) {
    /**
     * Current request by which we are riding.
     * */
    @SerializedName("0") Active(0),

    /**
     * This request will be completed after current active request.
     * */
    @SerializedName("1") Upcoming(1);

    companion object {
        /**
         * Any unknown or null value falls back to Active, so this never throws or returns null.
         */
        fun from(value: Int?): RequestSequence {
            return RequestSequence.entries.find { it.value == value } ?: Active
        }
    }
}
