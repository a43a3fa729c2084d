/*
 * Dagger scope annotation tagging SimRepositoryComponent; SOURCE retention keeps it out of
 * compiled classes.
 */
package eu.velromex.library.repository.di.simulator

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.SOURCE)
annotation class SimRepositoryComponentScope
