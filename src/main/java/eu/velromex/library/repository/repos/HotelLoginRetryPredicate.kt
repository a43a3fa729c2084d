/*
 * Allows a retry for any throwable except WrongPasswordException and InvalidIdException, the same
 * test as HotelLoginFallbackPredicate.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.exceptions.InvalidIdException
import eu.velromex.library.network.exceptions.WrongPasswordException

object HotelLoginRetryPredicate : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean = throwable !is WrongPasswordException
            && throwable !is InvalidIdException
}
