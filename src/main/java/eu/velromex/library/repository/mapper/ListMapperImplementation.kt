/*
 * Applies a single-item Mapper to each list element in order, keeping the order, and a null list
 * maps to an empty list.
 */
package eu.velromex.library.repository.mapper

class ListMapperImplementation<I, O>(
    private val mapper: Mapper<I, O>
): ListMapper<I, O> {

    override fun map(input: List<I>?): List<O> {
        return input?.map {
            mapper.map(it)
        } ?: emptyList()
    }

}
