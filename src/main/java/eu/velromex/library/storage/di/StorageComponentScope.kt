/*
 * Scope for storage bindings, so one component reuses a single instance of each.
 */
package eu.velromex.library.storage.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.SOURCE)
annotation class StorageComponentScope
