package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

object AppComposables {

    // Matches known ad/tracking hosts by suffix, then ad-like markers anywhere in the URL, path or query.
    fun isAdUrl(uri: Uri): Boolean {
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
            // Suffix match, so subdomains such as x.doubleclick.net are caught too.
            if (adHosts.any { host.endsWith(it) }) return true
        }
        val full = uri.toString().lowercase(Locale.US)
        val path = uri.path?.lowercase(Locale.US) ?: ""
        val query = uri.query?.lowercase(Locale.US) ?: ""
        val adMarkers = listOf(
            "/ads/", "/adserver", "/advert", "/banner", "/adv/", "/clickunder",
            "/popunder", "/popup", "/popads", "/prebid", "/vast", "/vpaid", "ad_tag=", "adunit", "adsbygoogle",
            "adroll", "analytics", "beacon", "googima", "popads", "preroll", "tracker", "tracking", "vast.xml",
            "vmap"
        )
        // The full string includes the host, so markers like "analytics" also match host names.
        return adMarkers.any { full.contains(it) || path.contains(it) || query.contains(it) }
    }

    fun secretKey(): String {
        return "YOUR_SECRET_KEY"
    }

    suspend fun fetchUrlBody(url: String): String? =
        withContext(Dispatchers.IO) {
            try {
                httpGetText(url)
            } catch (e: Exception) {
                // Timeouts and any other failure return null instead of throwing.
                null
            }
        }

    // Reads the body of the response, or of the error response for non-2xx codes.
    fun httpGetText(url: String): String {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 8000
        conn.readTimeout = 8000
        conn.setRequestProperty("Accept", "application/json")
        conn.setRequestProperty("User-Agent", "Zedorbit/2.0.14 Android")
        val code = conn.responseCode
        // errorStream may be null when there is no error body; the resulting exception reaches the
        // caller, and fetchUrlBody turns it into null.
        val stream = if (code in 200..299) conn.inputStream else conn.errorStream
        // Line breaks are dropped, which leaves JSON bodies intact.
        return BufferedReader(InputStreamReader(stream)).use { it.readLines().joinToString("") }
    }

    fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (_: Exception) {
            // Reached when no installed app handles the link.
            Toast.makeText(context, "No app found to open this link", Toast.LENGTH_SHORT).show()
        }
    }

    fun buildImageUrl(path: String, size: String): String {
        // org.json's optString yields "null" for a JSON null value.
        if (path.isBlank() || path == "null") return ""
        return "https://image.tmdb.org/t/p/$size$path"
    }

    fun withPageParam(page: Int, path: String): String {
        if (path.isBlank()) return path
        // strip any existing page= param (with or without trailing &)
        val stripped = path.replace(Regex("([?&])page=\\d+&?"), "$1").trimEnd('?', '&')
        // Example: "/list?page=3&sort=x" is stripped to "/list?sort=x" and becomes
        // "/list?sort=x&page=2"; "/list" becomes "/list?page=2".
        val sep = if (stripped.contains("?")) "&" else "?"
        return "$stripped${sep}page=$page"
    }

    fun parseMediaItems(arr: JSONArray): ArrayList<MediaItem> {
        val list = ArrayList<MediaItem>()
        for (i in 0 until arr.length()) {
            val item = arr.getJSONObject(i)
            val mediaType = item.optString("media_type", if (item.has("first_air_date") || item.has("name")) "tv" else "movie")
            // Items of any other type, such as "person", are skipped.
            if (mediaType != "movie" && mediaType != "tv") continue
            // The rating uses the default locale, so 7.25 shows as "7.3" or "7,3"; year keeps the
            // first four characters, so "2019-05-01" gives "2019".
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
        // clickable comes before padding, so the padded area also takes taps.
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

    fun loadContinueWatching(context: Context): List<ContinueItem> {
        // Entries are returned newest first by updated_at.
        return try {
            val prefs = context.getSharedPreferences("zedorbit", 0)
            val json = prefs.getString("continue_watching", "[]")
            val arr = JSONArray(json)
            (0 until arr.length()).map { i ->
                val item = arr.getJSONObject(i)
                // The stored media object is wrapped in a one-element array to reuse
                // parseMediaItems; if its type is not movie or tv, first() throws.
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
            // Any malformed entry, or a missing "media" object, empties the whole list rather than
            // skipping that entry.
            listOf()
        }
    }
}
