/*
 * Implements several untyped lambda bodies, chosen by kind, for a screen that hosts a WebView. The
 * generic invoke casts its input and routes it to a typed overload. Kinds 0 and 3 go to the
 * disposable-effect overload, 2 and 5 to the lazy-list overload, and 1, 6 and all other kinds to
 * the cancellation-cause overload. Kind 4 builds the WebView itself. The fields context, config
 * and state hold different objects for each kind, so each body casts them to the types it expects.
 */
package app.screen

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnPreDrawListener
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import app.select.ErrorHolder
import app.select.ErrorTokens
import app.ui.AdBlockWebViewClient
import app.ui.CONTENT_TYPE
import app.ui.ComposeScreens
import app.ui.ContinueWatchingItem
import app.ui.FullscreenChromeClient
import app.ui.IndexedContentType
import app.ui.LazyListItemContent
import app.ui.LazyRowItemsBuilder
import app.ui.NullResultLambda
import app.ui.PlayerWindowState
import app.ui.ScreenContentLambda
import app.ui.StatusOrSharePanelItem
import app.ui.WebViewDisposable
import app.ui.WebViewState

import coil.size.ViewSizeResolver

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

/**
 * Lambda bodies for effects, lazy lists, the player WebView and
 * cancellation handlers; [kind] selects the body.
 */
