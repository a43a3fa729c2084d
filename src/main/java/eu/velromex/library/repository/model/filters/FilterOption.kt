/*
 * Enumerates the filter categories a list screen can offer, each with the key it is sent under,
 * two UI strings, and fixed default and available FilterItem sets. The strings are fetched through
 * SystemUtils.getStringRes when the enum class is first loaded, so each constant resolves them
 * once. toFiltersDto in GenericListFilters uses serializedName as the request key and
 * availableChoices.size as an upper bound. A selection is sent only when it flattens to at least
 * one value and to fewer values than that size.
 */
package eu.velromex.library.repository.model.filters

import eu.velromex.library.R
import eu.velromex.library.utils.SystemUtils

/**
 * serializedName becomes the map key in toFiltersDto, and several constants share one key, such as
 * "date" and "status".
 */
enum class FilterOption(
    val serializedName: String,
    val hintText: String,
    val helperText: String
) : FilterOptionInterface {
    PaymentMethod(
        serializedName = "paymentMethod",
        hintText = SystemUtils.getStringRes(R.string.filter_payment_method_selection_hint),
        helperText = SystemUtils.getStringRes(R.string.filter_payment_method_selection_helper_text)
    ) {

        // Both choice sets are getters, so every read builds a new set. An empty default means
        // nothing is preselected for this option.
        override val defaultChoices: Set<FilterItem> get() = mutableSetOf()
        // There are three choices here, so toFiltersDto sends one or two flattened values and
        // drops the option at three or more.
        override val availableChoices: Set<FilterItem> get() = setOf(
            FilterItem.PaymentMethodFilter.Cash,
            FilterItem.PaymentMethodFilter.Card,
            FilterItem.PaymentMethodFilter.Voucher
        )
    },

    OrderDate(
        serializedName = "date",
        hintText = SystemUtils.getStringRes(R.string.filter_order_date_selection_hint),
        helperText = SystemUtils.getStringRes(R.string.filter_order_date_selection_helper_text)
    ) {

        // Starts with Anytime selected, unlike the options with empty defaults.
        override val defaultChoices: Set<FilterItem> get() = setOf(FilterItem.DateFilter.Anytime)
        // With six choices, a selection that flattens to one to five values is sent.
        override val availableChoices: Set<FilterItem> get() = setOf(
            FilterItem.DateFilter.Anytime,
            FilterItem.DateFilter.ServerToday,
            FilterItem.DateFilter.Yesterday,
            FilterItem.DateFilter.ThisWeek,
            FilterItem.DateFilter.LastWeek,
            FilterItem.DateFilter.Custom
        )
    },

    OrderStatus(
        serializedName = "orderStatus",
        hintText = SystemUtils.getStringRes(R.string.filter_order_status_selection_hint),
        helperText = SystemUtils.getStringRes(R.string.filter_order_status_selection_helper_text)
    ) {

        override val defaultChoices: Set<FilterItem> get() = mutableSetOf()
        override val availableChoices: Set<FilterItem> get() = setOf(
            FilterItem.OrderStatusFilter.Completed,
            FilterItem.OrderStatusFilter.CanceledByClient,
            FilterItem.OrderStatusFilter.CanceledByDriver,
            FilterItem.OrderStatusFilter.CanceledClientNoShow
        )
    },

    TransferDate(
        serializedName = "date",
        hintText = SystemUtils.getStringRes(R.string.filter_transfer_date_selection_hint),
        helperText = SystemUtils.getStringRes(R.string.filter_transfer_date_helper_text)
    ) {

        override val defaultChoices: Set<FilterItem> get() = setOf(FilterItem.DateFilter.Anytime)
        // Has the same six-entry shape as OrderDate, but lists DateFilter.Today where OrderDate
        // lists ServerToday.
        override val availableChoices: Set<FilterItem> get() = setOf(
            FilterItem.DateFilter.Anytime,
            FilterItem.DateFilter.Today,
            FilterItem.DateFilter.Yesterday,
            FilterItem.DateFilter.ThisWeek,
            FilterItem.DateFilter.LastWeek,
            FilterItem.DateFilter.Custom
        )
    },

    DriverTransferStatus(
        serializedName = "status",
        hintText = SystemUtils.getStringRes(R.string.filter_transfer_status_selection_hint),
        helperText = SystemUtils.getStringRes(R.string.filter_transfer_status_selection_helper_text)
    ) {

        override val defaultChoices: Set<FilterItem> get() = mutableSetOf()
        // With two choices, only a selection that flattens to exactly one value is sent.
        override val availableChoices: Set<FilterItem> get() = setOf(
            FilterItem.TransferStatusFilter.Completed,
            FilterItem.TransferStatusFilter.Canceled
        )
    },

    ClientTransferStatus(
        serializedName = "status",
        hintText = SystemUtils.getStringRes(R.string.filter_transfer_status_selection_hint),
        helperText = SystemUtils.getStringRes(R.string.filter_transfer_status_selection_helper_text)
    ) {

        override val defaultChoices: Set<FilterItem> get() = mutableSetOf()
        // Adds Timeout to the driver list, so with three choices one or two values are sent.
        override val availableChoices: Set<FilterItem> get() = setOf(
            FilterItem.TransferStatusFilter.Completed,
            FilterItem.TransferStatusFilter.Canceled,
            FilterItem.TransferStatusFilter.Timeout
        )
    },

    TransferBidder(
        serializedName = "bidder",
        hintText = "",
        helperText = ""
    ) {

        override val defaultChoices: Set<FilterItem> get() = mutableSetOf()
        // Me and AllButMe together cover every choice, so only selecting one of them produces a
        // request entry.
        override val availableChoices: Set<FilterItem> get() = setOf(
            FilterItem.TransferBidderFilter.Me,
            FilterItem.TransferBidderFilter.AllButMe
        )
    },

    TransactionType(
        serializedName = "transactionType",
        hintText = SystemUtils.getStringRes(R.string.filter_transaction_type_selection_hint),
        helperText = SystemUtils.getStringRes(R.string.filter_transaction_type_selection_helper_text)
    ) {

        override val defaultChoices: Set<FilterItem> get() = mutableSetOf()
        override val availableChoices: Set<FilterItem> get() = setOf(
            FilterItem.TransactionTypeFilter.Income,
            FilterItem.TransactionTypeFilter.Payment
        )
    },

    TransactionStatus(
        serializedName="transactionStatus",
        hintText = SystemUtils.getStringRes(R.string.filter_transaction_status_selection_hint),
        helperText = SystemUtils.getStringRes(R.string.filter_transaction_status_selection_helper_text)
    ) {

        override val defaultChoices: Set<FilterItem> get() = mutableSetOf()
        // As with the other two-choice options, selecting both Completed and Pending leaves
        // transactionStatus out of the request.
        override val availableChoices: Set<FilterItem>
            get() = setOf(
                FilterItem.TransactionStatusFilter.Completed,
                FilterItem.TransactionStatusFilter.Pending
            )
    }
}
