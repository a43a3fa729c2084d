/*
 * Generic one-way conversion from an input type to an output type, implemented once per model
 * pair.
 */
package eu.velromex.library.repository.mapper

interface Mapper<I, O> {
    fun map(input: I): O
}