@Suppress("UNCHECKED_CAST")
class WebViewLambda(
	@JvmField val context: Any?,
	@JvmField val config: Any?,
	@JvmField val state: Any?,
	@JvmField val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
	
	/**
	 * Kind 0 registers the back-press callback against the lifecycle owner and returns a disposer
	 * for it. Any other kind builds a WebViewDisposable from the chrome client, the activity, the
	 * window state found for it and the WebView state.
	 */
	fun invoke(
		scope: DisposableEffectScope,
	): DisposableEffectResult {
		
		when (kind) {
			
			0 -> {
				
				val dispatcher =
					context as OnBackPressedDispatcher
				
				val lifecycleOwner =
					config as LifecycleOwner
				
				val callback =
					state as OnBackPressedCallback
				
				dispatcher.addCallback(lifecycleOwner, callback)
				
				return DisposeCallback(callback, 1)
				
			}
			
			else -> {
				
				val hostContext = context as Context
				
				// A context that is not an Activity yields null here rather than throwing, and
				// findActivityState then receives null.
				val activity = hostContext as? Activity
				
				val previousWindowState = ComposeScreens
					.findActivityState(activity)
				
				val windowState = config as FullscreenChromeClient
				
				val webViewState = state as MutableState<WebView?>
				
				return WebViewDisposable(
					windowState,
					activity,
					previousWindowState,
					webViewState
				)
				
			}
			
		}
		
	}
	
	override fun invoke(input: Any?): Any? {
		
		when (kind) {
			
			// The input must be a DisposableEffectScope; any other type throws ClassCastException.
			0 -> return invoke(input as DisposableEffectScope)
			
			1 -> {
				invoke(input as Throwable?)
				return Unit
			}
			
			2 -> {
				invoke(input as LazyListScope)
				return Unit
			}
			
			3 -> return invoke(input as DisposableEffectScope)
			
			4 -> {
				
				// Kind 4 is a view factory: the input is the Context to create the WebView in, and
				// the configured WebView is returned.
				val hostContext = input as Context
				
				val webView = WebView(hostContext)
				
				val windowState = context as FullscreenChromeClient
				
				val webViewState = config as WebViewState
				
				val webViewRefState = state as MutableState<Any?>
				
				// Publishes the WebView in state before configuring it, so readers of that state
				// get the same instance that loads the URL.
				webViewRefState.value = webView
				
				webView.layoutParams =
					ViewGroup.LayoutParams(
						/* width =  */ ViewGroup.LayoutParams.MATCH_PARENT,
						/* height =  */ ViewGroup.LayoutParams.MATCH_PARENT
					)
				
				webView.setBackgroundColor(Color.BLACK)
				webView.requestFocus(View.FOCUS_DOWN)
				
				webView.isVerticalScrollBarEnabled = false
				webView.isHorizontalScrollBarEnabled = false
				
				webView.isFocusable = true
				webView.isFocusableInTouchMode = true
				
				// Cookies are accepted, including third-party cookies for this WebView; the
				// CookieManager setting applies to the whole process.
				CookieManager.getInstance().setAcceptCookie(true)
				CookieManager.getInstance()
					.setAcceptThirdPartyCookies(webView,true)
				
				webView.settings.apply {
					
					javaScriptEnabled = true
					domStorageEnabled = true
					// Script-opened popups and extra windows are refused, so pages stay in this
					// single WebView.
					javaScriptCanOpenWindowsAutomatically = false
					setSupportMultipleWindows(false)
					
					// Media may start playing without a user tap.
					mediaPlaybackRequiresUserGesture = false
					useWideViewPort = true
					loadWithOverviewMode = true
					
					// Compatibility mode lets secure pages load some insecure content.
					mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
					cacheMode = WebSettings.LOAD_DEFAULT
					
					// Appends an app token to the platform's default user agent instead of
					// replacing it.
					userAgentString = "$userAgentString SampleAppAndroid/2.0.14"
					
				}
				
				// Attaches the chrome client held in context, which is the same object the
				// disposable-effect overload receives as config.
				webView.webChromeClient = windowState
				webView.webViewClient = AdBlockWebViewClient(
				)
				
				// Loading starts only after the clients and settings are in place, so they apply
				// to the first page.
				webView.loadUrl(webViewState.url)
				
				return webView
				
			}
			
			5 -> {
				invoke(input as LazyListScope)
				return Unit
			}
			
			6 -> {
				invoke(input as Throwable?)
				return Unit
			}
			
			else -> {
				invoke(input as Throwable?)
				return Unit
			}
			
		}
		
	}
	
	fun invoke(
		scope: LazyListScope,
	) {
		
		when (kind) {
			
			/**
			 * Displays the renderable row content.
			 */
			2 -> {
				
				// For kind 2, context is the item list, config the select callback and state the
				// long-press callback.
				val items = context as List<Any?>
				
				val onSelect = config as (Any?) -> Any?
				
				val onLongPress = state as (Any?) -> Any?
				
				val contentTypeSource = NullResultLambda.CONTENT_TYPE
				
				// Emits one lazy item per list element without stable keys, so items are
				// identified by position; content types come from IndexedContentType.
				scope.items(
					count = items.size,
					key = null,
					contentType = IndexedContentType(1, items, contentTypeSource),
					itemContent = { index ->
						with(LazyListItemContent(items as List<ContinueWatchingItem>, { onSelect(it) }, { onLongPress(it) })) { invoke(index) }
					}
				)
				
			}
			
			else -> {
				
				// Other kinds emit exactly two items: a status or share panel, then the screen
				// content built from config and state.
				val hostContext = context as Context
				
				scope.item(
					content = {
						with(StatusOrSharePanelItem(hostContext, 2)) { renderContent() }
					}
				)
				
				scope.item(
					content = {
						ScreenContentLambda(
							config as () -> Any?,
							state as (Any?) -> Any?,
							hostContext,
							2
						).renderItem(this)
					}
				)
				
			}
			
		}
		
	}
	
	@OptIn(InternalCoroutinesApi::class)
	fun invoke(
		cause: Throwable?,
	) {
		
		when (kind) {
			
			/**
			 * Removes the pre-draw listener from its observer.
			 */
			1 -> {
				
				// For kind 1, config is the observer the pre-draw listener was added to, and state
				// is that listener.
				val holder = context as ViewSizeResolver<*>?
				
				val treeObserver = config as ViewTreeObserver
				
				val listener = state as OnPreDrawListener
				
				when {
					
					!treeObserver.isAlive -> {
						
						holder!!
						
						throw NullPointerException()
					}
					
				}
				
				treeObserver
					.removeOnPreDrawListener(
						/* victim =  */ listener
					)
				
			}
			
			6 -> when {
				
				context !== ErrorTokens.NONE -> {
					
					val handler = (config as ErrorHolder).handler
					
					Intrinsics.checkNotNull(state)
					
					throw NullPointerException()
				}
				
			}
			
			/**
			 * Hands an undelivered element to its handler and reports
			 * a failure of that handler to the coroutine context.
			 */
			else -> {
				
				// For other kinds, context is the handler, config the element to hand to it, and
				// state the context that receives any failure report.
				val onUndelivered = context as (Any?) -> Any?
				
				val coroutineContext = state as CoroutineContext
				
				// Any exception from the handler is caught, so it is reported to the coroutine
				// context instead of propagating out of this callback.
				val exception = runCatching { onUndelivered(config) }.exceptionOrNull()
				
				if (exception != null) {
					handleCoroutineException(coroutineContext, exception)
				}
				
			}
			
		}
		
	}
	
}
