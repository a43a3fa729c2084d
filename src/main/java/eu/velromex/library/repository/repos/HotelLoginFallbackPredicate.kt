/*
 * Returns false only for WrongPasswordException and InvalidIdException. It returns true for any
 * other throwable, including ones unrelated to the network.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.exceptions.InvalidIdException
import eu.velromex.library.network.exceptions.WrongPasswordException

object HotelLoginFallbackPredicate : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean = throwable !is WrongPasswordException
            && throwable !is InvalidIdException
}
