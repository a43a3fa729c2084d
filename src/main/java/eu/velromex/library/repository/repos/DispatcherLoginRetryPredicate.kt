/*
 * Returns true for every throwable except WrongPasswordException and InvalidIdException. This is
 * the same rule as the client and hotel login predicates.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.exceptions.InvalidIdException
import eu.velromex.library.network.exceptions.WrongPasswordException

object DispatcherLoginRetryPredicate : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean = throwable !is WrongPasswordException
            && throwable !is InvalidIdException
}
