/*
 * Runs one of four screen lambda bodies, chosen by kind, and casts the five untyped fields to the
 * types each body needs. Kind 0 registers an activity-result callback under a key, delivers any
 * result already pending or saved for that key, and returns a dispose callback. Kind 1 emits a
 * header and one row per category into a lazy list. Kind 2 saves the selected media item as
 * continue-watching and refreshes the list state. Any other kind launches a loading coroutine for
 * a tab.
 */
package app.screen

import android.content.Context

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.os.BundleCompat

import app.result.RegistryDisposable
import app.result.ResultEntry
import app.result.ResultRegistryHost
import app.ui.CategoryHeaderItem
import app.ui.CategoryRowItem
import app.ui.ComposeScreens
import app.ui.ContinueItem
import app.ui.MediaItem
import app.ui.SetLoadingCoroutine
import app.ui.StreamSource

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda bodies of several screens; [kind] selects the body.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda : Lambda<Any?>, (Any?) -> Any? {
	
	/**
	 * Selects the body in invoke: 0, 1, 2, or any other value for the tab-loading body.
	 */
	@JvmField val kind: Int
	@JvmField val host: Any?
	@JvmField val source: Any?
	@JvmField val label: Any?
	@JvmField val handler: Any?
	@JvmField val observed: Any?
	
	constructor(
		host: Any?,
		source: Any?,
		label: Any?,
		handler: Any?,
		observed: State<*>?,
		kind: Int
	) : super(1) {
		this.kind = kind
		this.host = host
		this.source = source
		this.label = label
		this.handler = handler
		this.observed = observed
	}
	
	/**
	 * Builds a kind-1 instance, storing the header callback in source and the title in label,
	 * which the kind-1 body reads back in the same mapping.
	 */
	constructor(
		allCategories: Map<*, *>,
		title: String,
		onHeaderClick: () -> Any?,
		onItemClick: (Any?) -> Any?,
		onNavigate: (Any?, Any?) -> Any?
	) : super(1) {
		kind = 1
		host = allCategories
		label = title
		source = onHeaderClick
		handler = onItemClick
		observed = onNavigate
	}
	
	override fun invoke(input: Any?): Any? {
		
		when (kind) {
			
			0 -> {
				
				val registryHolder =
					host as RegistrationHolder
				
				val registry =
					source as ResultRegistryHost
				
				val key =
					label as String
				
				val contract =
					handler as ActivityResultContract<*, *>
				
				val currentCallback =
					observed as State<*>
				
				val callback =
					StateResultCallback(currentCallback, 0)
				
				// Checks the key with the registry before any callback or result for it is
				// written.
				registry.validate(key = key)
				
				registry.callbacks[key] =
					ResultEntry(
						contract = contract,
						callback = callback
					)
				
				val pending = registry.pending
				
				when {
					
					// A queued result is removed before it is delivered, so it reaches the
					// callback once and a later registration with the same key finds nothing
					// pending.
					pending.containsKey(key) -> {
						
						val pendingResult = pending[key]
						pending.remove(key)
						callback.onActivityResult(pendingResult)
						
					}
					
				}
				
				val savedState = registry.savedState
				
				// Reads a result kept in the saved bundle; when the key is absent, payload is null
				// and nothing is delivered.
				val payload =
					BundleCompat.getParcelable(savedState, key, ActivityResult::class.java)
				
				when {
					
					payload!=null -> {
						
						savedState.remove(key)
						
						callback.onActivityResult(
							ActivityResult(payload.resultCode, payload.data)
						)
					}
					
				}
				
				// Stores a handle for this registration in the holder, and the returned dispose
				// callback is given the same holder.
				registryHolder.value = RegistryDisposable(
					registry,
					key,
					contract,
					1
				)
				
				return DisposeCallback(registryHolder, 0)
				
			}
			
			/**
			 * Builds the header item and one item per category.
			 */
			1 -> {
				
				// Input is the scope the items are emitted into; the header always comes first,
				// then one row per entry in the map's iteration order.
				val scope = input as LazyListScope
				
				val title = label as String
				val onHeaderClick = source as () -> Any?
				
				scope.item(
					content = {
						with(CategoryHeaderItem(title, { onHeaderClick() })) { Content() }
					}
				)
				
				val categories = host as Map<*, *>
				val onItemClick = handler as (Any?) -> Any?
				val onNavigate = observed as (Any?, Any?) -> Any?
				
				for (category in categories.entries)
				{
					
					// Each entry key must be a String and each value a List, or the casts throw
					// ClassCastException.
					val key = category.key as String
					val items = category.value as List<*>
					
					scope.item(
						content = {
							CategoryRowItem(items, onItemClick, key, onNavigate)
								.invoke(this)
						}
					)
					
				}
				
			}
			
			2 -> {
				
				val selected = input as StreamSource
				
				val src = source as MutableState<*>
				// The current media item must be non-null; the !! below throws before anything is
				// saved.
				val current = src.value as MediaItem?
				
				val continueItem = ContinueItem(current!!, 0, 0, 62)
				
				val context = host as Context
				
				ComposeScreens.saveContinueWatching(context, continueItem)
				
				(label as MutableState<Any?>).value = continueItem
				
				(handler as SnapshotStateList<Any?>).run {
					// Clearing first replaces the list contents with the freshly loaded entries
					// instead of appending to them.
					clear()
					addAll(ComposeScreens.loadContinueWatching(context))
				}
				
				(observed as MutableState<Any?>).value = listOf(selected)
				
			}
			
			else -> {
				
				// Input is the tab index as any Number, truncated to Int.
				val tab = (input as Number).toInt()
				val scope = host as CoroutineScope
				val episodes = source as SnapshotStateList<Any?>
				val loading = label as MutableState<Any?>
				val selectedSeason = handler as MutableState<Any?>
				val detailItem = observed as MutableState<Any?>
				
				// The click handler returns at once; the loading work runs in the launched
				// coroutine with the tab and the four states.
				scope.launch(block =
					SetLoadingCoroutine(
						tab,
						episodes,
						loading,
						selectedSeason,
						detailItem,
						null
					)
				)
				
			}
			
		}
		
		// Every body except kind 0 returns Unit.
		return Unit
		
	}
	
}
