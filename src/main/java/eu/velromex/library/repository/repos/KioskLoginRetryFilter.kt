/*
 * This predicate returns true for every throwable except WrongPasswordException and
 * InvalidIdException, so it matches KioskLoginErrorFilter.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.exceptions.InvalidIdException
import eu.velromex.library.network.exceptions.WrongPasswordException

internal object KioskLoginRetryFilter : (Throwable) -> Boolean {
    override fun invoke(t: Throwable) = t !is WrongPasswordException && t !is InvalidIdException
}
