/*
 * Declares the Dagger scope giving each simulator use case one instance per component.
 */
package eu.velromex.library.usecase.di.simulator

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.SOURCE)
annotation class SimUseCaseScope
