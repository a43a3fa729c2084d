/*
 * Sealed, serializable base for payment methods, each carrying its PaymentType.
 */
package eu.velromex.library.repository.model.payment

import java.io.Serializable

sealed class PaymentMethod(val paymentType: PaymentType) : Serializable
