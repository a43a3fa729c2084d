/*
 * Defines a closed set of filter choices, each a singleton object grouped under a sealed category
 * class, that pairs a localized label with the value sent for it. A category class supplies
 * categoryName for the dialog title, each object supplies listName and serialisedValue, and
 * selectedName falls back to listName unless overridden. Labels are looked up through getStringRes
 * on every read, and date bounds are recomputed through the time helpers on every read, so nothing
 * here caches text or timestamps. Custom is the only member holding mutable state, which is set
 * through setNewInterval.
 */
package eu.velromex.library.repository.model.filters

import eu.velromex.library.R
import eu.velromex.library.utils.SystemUtils.getStringRes
import eu.velromex.library.utils.TimeUtils.getCurrentWeekStartEndAsSeconds
import eu.velromex.library.utils.TimeUtils.getFormattedDate
import eu.velromex.library.utils.TimeUtils.getLastWeekStartEndAsSeconds
import eu.velromex.library.utils.TimeUtils.getTodayStartEndAsSeconds
import eu.velromex.library.utils.TimeUtils.getYesterdayStartEndAsSeconds

/**
 * Because this class and its groups are sealed, a when over FilterItem or over one group can be
 * exhaustive without an else branch.
 */
sealed class FilterItem {
    abstract val categoryName: String
    abstract val listName: String
    /**
     * Defaults to the list label, so most choices show the same text in the list and once
     * selected; Anytime and Custom override it.
     */
    open val selectedName: String get() = listName
    /**
     * Typed as Any because the status groups narrow it to String while DateFilter narrows it to
     * List<Int>, so code reading it through FilterItem has to check the type before using it.
     */
    abstract val serialisedValue: Any
    /**
     * False unless overridden; among the shown members only Anytime returns true, marking a choice
     * that can be left out of the final selection.
     */
    open val ignoredInFinalSelection = false

    /**
     * categoryName is declared once here, so every object in this group reports the same dialog
     * title.
     */
    sealed class OrderStatusFilter : FilterItem() {
        override val categoryName: String
            get() = getStringRes(R.string.filter_order_status_selection_dialog_title)

