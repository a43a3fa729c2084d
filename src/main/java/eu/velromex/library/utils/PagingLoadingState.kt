/*
 * Fixed set of singleton states for paged loading, separating the first-page load, its error and
 * an empty result from loading more.
 */
package eu.velromex.library.utils

sealed interface PagingLoadingState {
    object NotStarted : PagingLoadingState
    object InitialLoading : PagingLoadingState
    object InitialError : PagingLoadingState
    object Loaded : PagingLoadingState
    object LoadedEmptyResult: PagingLoadingState
    object LoadingMoreContent : PagingLoadingState
    object ErrorMoreContent : PagingLoadingState
}
