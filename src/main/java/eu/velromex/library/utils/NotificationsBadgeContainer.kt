/*
 * Keeps badge state in four BehaviorSubjects, each holding a map keyed by id: chat counts per
 * request, and Boolean flags for next-order starts, account and payment. The notify and remove
 * methods are synchronized on the instance. Each one reads its subject's current map, changes it
 * in place and pushes that same map object back through onNext. allBadges merges the latest value
 * of all four into a fresh map of counts. Because every subject starts with an empty map,
 * allBadges emits as soon as it is subscribed.
 */
package eu.velromex.library.utils

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class NotificationsBadgeContainer {

    companion object {
        /**
         * Fixed keys for the account and payment flags; in allBadges they sit in the same map as
         * request ids, so their counts add to any entry with an equal id.
         */
        const val ACCOUNT_KEY = 100L
        const val PAYMENT_KEY = 101L
    }

    val chatBadges = BehaviorSubject.createDefault<MutableMap<Long, Int>>(LinkedHashMap())
    val nextOrderStartBadges = BehaviorSubject.createDefault<MutableMap<Long, Boolean>>(LinkedHashMap())
    val accountBadges = BehaviorSubject.createDefault<MutableMap<Long, Boolean>>(LinkedHashMap())
    val paymentBadges = BehaviorSubject.createDefault<MutableMap<Long, Boolean>>(LinkedHashMap())

    // Chat counts plus one for each active flag of the other badge sources, keyed by id
    val allBadges = Observable.combineLatest(
        chatBadges,
        nextOrderStartBadges,
        accountBadges,
        paymentBadges
    ) { chat, nextOrder, account, payment ->
        val newMap = chat.toMutableMap()
        // Starts from a copy of the chat counts, so the chat subject's own map is left unchanged,
        // and each true flag then adds one to its key. Example: chat {7: 2}, next order {7: true}
        // and account {100: true} give {7: 3, 100: 1}.
        nextOrder.forEach {
            if(it.value) {
                newMap[it.key] = (newMap[it.key] ?: 0) + 1
            }
        }
        account.forEach {
            if(it.value) {
                newMap[it.key] = (newMap[it.key] ?: 0) + 1
            }
        }
        payment.forEach {
            if(it.value) {
                newMap[it.key] = (newMap[it.key] ?: 0) + 1
            }
        }
        return@combineLatest newMap
    }

    @Synchronized
    fun notifyNewChatNotification(requestId: Long) {
        val notificationsMap = chatBadges.value ?: LinkedHashMap()
        // A missing id counts as 0, so the first call stores 1 and each later call adds one more.
        notificationsMap[requestId] = (notificationsMap[requestId] ?: 0) + 1
        chatBadges.onNext(notificationsMap)
    }

    @Synchronized
    fun removeNewChatNotification(requestId: Long): Boolean {
        // With no map there is nothing to clear, so this reports true, while an absent id returns
        // false without emitting. The whole count for the id is dropped, not decremented.
        val notificationsMap = chatBadges.value ?: return true
        if (!notificationsMap.containsKey(requestId)) {
            return false
        }
        notificationsMap.remove(requestId)
        chatBadges.onNext(notificationsMap)
        return true
    }

    @Synchronized
    fun notifyNewNextOrderStartNotification(requestId: Long) {
        val notificationsMap = (nextOrderStartBadges.value ?: LinkedHashMap())
        notificationsMap[requestId] = true
        nextOrderStartBadges.onNext(notificationsMap)
    }

    @Synchronized
    fun removeNewNextOrderStartNotification(requestId: Long): Boolean {
        val notificationsMap = nextOrderStartBadges.value
        if (notificationsMap == null) {
            return false
        } else if (!notificationsMap.containsKey(requestId)) {
            return false
        }
        notificationsMap.remove(requestId)
        nextOrderStartBadges.onNext(notificationsMap)
        return true
    }

    @Synchronized
    fun removeAllNewNextOrderStartNotification(): Boolean {
        // Returns false and emits nothing when there is no map or it is already empty.
        val notificationsMap = nextOrderStartBadges.value
        if (notificationsMap == null) {
            return false
        } else if (notificationsMap.isEmpty()) {
            return false
        }
        notificationsMap.clear()
        nextOrderStartBadges.onNext(notificationsMap)
        return true
    }

    @Synchronized
    fun notifyAccountNotification() {
        val notificationsMap = (accountBadges.value ?: LinkedHashMap())
        notificationsMap[ACCOUNT_KEY] = true
        accountBadges.onNext(notificationsMap)
    }

    @Synchronized
    fun removeAccountNotification(): Boolean {
        val notificationsMap = accountBadges.value
        if (notificationsMap == null) {
            return false
        } else if (!notificationsMap.containsKey(ACCOUNT_KEY)) {
            return false
        }
        notificationsMap.remove(ACCOUNT_KEY)
        accountBadges.onNext(notificationsMap)
        return true
    }

    @Synchronized
    fun notifyPaymentMethodNotification() {
        val notificationsMap = (paymentBadges.value ?: LinkedHashMap())
        notificationsMap[PAYMENT_KEY] = true
        paymentBadges.onNext(notificationsMap)
    }

    @Synchronized
    fun removePaymentMethodNotification(): Boolean {
        val notificationsMap = paymentBadges.value
        if (notificationsMap == null) {
            return false
        } else if (!notificationsMap.containsKey(PAYMENT_KEY)) {
            return false
        }
        notificationsMap.remove(PAYMENT_KEY)
        paymentBadges.onNext(notificationsMap)
        return true
    }
}
