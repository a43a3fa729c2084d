/*
 * The single Cash payment method, declared as a data object with no fields.
 */
package eu.velromex.library.repository.model.payment

data object Cash : PaymentMethod(PaymentType.Cash)
