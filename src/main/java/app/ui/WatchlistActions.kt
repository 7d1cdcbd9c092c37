/*
 * Bundles several unrelated actions into one no-argument function, selected by kind, and casts the
 * three untyped fields to whatever the selected branch needs. Kind 4 and the fallback branch clean
 * a certificate chain through CertificatePins. Kind 0 hands a key and a list to a two-argument
 * callback, kind 1 sends a media item to a TV destination or a movie player, kind 2 launches a
 * trailer action, and kind 3 toggles the pinned item in the stored watchlist. A field of the wrong
 * type for the chosen kind throws ClassCastException on invoke.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.CertificatePins
import okhttp3.Address
import okhttp3.Handshake
import org.json.JSONArray

class WatchlistActions(
    private val source: Any?,
    private val query: Any?,
    private val payload: Any?,
    private val kind: Int
) : Function0<Any?> {

    /**
     * Puts the pins, hostname and certificates into source, query and payload, and fixes kind at
     * 4.
     */
    constructor(pins: CertificatePins, certificates: List<Certificate>, hostname: String) :
        this(pins, hostname, certificates, 4)

    override operator fun invoke(): Any? {
        when (kind) {
            4 -> {
                // Cleaned chain for the host, or the given chain when no cleaner is set
                val pins = source as CertificatePins
                val checks = pins.chainCleaner
                val fallbackCerts = payload as List<Certificate>
                val result = if (checks != null) {
                    val hostname = query as String
                    checks.clean(hostname, fallbackCerts) ?: fallbackCerts
                } else {
                    fallbackCerts
                }
                // Every element is cast to X509Certificate, so a chain that holds any other
                // certificate type throws here.
                val destination = ArrayList<X509Certificate>(result.size)
                for (item in result) {
                    destination.add(item as X509Certificate)
                }
                return destination
            }
            0 -> {
                val lambda = source as Function2<String, List<Any?>, Any?>
                val key = query as String
                val value = payload as List<Any?>
                lambda(key, value)
                return Unit
            }
            1 -> {
                val item = source as MediaItem
                // Only the exact string tv uses the no-argument callback; every other media type
                // is treated as a movie.
                if (item.mediaType == "tv") {
                    val dest = query as Function0<Unit>
                    dest()
                } else {
                    val dest = payload as Function1<PlayerRoute, Unit>
                    // The item id goes into the URL path; all the query flags are fixed.
                    val playerUrl = "https://player.videasy.net/movie/${item.id}?autoplay=true&autoPlay=true&start=true&overlay=true&color=20F2D1"
                    val route = PlayerRoute(playerUrl)
                    dest(route)
                }
                return Unit
            }
            2 -> {
                (source as CoroutineScope).launch(
                    block = { OpenTrailerAction(query as Context, payload as MutableState<HeroItem?>)() }
                )
                // Launch returns at once and the trailer action runs later in that scope, so this
                // branch returns before the action finishes.
                return Unit
            }
            3 -> {
                val context = source as Context
                val pinState = query as MutableState<MediaItem?>
                // The `!!` throws if nothing is pinned, so the pin state must be set before this
                // kind is invoked.
                val pinned = pinState.value!!
                val prefs = context.getSharedPreferences("zedorbit", Context.MODE_PRIVATE)
                val current = AppComposables.loadList(context, "watchlist")
                val type = pinned.mediaType
                val id = pinned.id
                val exists = current.any { it.id == id && it.mediaType == type }
                // This toggles the item. An entry with the same id and media type is removed,
                // otherwise the item is appended at the end.
                // Past 60 entries the oldest go, so an added item is always kept.
                val updatedList = if (exists) {
                    current.filterNot { it.id == id && it.mediaType == type }
                } else {
                    current + listOf(pinned)
                }.takeLast(60)
                val array = JSONArray()
                updatedList.forEach { itemObj ->
                    array.put(AppComposables.mediaToJson(itemObj))
                }
                // Apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                prefs.edit().putString("watchlist", array.toString()).apply()
                val label = if (exists) "Removed from My List" else "Added to My List"
                Toast.makeText(context, label, Toast.LENGTH_SHORT).show()
                val counter = payload as MutableState<Int>
                // The counter changes on every toggle, add or remove, so composables that read
                // this state recompose.
                counter.value = counter.value + 1
                return Unit
            }
            else -> {
                // Cleans the handshake's peer chain for the address host
                val pins = source as CertificatePins
                // Unlike kind 4, there is no fallback here: the `!!` throws when no chain cleaner
                // is set.
                val cleaner = pins.chainCleaner!!
                val chain = (query as Handshake).peerCertificates
                // The cleaner's result is returned unchanged, including null, which kind 4
                // replaces with the original chain.
                return cleaner.clean((payload as Address).url.host, chain)
            }
        }
    }
}
