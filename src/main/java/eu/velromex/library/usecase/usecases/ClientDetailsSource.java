/*
 * One getter for a ClientModel. Since it has a single abstract method, Kotlin code can implement
 * it with a lambda.
 */
package eu.velromex.library.usecase.usecases;

import eu.velromex.library.repository.model.account.ClientModel;

/**
 * The stored client's details. Declared in Java so that Kotlin callers can read them both as
 * getClientDetails() and as the clientDetails property.
 */
public interface ClientDetailsSource {
    ClientModel getClientDetails();
}
