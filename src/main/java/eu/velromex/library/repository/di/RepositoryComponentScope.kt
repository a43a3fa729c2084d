/*
 * Dagger scope annotation used to tag RepositoryComponent; SOURCE retention keeps it out of
 * compiled classes.
 */
package eu.velromex.library.repository.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.SOURCE)
annotation class RepositoryComponentScope
