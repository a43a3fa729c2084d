/*
 * Holds the state of the transfer list screen: the filter selection, plus full-page error and
 * empty-page flags passed to a paging adapter. Fetching goes through a shared TransferViewModel.
 * Only the history fetch passes the current filters, so filter changes reach the list once
 * fetchHistoryTransfers is called.
 */
package eu.velromex.client.main.transfer.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingDataAdapter
import eu.velromex.client.BaseViewModel
import eu.velromex.client.main.transfer.TransferViewModel
import eu.velromex.library.network.dto.transfer.client.ClientTransfersListType
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.utils.setupStatesWithLiveData

class TransfersListViewModel: BaseViewModel() {
    /**
     * Must be assigned before any fetch call, or the lateinit access throws.
     */
    lateinit var transferViewModel: TransferViewModel

    private var _filters = MutableLiveData<Map<FilterOption, Set<FilterItem>>>(mutableMapOf())
    val filters: LiveData<Map<FilterOption, Set<FilterItem>>>
        get() = _filters

    fun setNewFilters(newFilters: Map<FilterOption, Set<FilterItem>>) {
        // Clearing first puts a fresh mutable map in place, so the cast below holds and the new
        // filters replace the old ones instead of merging with them.
        clearFilters()
        // The stored map is always created with mutableMapOf()
        _filters.value = (_filters.value as MutableMap<FilterOption, Set<FilterItem>>).apply {
            putAll(newFilters)
        }
    }

    fun clearFilters() {
        _filters.value = mutableMapOf()
    }

    fun deleteFiltersAction() {
        clearFilters()
        // Reloads history right away so the list shows unfiltered results.
        fetchHistoryTransfers()
    }

    private val _fullPageError = MutableLiveData(false)
    val fullPageError: LiveData<Boolean>
        get() = _fullPageError

    private val _emptyLoadedPage = MutableLiveData(false)
    val emptyLoadedPage: LiveData<Boolean>
        get() = _emptyLoadedPage

    fun fetchActiveTransfers() {
        // Active transfers are fetched without filters.
        transferViewModel.startCollectingTransfers(ClientTransfersListType.ACTIVE)
    }

    fun fetchHistoryTransfers() {
        transferViewModel.startCollectingTransfers(ClientTransfersListType.HISTORY, filters.value)
    }

    fun setupPagingAdapterWithLiveData(adapter: PagingDataAdapter<*, *>) {
        // Gives the adapter the shimmer, error and empty flags together with viewModelScope.
        adapter.setupStatesWithLiveData(viewModelScope, _shimmerVisible, _fullPageError, _emptyLoadedPage)
    }
}