        /**
         * As a data object there is exactly one instance, equality is by identity, and toString
         * gives the plain object name.
         */
        data object Completed : OrderStatusFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_order_status_list_name_completed)
            override val serialisedValue: String
                get() = "COMPLETED"
        }

        data object CanceledByClient : OrderStatusFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_order_status_list_name_canceled_by_client)
            override val serialisedValue: String
                get() = "CANCEL_BY_CLIENT"
        }

        data object CanceledByDriver : OrderStatusFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_order_status_list_name_canceled_by_driver)
            override val serialisedValue: String
                get() = "CANCEL_BY_DRIVER"
        }

        data object CanceledClientNoShow : OrderStatusFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_order_status_list_name_client_no_show)
            override val serialisedValue: String
                get() = "CLIENT_NO_SHOW"
        }
    }

    sealed class TransactionTypeFilter : FilterItem() {
        override val categoryName: String
            get() = getStringRes(R.string.filter_transaction_type_selection_dialog_title)

        data object Payment : TransactionTypeFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_transaction_type_list_name_payment)
            override val serialisedValue: String
                get() = "PAYMENT"
        }

        data object Income : TransactionTypeFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_transaction_type_list_name_income)
            override val serialisedValue: String
                get() = "INCOME"
        }
    }

    sealed class PaymentMethodFilter : FilterItem() {
        override val categoryName: String
            get() = getStringRes(R.string.filter_payment_method_selection_dialog_title)

        data object Card : PaymentMethodFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_payment_method_list_name_card)
            override val serialisedValue: String
                get() = "CARD"
        }

        data object Cash : PaymentMethodFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_payment_method_list_name_cash)
            override val serialisedValue: String
                get() = "CASH"
        }

        data object Voucher : PaymentMethodFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_payment_method_list_name_voucher)
            override val serialisedValue: String
                get() = "VOUCHER"
        }
    }

    sealed class TransactionStatusFilter : FilterItem() {
        override val categoryName: String
            get() = getStringRes(R.string.filter_transaction_status_selection_dialog_title)

        /**
         * Serialises to COMPLETE, unlike OrderStatusFilter.Completed, which sends COMPLETED; both
         * objects are named Completed, so references need the group name to tell them apart.
         */
        data object Completed : TransactionStatusFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_transaction_status_list_name_completed)
            override val serialisedValue: String
                get() = "COMPLETE"
        }

        data object Pending : TransactionStatusFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_transaction_status_list_name_pending)
            override val serialisedValue: String
                get() = "PENDING"
        }
    }

    sealed class TransferBidderFilter : FilterItem() {

        data object Me : OrderStatusFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_transfer_bidder_list_name_me)
            override val serialisedValue: String
                get() = "ME"
        }

        data object AllButMe : OrderStatusFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_transfer_bidder_list_name_all_but_me)
            override val serialisedValue: String
                get() = "ALL_BUT_ME"
        }
    }

    sealed class TransferStatusFilter : FilterItem() {
        override val categoryName: String
            get() = getStringRes(R.string.filter_transfer_status_selection_dialog_title)

        data object Completed : OrderStatusFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_transfer_status_list_name_completed)
            override val serialisedValue: String
                get() = "COMPLETED"
        }

        data object Timeout : OrderStatusFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_transfer_status_list_name_timeout)
            override val serialisedValue: String
                get() = "TIMEOUT"
        }

        data object InProgress : OrderStatusFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_transfer_status_list_name_in_progress)
            override val serialisedValue: String
                get() = "INPROGRESS"
        }

        data object Confirmed : OrderStatusFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_transfer_status_list_name_confirmed)
            override val serialisedValue: String
                get() = "CONFIRMED"
        }

        data object Canceled : OrderStatusFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_transfer_status_list_name_canceled)
            override val serialisedValue: String
                get() = "CANCELED"
        }

        data object Created : OrderStatusFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_transfer_status_list_name_pending)
            override val serialisedValue: String
                get() = "CREATED"
        }

        data object ClientAcceptTimeout : OrderStatusFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_transfer_status_list_name_client_accept_timeout)
            override val serialisedValue: String
                get() = "TIMEOUT"
        }
    }

    /**
     * Bounds are whole seconds: Custom multiplies them by 1000 before formatting, and the helper
     * functions return them as a Pair whose first and second values become the start and end.
     */
    sealed class DateFilter : FilterItem() {
        override val categoryName: String
            get() = getStringRes(R.string.filter_order_date_selection_dialog_title)
        abstract val startTs: Int
        abstract val endTs: Int
        /**
         * Built fresh on each read from the two bounds, so a choice with start S and end E
         * serialises as [S, E] in that order.
         */
        override val serialisedValue: List<Int>
            get() = listOf(startTs, endTs)

        /**
         * Overrides every value to neutral ones: both bounds are 0, the serialised list is empty
         * instead of [0, 0], and it is marked ignored in the final selection.
         */
        data object Anytime : DateFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_order_date_list_name_anytime)
            override val selectedName: String
                get() = ""
            override val startTs: Int
                get() = 0
            override val endTs: Int
                get() = 0
            override val serialisedValue: List<Int>
                get() = emptyList()
            override val ignoredInFinalSelection: Boolean
                get() = true
        }

        /**
         * Each bound calls the helper separately and keeps one side of the returned Pair, so
         * reading both bounds runs the helper twice.
         */
        data object LastWeek : DateFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_order_date_list_name_last_week)
            /**
             * Reading the list value calls this getter and the endTs getter once each, so both go
             * through the helper again.
             */
            override val startTs: Int
                get() = getLastWeekStartEndAsSeconds().first
            override val endTs: Int
                get() = getLastWeekStartEndAsSeconds().second
        }

        data object Yesterday : DateFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_order_date_list_name_yesterday)
            override val startTs: Int
                get() = getYesterdayStartEndAsSeconds().first
            override val endTs: Int
                get() = getYesterdayStartEndAsSeconds().second
        }

        /**
         * Takes only the start of the current week from the helper; the end stays 0, so this
         * serialises as [start, 0].
         */
        data object ThisWeek : DateFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_order_date_list_name_this_week)
            override val startTs: Int
                get() = getCurrentWeekStartEndAsSeconds().first
            override val endTs: Int
                get() = 0
        }

        data object Today : DateFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_order_date_list_name_today)
            override val startTs: Int
                get() = getTodayStartEndAsSeconds().first
            override val endTs: Int
                get() = getTodayStartEndAsSeconds().second
        }

        /**
         * Shows the same label as Today and has the same start, but its end is fixed at 0, so it
         * serialises as [start, 0]; as a separate object it never compares equal to Today.
         */
        data object ServerToday : DateFilter() {
            override val listName: String
                get() = getStringRes(R.string.filter_order_date_list_name_today)
            override val startTs: Int
                get() = getTodayStartEndAsSeconds().first
            override val endTs: Int
                get() = 0
        }

        /**
         * Being a singleton, its interval is shared by every reference to Custom, and a later
         * setNewInterval call replaces it for all readers.
         */
        data object Custom : DateFilter() {
            /**
             * Both bounds start at 0 until setNewInterval runs, so before that the serialised
             * value is [0, 0].
             */
            override var startTs: Int = 0
                private set
            /**
             * The private setter keeps writes inside this object, so setNewInterval is the only
             * way to change the bounds from outside.
             */
            override var endTs: Int = 0
                private set
            override val listName: String
                get() = getStringRes(R.string.filter_order_date_list_name_custom)
            override val selectedName: String
                get() = "${getFormattedDate(startTs * 1000L)} - ${getFormattedDate(endTs * 1000L)}"

            /**
             * Stores both values exactly as given, without reordering or checking them, so the
             * caller decides which value is the start and which is the end.
             */
            fun setNewInterval(newStartTs: Int, newEndTs: Int) {
                startTs = newStartTs
                endTs = newEndTs
            }
        }
    }
}
