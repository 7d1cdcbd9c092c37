/*
 * Gathers the app's shared UI pieces and helpers in one object: the colour palette, Compose blocks
 * for the search, category, cast, continue-watching and detail screens, and helpers for HTTP,
 * JSON, intents and ad filtering. httpGetText and fetchUrlBody fetch JSON text, and
 * parseMediaItems turns a JSON array of results into items the composables show. Continue-watching
 * entries are stored as JSON in shared preferences: mediaToJson and continueWatchingToJson write
 * the same keys that loadContinueWatching and parseMediaItems read back. Many later members only
 * forward to package-level functions or ComposeScreens under the names their callers use. Property
 * initializers and the init block run in textual order.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.DrawableImage
import com.zedorbit.R
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// This file holds the AppComposables object. It declares the shared
// colour constants and the first group of screen composables: the provider wordmark,
// the screen title, the search result row and the search screen.
// Used here, declared further down:
//   fun buildImageUrl(path: String, size: String): String
//   fun brandedImage(poster: Any?, title: String, modifier: Modifier, scale: ContentScale)
object AppComposables {
    /**
     * Base palette. The composables here read it directly, and the init block below copies several
     * of these values into the theme properties.
     */
    val darkBackground = Color(0xFF05070D)
    val thumbnailBackground = Color(0xFF192237)
    val titleColor = Color(0xFFF7FAFF)
    val subtitleColor = Color(0xFF95A4C0)
    val glowColor = Color(0xFF11F5D0)
    val linkColor = Color(0xFF317CFF)
    val highlightColor = Color(0xFF20F2D1)
    val tealColor = Color(0xFF55C7D6)
    val errorTextColor = Color(0xFFFF2EA6)

    /**
     * Picks a short styled wordmark by matching upper-cased markers in the provider name. The
     * checks run top to bottom and the first match wins, so a name holding two markers gets the
     * earlier one's style. A name with no marker, such as "Local Films", is shown unchanged in
     * black at 24sp.
     */
    @Composable fun ProviderWordmark(name: String) {
        // Locale.US keeps upper-casing the same on every device, so the contains checks below
        // match no matter what the user's language is.
        val label = name.uppercase(Locale.US)
        val logo = when {
            label.contains("NETFLIX") -> Triple("NETFLIX", Color(0xFFE50914), 30.sp)
            label.contains("PRIME") -> Triple("prime", Color(0xFF00A8E1), 30.sp)
            label.contains("DISNEY") -> Triple("Disney+", Color(0xFF0B3558), 28.sp)
            label.contains("APPLE") -> Triple("tv+", Color.Black, 34.sp)
            label.contains("HULU") -> Triple("hulu", Color(0xFF1CE783), 30.sp)
            label.contains("MAX") -> Triple("max", Color.Black, 34.sp)
            label.contains("CRUNCHY") -> Triple("crunchyroll", Color(0xFFF47521), 23.sp)
            label.contains("SHUDDER") -> Triple("SHUDDER", Color(0xFFB31321), 28.sp)
            else -> Triple(name, Color.Black, 24.sp)
        }
        // Limited to one line with an ellipsis, so a long fallback name cannot make the wordmark
        // taller.
        Text(
            logo.first,
            color = logo.second,
            fontSize = logo.third,
            fontWeight = FontWeight.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    @Composable fun ScreenTitle(value: String, modifier: Modifier = Modifier) = Text(
        value,
        modifier = modifier,
        color = titleColor,
        fontSize = 30.sp,
        fontWeight = FontWeight.Black
    )

    /**
     * One tappable search result: a 130×74 thumbnail, then the title, then a play icon. Tapping
     * anywhere on the row calls onOpen with the item.
     */
    @Composable fun SearchMediaRow(item: MediaItem, onOpen: (MediaItem) -> Unit) {
        // When imagePath is blank, fallbackImagePath is used instead. If both are blank,
        // buildImageUrl returns an empty string and brandedImage gets an empty model.
        val image = if (item.imagePath.isBlank()) item.fallbackImagePath else item.imagePath
        val imageUrl = buildImageUrl(image, "w300")
        val scale = ContentScale.Crop
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .clickable { onOpen(item) }
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The thumbnailBackground background shows wherever the image does not cover the 130×74 box.
            brandedImage(
                poster = imageUrl,
                title = item.title,
                modifier = Modifier.size(130.dp, 74.dp).clip(RoundedCornerShape(8.dp)).background(thumbnailBackground),
                scale = scale
            )
            Spacer(modifier = Modifier.width(14.dp))
            // weight(1f) gives the title all the width left after the thumbnail, spacer and icon,
            // so the 42dp icon always stays at the end of the row.
            Text(
                item.title,
                modifier = Modifier.weight(1f),
                color = titleColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Icon(
                imageVector = Icons.Filled.PlayCircle,
                contentDescription = "Open",
                modifier = Modifier.size(42.dp),
                tint = titleColor
            )
        }
    }

    /**
     * Thin shell over ResultsListContent. It sets up the voice-input launcher and passes every
     * input to the list builder unchanged.
     */
    @Composable fun SearchScreen(
        query: String,
        onQuery: (String) -> Unit,
        results: List<MediaItem>,
        suggestions: List<MediaItem>,
        recent: List<MediaItem>,
        showBanner: Boolean,
        error: String,
        onOpen: (MediaItem) -> Unit
    ) {
        // Whatever the speech handler passes back is cast to String and sent to onQuery as the new
        // query text. The launcher is remembered across recompositions, so the list content can
        // start voice input without registering a new launcher each time.
        val voiceLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> SpeechResultHandler({ spoken -> onQuery(spoken as String) }, 0)(result) }
        val warning = error
        LazyColumn(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            content = ResultsListContent(
                showBanner,
                warning,
                results,
                query,
                recent,
                suggestions,
                onQuery,
                voiceLauncher,
                onOpen
            )
        )
    }


    // Matches known ad/tracking hosts by suffix, then ad-like markers anywhere in the URL, path or query.
    @JvmStatic
    fun isAdUrl(uri: Uri): Boolean {
        // A URI with no host, such as a relative one, skips the suffix check and goes straight to
        // the marker check.
        val host = uri.host?.lowercase(Locale.US)
        if (host != null) {
            val adHosts = listOf(
                "adnxs.com", "adsystem.com", "ads-twitter.com",
                "adtrafficquality.google", "amazon-adsystem.com", "betweendigital.com", "casalemedia.com",
                "cloudfront-labs.amazonaws.com", "criteo.com", "criteo.net", "doubleclick.net",
                "adservice.google.com", "googlesyndication.com", "googleadservices.com",
                "imasdk.googleapis.com", "innovid.com", "mgid.com", "moatads.com", "openx.net", "pubmatic.com",
                "popads.net", "propellerads.com", "pushads.io", "rubiconproject.com", "scorecardresearch.com",
                "smartadserver.com", "spotxchange.com", "onclickads.net", "taboola.com", "outbrain.com",
                "trafficjunky.net", "yieldmo.com", "pagead2.googlesyndication.com",
                "securepubads.g.doubleclick.net", "adsafeprotected.com", "serving-sys.com", "zedo.com",
                "exoclick.com", "exosrv.com", "adsterra.com", "adnami.io", "trafficfactory.biz", "adform.net",
                "media.net", "contextweb.com", "rlcdn.com", "bidswitch.net", "lijit.com", "smaato.net",
                "sharethrough.com", "teads.tv", "33across.com", "yieldlab.net", "primis.tech", "undertone.com",
                "ad-score.com", "adskeeper.com", "revcontent.com"
            )
            // A plain suffix match: a host that is a listed domain or any of its subdomains counts
            // as an ad host. Because the match has no dot boundary, a host merely ending in the
            // same characters also counts.
            if (adHosts.any { host.endsWith(it) }) return true
        }
        // Every text is lower-cased with Locale.US, which lets mixed-case URLs match the
        // lower-case markers.
        val full = uri.toString().lowercase(Locale.US)
        val path = uri.path?.lowercase(Locale.US) ?: ""
        val query = uri.query?.lowercase(Locale.US) ?: ""
        val adMarkers = listOf(
            "/ads/", "/adserver", "/advert", "/banner", "/adv/", "/clickunder",
            "/popunder", "/popup", "/popads", "/prebid", "/vast", "/vpaid", "ad_tag=", "adunit", "adsbygoogle",
            "adroll", "analytics", "beacon", "googima", "popads", "preroll", "tracker", "tracking", "vast.xml",
            "vmap"
        )
        return adMarkers.any { full.contains(it) || path.contains(it) || query.contains(it) }
    }

    /**
     * xorCharsToString returns this value as the catalogue key.
     */
    fun secretKey(): String {
        return "YOUR_SECRET_KEY"
    }

    /**
     * Runs the blocking request on the IO dispatcher, so callers can use it from the main thread.
     * Any exception, including timeouts and bad URLs, turns into null rather than being thrown.
     */
    suspend fun fetchUrlBody(url: String): String? =
        withContext(Dispatchers.IO) {
            try {
                httpGetText(url)
            } catch (e: Exception) {
                null
            }
        }

    // Reads the body of the response, or of the error response for non-2xx codes.
    fun httpGetText(url: String): String {
        // Addresses of the TMDB API go to the configured catalogue instead.
        @Suppress("NAME_SHADOWING")
        val url = if (url.startsWith(TMDB_API_URL)) catalogueBaseUrl + url.removePrefix(TMDB_API_URL) else url
        // Works on the rewritten url. For example, with catalogueBaseUrl set to a local server, a
        // request for the TMDB API's /movie/5 path goes to that server's /movie/5.
        val conn = URL(url).openConnection() as HttpURLConnection
        // An 8-second limit applies to connecting and another 8 seconds to each read, so a stalled
        // server fails instead of hanging.
        conn.connectTimeout = 8000
        conn.readTimeout = 8000
        conn.setRequestProperty("Accept", "application/json")
        conn.setRequestProperty("User-Agent", "Zedorbit/2.0.14 Android")
        // Reading responseCode sends the request and waits for the status line. The stream to read
        // is then chosen from that code.
        val code = conn.responseCode
        val stream = if (code in 200..299) conn.inputStream else conn.errorStream
        // Lines are joined with no separator, so the returned text has no line breaks. That does
        // no harm for JSON, but it would merge lines of other text. The reader and stream are
        // closed when the block ends.
        return BufferedReader(InputStreamReader(stream)).use { it.readLines().joinToString("") }
    }

    /**
     * If no installed app can handle the VIEW intent, startActivity throws. The user then sees a
     * short toast and the method returns without error.
     */
    fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (_: Exception) {
            Toast.makeText(context, "No app found to open this link", Toast.LENGTH_SHORT).show()
        }
    }

    fun buildImageUrl(path: String, size: String): String {
        if (path.isBlank() || path == "null") return ""
        return "https://image.tmdb.org/t/p/$size$path"
    }

    /**
     * Sets the page query parameter and replaces any existing one. For example, page 3 on
     * "/discover?page=2&sort=x" becomes "/discover?sort=x&page=3", and on "/trending?page=4" it
     * becomes "/trending?page=3". A blank path is returned unchanged.
     */
    fun withPageParam(page: Int, path: String): String {
        if (path.isBlank()) return path
        // strip any existing page= param (with or without trailing &)
        val stripped = path.replace(Regex("([?&])page=\\d+&?"), "$1").trimEnd('?', '&')
        // After stripping, "?" is chosen only if no query is left, so the page parameter never
        // brings in a second "?".
        val sep = if (stripped.contains("?")) "&" else "?"
        return "$stripped${sep}page=$page"
    }

    /**
     * Converts a JSON array of catalogue results into items. Entries whose type is neither movie
     * nor tv, such as people in a mixed search, are skipped, so the list can be shorter than the
     * array.
     */
    @JvmStatic
    fun parseMediaItems(arr: JSONArray): ArrayList<MediaItem> {
        val list = ArrayList<MediaItem>()
        for (i in 0 until arr.length()) {
            val item = arr.getJSONObject(i)
            // When media_type is missing, the type is inferred: a first_air_date or name key means
            // tv, anything else means movie.
            val mediaType = item.optString("media_type", if (item.has("first_air_date") || item.has("name")) "tv" else "movie")
            if (mediaType != "movie" && mediaType != "tv") continue
            // The title falls back from "title" to "name" and then to "Untitled". The rating uses
            // one decimal place in the device's default locale, so 7.46 becomes "7.5". The year is
            // the first four characters of the date, so "2019-05-01" gives "2019", and an empty
            // date stays empty.
            list.add(MediaItem(
                id = item.optInt("id"),
                mediaType = mediaType,
                title = item.optString("title", item.optString("name", "Untitled")),
                posterPath = item.optString("poster_path", ""),
                backdropPath = item.optString("backdrop_path", ""),
                overview = item.optString("overview", ""),
                rating = "%.1f".format(item.optDouble("vote_average", 0.0)),
                year = item.optString("release_date", item.optString("first_air_date", "")).take(4)
            ))
        }
        return list
    }

    @Composable
    fun ActionTile(icon: @Composable () -> Unit, label: String, onClick: () -> Unit) {
        // Icon on top with its label under it. The whole column, padding included, is the tap
        // target.
        Column(
            modifier = Modifier.clickable { onClick() }.padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            icon()
            Spacer(Modifier.height(6.dp))
            Text(label, color = subtitleColor, fontSize = 13.sp)
        }
    }

    /**
     * Reads the stored continue-watching JSON array from the "zedorbit" preferences and returns
     * the newest entries first, by updated_at. A missing key reads as "[]" and gives an empty
     * list.
     */
    fun loadContinueWatching(context: Context): List<ContinueItem> {
        return try {
            val prefs = context.getSharedPreferences("zedorbit", Context.MODE_PRIVATE)
            val json = prefs.getString("continue_watching", "[]")
            // A failure anywhere, such as bad JSON, a missing "media" object, or media whose type
            // is not movie or tv (which makes first() throw), is caught below. The whole list then
            // comes back empty, not just the faulty entry.
            val arr = JSONArray(json)
            (0 until arr.length()).map { i ->
                val item = arr.getJSONObject(i)
                // Each stored media object is passed through parseMediaItems in a one-element
                // array so it is decoded the same way as fetched results. Missing numbers default
                // to 0.
                ContinueItem(
                    media = parseMediaItems(JSONArray().put(item.getJSONObject("media"))).first(),
                    season = item.optInt("season", 0),
                    episode = item.optInt("episode", 0),
                    progressMs = item.optLong("progress_ms", 0L),
                    durationMs = item.optLong("duration_ms", 0L),
                    updatedAt = item.optLong("updated_at", 0L)
                )
            }.sortedByDescending { it.updatedAt }
        } catch (e: Exception) {
            listOf()
        }
    }

    /**
     * Theme values are assigned in the init block below. Because object initializers run in
     * textual order, they are read only after the palette above has been set.
     */
    val posterColumns: Int
    val backgroundColor: Color
    val cardColor: Color
    val textColor: Color
    val subtleTextColor: Color
    val accentColor: Color
    val secondaryAccentColor: Color
    val outlineColor: Color
    val errorColor: Color

    /**
     * Where a package-level value has the same name, the app.ui qualifier is needed. Without it,
     * cardColor and accentColor would refer to these members themselves.
     */
    init {
        posterColumns = 3
        backgroundColor = darkBackground
        cardColor = app.ui.cardColor
        textColor = titleColor
        subtleTextColor = subtitleColor
        accentColor = app.ui.accentColor
        secondaryAccentColor = linkColor
        // Translucent teal (alpha 0x55). It is used as the thin border on the remove button of
        // continue-watching cards.
        outlineColor = Color(0x5535D7C8)
        errorColor = errorTextColor
    }

    /** Branded placeholder: the logo centered over a dark gradient. */
    @Composable
    fun brandedImagePlaceholder(modifier: Modifier = Modifier) {
        // The gradient fills whatever size the caller's modifier gives, and the logo stays a fixed
        // 46dp in the centre.
        Box(
            modifier = modifier.background(Brush.linearGradient(listOf(Color(0xFF101626), Color(0xFF061E2A)))),
            contentAlignment = Alignment.Center,
        ) {
            DrawableImage(R.drawable.splash_logo, "Zedorbit", Modifier.size(46.dp), ContentScale.Fit)
        }
    }

    /** Opens the system share sheet with [value] as plain text. */
    fun shareText(context: Context, value: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, value)
        // Wrapping the intent in a chooser makes the system show the share sheet every time rather
        // than reusing a default app.
        context.startActivity(Intent.createChooser(intent, "Share Zedorbit"))
    }

    /**
     * A "Cast" heading followed by a horizontally scrolling row of cast cards. Tapping a card
     * passes that member to onOpenCast.
     */
    @Composable
    fun castRail(cast: List<CastMember>, onOpenCast: (CastMember) -> Unit) {
        Column(Modifier.padding(top = 6.dp)) {
            Text(
                "Cast",
                Modifier.padding(horizontal = 16.dp),
                color = textColor,
                fontSize = 21.sp,
                fontWeight = FontWeight.Black,
            )
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                items(cast) { member -> castCard(member, onOpenCast) }
            }
        }
    }

    /**
     * Writes the same keys that loadContinueWatching reads back: media, season, episode,
     * progress_ms, duration_ms and updated_at.
     */
    fun continueWatchingToJson(item: ContinueWatchingItem): JSONObject =
        JSONObject()
            .put("media", mediaToJson(item.media))
            .put("season", item.season)
            .put("episode", item.episode)
            .put("progress_ms", item.progressMs)
            .put("duration_ms", item.durationMs)
            .put("updated_at", item.updatedAt)

    /**
     * A header followed by one media rail per map entry, in the map's iteration order. A "see all"
     * tap gets that rail's title and items.
     */
    @Composable
    fun categoryScreen(
        title: String,
        rows: Map<String, List<MediaItem>>,
        onGenres: () -> Unit,
        onSeeAll: (String, List<MediaItem>) -> Unit,
        onOpen: (MediaItem) -> Unit,
    ) {
        LazyColumn(contentPadding = PaddingValues(bottom = 18.dp)) {
            item { categoryHeader(title, onGenres) }
            rows.forEach { (rowTitle, rowItems) ->
                item(key = rowTitle) {
                    mediaRail(rowTitle, rowItems, { onSeeAll(rowTitle, rowItems) }, onOpen)
                }
            }
        }
    }

    /**
     * The title is written under both "title" and "name". Together with the explicit media_type,
     * this lets parseMediaItems read back the same type and title, whichever key it checks.
     */
    fun mediaToJson(item: MediaItem): JSONObject =
        JSONObject()
            .put("id", item.id)
            .put("media_type", item.mediaType)
            .put("title", item.title)
            .put("name", item.title)
            .put("poster_path", item.posterPath)
            .put("backdrop_path", item.backdropPath)
            .put("overview", item.overview)
            // A vote that is not a number is stored as 0.
            .put("vote_average", item.voteAverage.toDoubleOrNull() ?: 0.0)
            .put(if (item.mediaType == "tv") "first_air_date" else "release_date", item.releaseDate)

    @Composable
    fun continueWatchingCard(
        item: ContinueWatchingItem,
        onOpen: (ContinueWatchingItem) -> Unit,
        onRemove: (ContinueWatchingItem) -> Unit,
    ) {
        // The card is 150dp wide. With aspect ratio 0.68, the poster box is about 150 / 0.68 ≈
        // 221dp tall.
        Column(Modifier.width(150.dp)) {
            val media = item.media
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.68f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(cardColor)
                    .clickable { onOpen(item) }
            ) {
                // Falls back to the backdrop when there is no poster.
                brandedImage(
                    buildImageUrl(if (media.posterPath.isBlank()) media.backdropPath else media.posterPath, "w342"),
                    media.title,
                    Modifier.fillMaxSize(),
                    ContentScale.Crop,
                )
                // The remove button has its own clickable inside the card's clickable box, so a
                // tap on it goes to onRemove rather than onOpen.
                Surface(
                    modifier = Modifier.align(Alignment.TopEnd).padding(7.dp).clickable { onRemove(item) },
                    shape = RoundedCornerShape(50),
                    color = Color(0xDD05070D),
                    border = BorderStroke(1.dp, outlineColor),
                ) {
                    Icon(
                        Icons.Filled.Close,
                        contentDescription = "Remove",
                        tint = textColor,
                        modifier = Modifier.padding(5.dp).size(14.dp),
                    )
                }
                // The season and episode badge appears only when episode is positive. Entries with
                // episode 0 show no badge.
                if (item.episode > 0) {
                    Surface(
                        modifier = Modifier.align(Alignment.BottomStart).padding(7.dp),
                        shape = RoundedCornerShape(50),
                        color = Color(0xDD05070D),
                    ) {
                        Text(
                            "S${item.season} E${item.episode}",
                            Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                            color = textColor,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
            Spacer(Modifier.height(7.dp))
            Text(
                media.title,
                color = textColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // The subtitle shows "Episode N" when episode is positive, and otherwise the media's
            // release date.
            Text(
                if (item.episode > 0) "Episode " + item.episode else media.releaseDate,
                color = subtleTextColor,
                fontSize = 12.sp,
            )
        }
    }

    // Named-argument builders for the Java value classes, used by the parsers above.
    private fun MediaItem(id: Int, mediaType: String, title: String, posterPath: String, backdropPath: String, overview: String, rating: String, year: String) =
        HeroItem(id, mediaType, title, posterPath, backdropPath, overview, rating, year)

    /**
     * The app.ui qualifier picks the type's constructor rather than this private function of the
     * same name, which would otherwise call itself.
     */
    private fun ContinueItem(media: HeroItem, season: Int, episode: Int, progressMs: Long, durationMs: Long, updatedAt: Long) =
        app.ui.ContinueItem(media, season, episode, progressMs, durationMs, updatedAt)

    /**
     * httpGetText compares the start of every request URL with this constant to decide whether to
     * rewrite it to catalogueBaseUrl.
     */
    private const val TMDB_API_URL = "https://api.themoviedb.org/3"

    /**
     * Base address of the movie catalogue. httpGetText sends every address of the TMDB API here
     * instead; the system property zedorbit.catalogue.url sets it at start (for example
     * http://127.0.0.1:8000/3 for a local stand-in), and callers may set it later.
     */
    @JvmStatic
    var catalogueBaseUrl: String = System.getProperty("zedorbit.catalogue.url") ?: TMDB_API_URL

    /** The body of the response to [url], as httpGetText reads it. */
    @JvmStatic
    fun httpGet(url: String): String = httpGetText(url)

    /** The catalogue's API key: it plays the role of secretKey(). */
    @JvmStatic
    fun xorCharsToString(): String = secretKey()

    /**
     * Called by the player's chrome client when a page's video enters or leaves fullscreen: keeps
     * the window awake while the player shows (EmbedPlayer clears the flag when it closes).
     */
    @JvmStatic
    fun updateSystemUi(activity: Activity?) {
        // A null activity, or one with no window, is skipped silently because of the safe calls.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    // The members below stand under the names their callers read; each one hands over to the
    // declaration it names.
    val borderColor: Color = Color(0xFF263452)
    val mutedColor: Color = Color(0xFF9DA8C7)

    /** Shown before the number on a season chip. */
    const val chipLabelPrefix = "Season"

    /**
     * Each forwarder below qualifies its target with app.ui, because the bare name would resolve
     * to the member itself and recurse.
     */
    fun setBooleanState(stateHolder: MutableState<in Boolean>, value: Boolean) = app.ui.setBooleanState(stateHolder, value)

    fun setIntState(state: MutableState<in Int>, value: Int) = app.ui.setIntState(state, value)

    fun setSheetVisible(state: MutableState<in Boolean>, visible: Boolean) = app.ui.setSheetVisible(state, visible)

    fun setPreDrawListenerVisible(state: MutableState<in Boolean>, visible: Boolean) = app.ui.setSheetVisible(state, visible)

    fun setLoading(state: MutableState<in Boolean>, loading: Boolean) = app.ui.setBooleanState(state, loading)

    // The callers hand their state holders on under their own element types; generics are erased,
    // so the same holders reach selectResult.
    @Suppress("UNCHECKED_CAST")
    fun selectResult(
        scope: CoroutineScope,
        mediaItemState: MutableState<*>,
        selectedItems: SnapshotStateList<*>,
        historyItems: SnapshotStateList<*>,
        watchlist: SnapshotStateList<*>,
        detailState: MutableState<*>,
        bannerState: MutableState<*>,
        item: MediaItem,
    ) = app.ui.selectResult(
        scope, mediaItemState as MutableState<MediaItem?>, selectedItems as SnapshotStateList<Any?>,
        historyItems as SnapshotStateList<Any?>, watchlist as SnapshotStateList<Any?>,
        detailState as MutableState<String?>, bannerState as MutableState<String?>, item
    )

    /**
     * Forwards to the package-level loader of a stored item list for the given preferences key.
     */
    fun loadList(context: Context, key: String): List<HeroItem> = app.ui.loadList(context, key)

    fun saveItemsForKey(context: Context, key: String, items: List<MediaItem>) = app.ui.saveItemsForKey(context, key, items)

    fun removeContinueWatching(context: Context, item: ContinueItem) = app.ui.removeContinueWatching(context, item)

    fun buildPlayerRoute(mediaId: Int, seasonNumber: Int, episodeNumber: Int): PlayerRoute =
        app.ui.buildPlayerRoute(mediaId, seasonNumber, episodeNumber)

    /** Page [page] of a streaming service's titles: its movies and shows from discover, merged. */
    suspend fun getGridMediaListFromProvider(providerId: Int, page: Int): List<MediaItem> =
        coroutineScope { MergedListLoader(providerId, page).invoke(this) }

    @Composable
    fun brandedImage(poster: Any?, title: String, modifier: Modifier = Modifier, scale: ContentScale = ContentScale.Crop) =
        BrandedImage(poster, title, modifier, scale)

    /**
     * Both overloads have the same parameter types on the JVM once nullability is erased, so a
     * distinct JVM name is needed. A null contentDescription becomes an empty string.
     */
    @JvmName("brandedImageModel")
    @Composable
    fun brandedImage(model: Any?, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Crop) =
        BrandedImage(model, contentDescription.orEmpty(), modifier, contentScale)

    @Composable
    fun loadingBlock(text: String) = app.ui.loadingBlock(text)

    @Composable
    fun glowChip(label: String) = app.ui.glowChip(label)

    @Composable
    fun socialActionCard(iconRes: Int, title: String, subtitle: String, onClick: () -> Unit) =
        SocialActionCard(iconRes, title, subtitle, onClick)

    @Composable
    fun PosterCard(item: HeroItem, onOpen: (HeroItem) -> Unit) = ComposeScreens.PosterCard(item, onOpen)

    @Composable
    fun PosterGridCard(item: HeroItem, onOpen: (HeroItem) -> Unit) = ComposeScreens.PosterGridCard(item, onOpen)

    /** The hero of one title (AppHero); any of its actions opens the title. */
    @Composable
    fun HeroBanner(item: MediaItem, onOpen: (MediaItem) -> Unit) = AppHero(item) { hero, _ -> hero?.let(onOpen) }

    /**
     * The hero of the first title of [items]: its My List action goes to [onMyList], Play
     * and Info to [onItemSelected].
     */
    @Composable
    fun HomeHeader(items: List<MediaItem>, onItemSelected: (MediaItem) -> Unit, onMyList: (MediaItem) -> Unit) =
        AppHero(items.firstOrNull()) { hero, action ->
            if (hero != null) {
                // Action code 0 means My List, and any other code goes to onItemSelected. With an
                // empty list, the hero gets null and no callback is made.
                if (action == 0) onMyList(hero) else onItemSelected(hero)
            }
        }

    @Composable
    fun MediaRow(title: String, items: List<MediaItem>, onItemSelected: (MediaItem) -> Unit) = mediaRail(title, items, onItemSelected)

    /** A card holding a group of settings rows. */
    @Composable
    fun SettingsSection(content: @Composable () -> Unit) = ComposeScreens.PremiumPanel {
        Column(Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) { content() }
    }

    /** The detail screen under the name MainContentLambda calls, its lists as the states hold them. */
    @Composable
    fun DetailScreen(
        item: MediaItem, episodes: List<*>, seasonNumbers: List<*>, selectedSeason: Int, cast: List<*>,
        loadingEpisodes: Boolean, onBack: () -> Unit, saved: Boolean, onWatchlist: () -> Unit,
        onPlayMovie: (MediaItem) -> Unit, onPlayFirstEpisode: () -> Unit, onLoadEpisodes: () -> Unit,
        onSelectSeason: (Int) -> Unit, onPlayEpisode: (Int, Int) -> Unit, onOpenCast: (CastMember) -> Unit,
        onShare: () -> Unit, onTrailer: () -> Unit,
    ) = detailScreen(
        item, episodes, seasonNumbers, selectedSeason, cast, loadingEpisodes, onBack, saved, onWatchlist, onPlayMovie,
        onPlayFirstEpisode, onLoadEpisodes, onSelectSeason, onPlayEpisode, onOpenCast, onShare, onTrailer,
    )

    /** The player over everything (ComposeScreens.PlayerScreen) for the routes in [routes]. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun PlayerScreen(routes: List<*>, item: ContinueItem?, onClose: () -> Unit, onMarkedWatched: () -> Unit) =
        ComposeScreens.PlayerScreen(routes as List<PlayerRoute>, item, onClose, onMarkedWatched)

    /**
     * The unchecked casts do not check element types at this point. An element of the wrong type
     * fails only when the detail screen reads it.
     */
    @Composable
    fun detailScreen(
        item: MediaItem,
        episodes: List<*>,
        seasonNumbers: List<*>,
        selectedSeason: Int,
        cast: List<*>,
        loadingEpisodes: Boolean,
        onBack: () -> Unit,
        saved: Boolean,
        onWatchlist: () -> Unit,
        onPlayMovie: (MediaItem) -> Unit,
        onPlayFirstEpisode: () -> Unit,
        onLoadEpisodes: () -> Unit,
        onSelectSeason: (Int) -> Unit,
        onPlayEpisode: (Int, Int) -> Unit,
        onOpenCast: (CastMember) -> Unit,
        onShare: () -> Unit,
        onTrailer: () -> Unit,
    ) = app.ui.DetailScreen(
        item, episodes as List<EpisodeItem>, seasonNumbers as List<Int>, selectedSeason, cast as List<CastMember>, loadingEpisodes, onBack, saved, onWatchlist,
        onPlayMovie, onPlayFirstEpisode, onLoadEpisodes, onSelectSeason, onPlayEpisode, onOpenCast, onShare, onTrailer,
    )
}
