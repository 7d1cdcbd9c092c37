package app.ui

// The same things under the names the callers use (see the value classes these point at).

typealias MediaItem = HeroItem
typealias Media = HeroItem
typealias AppCategory = HeroItem
typealias CatalogItem = HeroItem
typealias HomeListItem = HeroItem
typealias SearchResult = HeroItem
typealias RecentQuery = HeroItem
typealias AppItem = HeroItem
typealias ProviderMovie = HeroItem
typealias Content = HeroItem

val HeroItem.id: Int get() = mediaId
val HeroItem.type: String get() = mediaType
val HeroItem.name: String get() = title
val HeroItem.poster: String get() = posterPath
val HeroItem.backdrop: String get() = backdropPath
/** The TMDB rating as a number; voteAverage holds it formatted in the default locale, 0 when blank. */
val HeroItem.rating: Double get() = voteAverage.replace(',', '.').toDoubleOrNull() ?: 0.0
/** The release year as a number, 0 when unknown. */
val HeroItem.year: Int get() = releaseYear.toIntOrNull() ?: 0
val HeroItem.releaseDate: String get() = releaseYear

typealias ContinueWatchingItem = ContinueItem

/** A fresh entry for [media] at [season] and [episode], stamped with the current time. */
fun ContinueWatchingItem(media: HeroItem, season: Int, episode: Int): ContinueItem = ContinueItem(media, season, episode, 32)
/** The same fresh entry under the name EpisodeSelectionHandler calls. */
fun ContinueItem(media: HeroItem, season: Int, episode: Int): ContinueItem = ContinueWatchingItem(media, season, episode)

typealias PlayerRoute = Embed
typealias EmbedRoute = Embed
typealias Destination = Embed
typealias StreamSource = Embed
typealias StreamOption = Embed
typealias PlayerQuality = Embed
typealias ResumeRequest = Embed
typealias SelectedItem = Embed

/** The chooser's reading of a route: its server is named by its label, its quality is its provider. */
val Embed.server: Embed get() = this
val Embed.name: String get() = label
val Embed.quality: String get() = providerId

typealias StreamingService = WatchProvider

/** The genre list's entries, as GenresScreenUpdater names them. */
typealias RelatedItem = Genre

val WatchProvider.name: String get() = providerName
val WatchProvider.id: Int get() = providerId

typealias CacheRowSpec = HomeRowRequest

typealias BottomTab = HomeTab

enum class HomeTab(val label: String) {
    Home("Home"), Movies("Movies"), TV("TV"), Search("Search"), Settings("Settings");

    companion object {
        val TvShows: HomeTab get() = TV
    }
}
