/*
 * Declares a mapper from a nullable input list to a non-null output list.
 */
package eu.velromex.library.repository.mapper

interface ListMapper<I, O>: Mapper<List<I>?, List<O>> {
}
