package app.ui

/** One selectable server card of ItemsRowBuilder: its id, location and status line. */
class ProviderRowModel(
    val serverId: String,
    val country: String,
    val city: String,
    val status: String,
)
