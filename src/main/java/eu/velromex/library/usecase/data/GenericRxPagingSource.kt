/*
 * Provides a paging source keyed by 1-based page numbers that turns each page into a half-open
 * index range. Each range is served from a subclass's local cache, from the network, or from both
 * spliced together. Subclasses supply the remote fetch and, optionally, the cached list and a flag
 * that forbids network use. Every outcome, fetch errors included, is returned as a LoadResult
 * rather than as a failed Single.
 */
package eu.velromex.library.usecase.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource

import io.reactivex.Single

import timber.log.Timber

abstract class GenericRxPagingSource<T : Any> : RxPagingSource<Int, T>() {

    /**
     * A null refresh key makes a refresh start again at page 1, because loadSingle maps a null key
     * to page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, T>) = null //not used

    /**
     * Must return items for startIdx (included) to stopIdx (excluded); page 2 of size 5 asks for 5
     * to 10.
     */
    abstract fun fetchPagedRemoteData(startIdx: Int, stopIdx: Int): Single<List<T>>

    /**
     * Null skips the cache entirely and sends every page to the network.
     */
    open fun getCachedItems(): List<T>? = null

    /**
     * When true and a non-null cached list exists, the network is never queried; pages the cache
     * cannot fill end as errors or short pages.
     */
    open fun forceLocalCacheFetch(): Boolean = false

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, T>> {
        //our index starts from 1
        val pageIdx = params.key ?: 1

        //calculate start index and stop index (excluded) of this page
        //eg. page no. 1, size 5 -> indices = [0 - 5]
        val startIdx = (pageIdx - 1) * params.loadSize
        // Page 2 with loadSize 5 gives startIdx 5 and stopIdx 10, covering indices 5 to 9.
        val stopIdx = pageIdx * params.loadSize

        //fetch cached data first
        val cachedLoadedData = getCachedItems()
        if (cachedLoadedData != null) {
            // This is -1 for an empty cache, so an empty cache counts as reaching no page at all.
            val onScreenIdx = cachedLoadedData.lastIndex   //check last element index on screen

            // The cache ends before this page starts. When forced, this is an error. Otherwise the
            // partial branch does not match and the full subList below throws, so the page comes
            // from the network, e.g. 3 cached items for page 2 of 5: lastIndex 2 < 5.
            if (onScreenIdx < startIdx) {
                Timber.d("Served 0 elements of FORCED cached data! Couldn't reuse local cache for provided load offsets.")

                //local cache chunk skipped item indices...
                //ask network if no forced local cache fetch needed
                if (forceLocalCacheFetch()) {
                    return Single.just(LoadResult.Error(Throwable("Couldn't reuse local cache")))
                }
            }

            // The cache starts this page but ends before its last index, e.g. page 2 of 5 (indices
            // 5 to 9) with 8 cached items: lastIndex 7, so items 5 to 7 come from the cache and
            // the network supplies 8 and 9.
            if (startIdx <= onScreenIdx && onScreenIdx < stopIdx - 1) {
                //takeUntilIdx is including no need to -1
                val takeUntilIdx = onScreenIdx + 1

                val cachedLoadDataSplit = try {
                    cachedLoadedData.subList(startIdx, takeUntilIdx)
                } catch (e: Throwable) {
                    null
                }

                if (cachedLoadDataSplit != null) {
                    //get fresh pagination data only if not forced by caller
                    return if (forceLocalCacheFetch().not()) {
                        // Only the missing tail is requested, from takeUntilIdx to stopIdx; in the
                        // example above this is fetchPagedRemoteData(8, 10).
                        fetchPagedRemoteData(
                            takeUntilIdx,
                            stopIdx
                        ).map {
                            Timber.d("Served ${cachedLoadDataSplit.size} elements of cached data [$startIdx - $takeUntilIdx] and ${it.size} elements of server fetched data [$takeUntilIdx - $stopIdx]!")

                            //add elements to existing data
                            val mergedData = cachedLoadDataSplit.toMutableList().apply { addAll(it) }

                            //load data up to position = takeUntilIdx, pageIdx is incremented if loadDataSplit size is enough = pageSize
                            toLoadResult(mergedData, pageIdx, params.loadSize)

                        }.onErrorReturn {
                            //catch errors for full graceful degrade support
                            LoadResult.Error(it)
                        }
                    } else {
                        //return only cached load result
                        Timber.d("Served ${cachedLoadDataSplit.size} elements of FORCED cached data [$startIdx - $takeUntilIdx]")
                        //load data up to position = takeUntilIdx, pageIdx is incremented if loadDataSplit size is enough = pageSize
                        return Single.just(toLoadResult(cachedLoadDataSplit, pageIdx, params.loadSize))
                    }
                }
            }

            //cache covers the whole page -> show only cached data
            val cachedLoadDataSplit = try {
                // Here the cache covers the whole page (lastIndex at least stopIdx - 1), or it
                // ended before the page and this throws.
                cachedLoadedData.subList(startIdx, stopIdx)
            } catch (e: Throwable) {
                null
            }

            if (cachedLoadDataSplit != null) {
                Timber.d("Served only cached data [$startIdx - $stopIdx]!")

                //load data up to position = takeUntilIdx, pageIdx is incremented if loadDataSplit size is enough = pageSize
                return Single.just(toLoadResult(cachedLoadDataSplit, pageIdx, params.loadSize))
            }
        }


        //return only fresh pagination data when not storing cache offline in repo database
        return fetchPagedRemoteData(startIdx, stopIdx)
            .map {
                Timber.d("Served server fetched data [$startIdx - $stopIdx]!")

                //load data up to position = takeUntilIdx, pageIdx is incremented if loadDataSplit size is enough = pageSize
                toLoadResult(it, pageIdx, params.loadSize)
            }
            .onErrorReturn {
                //catch errors for full graceful degrade support
                LoadResult.Error(it)
            }

    }

    /**
     * A page shorter than loadSize is taken as the last one, e.g. page 2, loadSize 5: 5 items give
     * prevKey 1 and nextKey 3, while 3 items give prevKey 1 and nextKey null. Page 1 never has a
     * previous key.
     */
    internal fun toLoadResult(data: List<T>, position: Int, loadSize: Int): LoadResult<Int, T> {
        return LoadResult.Page(
            data = data,
            prevKey = if (position == 1) {
                null
            } else {
                position - 1
            },
            nextKey = if (data.size >= loadSize) {
                position + 1
            } else {
                null
            }
        )
    }
}
