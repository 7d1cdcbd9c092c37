/*
 * When invoked, builds a player route from the media id, the season taken from index and the
 * episode number, then passes the route and episode to the callback.
 */
package app.ui

class PlayEpisodeAction(
    private val content: (PlayerRoute, EpisodeItem) -> Unit,
    private val state: MediaItem,
    private val index: Int,
    private val scope: EpisodeItem,
) : () -> Unit {
    override fun invoke() {
        content(AppComposables.buildPlayerRoute(mediaId = state.id, seasonNumber = index, episodeNumber = scope.number), scope)
    }
}
