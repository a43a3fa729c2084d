/*
 * Decides whether a failed client login may be retried. Any throwable yields true except
 * WrongPasswordException and InvalidIdException, which return false.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.exceptions.InvalidIdException
import eu.velromex.library.network.exceptions.WrongPasswordException

object ClientLoginRetryPredicate : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean = throwable !is WrongPasswordException
            && throwable !is InvalidIdException
}
