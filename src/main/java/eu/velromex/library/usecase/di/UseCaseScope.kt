/*
 * Declares the Dagger scope giving each use case one instance per component.
 */
package eu.velromex.library.usecase.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.SOURCE)
annotation class UseCaseScope
