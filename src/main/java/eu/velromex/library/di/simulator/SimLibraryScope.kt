/*
 * Dagger scope annotation applied to the simulator library component.
 */
package eu.velromex.library.di.simulator

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.SOURCE)
annotation class SimLibraryScope
