/*
 * This predicate returns false only for WrongPasswordException or InvalidIdException, and returns
 * true for any other throwable.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.exceptions.InvalidIdException
import eu.velromex.library.network.exceptions.WrongPasswordException

internal object KioskLoginErrorFilter : (Throwable) -> Boolean {
    override fun invoke(t: Throwable) = t !is WrongPasswordException && t !is InvalidIdException
}
