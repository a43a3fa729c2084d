/*
 * Declares a Dagger scope annotation that is kept only at source level for annotation processing.
 */
package eu.velromex.library.system.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.SOURCE)
annotation class SystemServicesComponentScope
