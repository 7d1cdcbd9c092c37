/*
 * Loads the first page of a provider's media grid into shared Compose state. Cached items are
 * shown right away, and a live fetch replaces them when it returns any. The state holders are
 * passed in by the caller, and load resets them to a fresh provider view before it fetches
 * anything.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GridProviderLoader(
    private val provider: StreamingService,
    private val items: SnapshotStateList<Any>,
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val searching: MutableState<String>,
    private val currentPage: MutableState<Int>,
    private val pageLoading: MutableState<Boolean>,
    private val endReached: MutableState<Boolean>,
    private val contentSource: MutableState<String>,
    private val contentSearch: MutableState<String>,
    private val selectedProviderId: MutableState<Int>,
    private val errorMessage: MutableState<String>,
) {

    /**
     * Must be called from a coroutine. The call suspends while the network fetch runs on the IO
     * dispatcher.
     */
    suspend fun load() {
        AppComposables.setBooleanState(isLoading, true)
        searching.value = provider.providerName
        // Clearing the list and resetting the page to 1 drops any earlier provider's or search's
        // results, so the new grid starts from its first page.
        items.clear()
        AppComposables.setIntState(currentPage, 1)
        AppComposables.setSheetVisible(pageLoading, false)
        AppComposables.setPreDrawListenerVisible(endReached, false)
        contentSource.value = "provider"
        contentSearch.value = ""
        val providerId = provider.providerId
        selectedProviderId.value = providerId
        errorMessage.value = ""
        // The cache key holds the provider id and page 1; provider 8 gives "grid_provider_8_1".
        val cacheKey = "grid_provider_${providerId}_1"
        val cached = AppComposables.loadList(context, cacheKey)
        if (cached.isNotEmpty()) {
            items.addAll(cached)
        }
        // Any failure while fetching keeps the cached data
        val liveItems = runCatching {
            withContext(Dispatchers.IO) {
                AppComposables.getGridMediaListFromProvider(providerId, 1)
            }
        }.getOrDefault(emptyList())
        // An empty or failed fetch leaves the cached items on screen, and then nothing is written
        // to the cache. If there was no cache either, the grid stays empty.
        if (liveItems.isNotEmpty()) {
            items.clear()
            items.addAll(liveItems)
            AppComposables.saveItemsForKey(context, cacheKey, liveItems)
        }
        // The loading flag is cleared only after the fetch has finished, whatever its outcome.
        AppComposables.setBooleanState(isLoading, false)
    }
}
