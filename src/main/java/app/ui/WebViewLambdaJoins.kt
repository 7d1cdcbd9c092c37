package app.ui

/** The player route a web view loads: its url. */
typealias WebViewState = Embed

/** One category row of a category list: its title, a "See All" link and the rail of [items]. */
@Suppress("UNCHECKED_CAST")
internal fun CategoryRowItem(
    items: List<*>,
    onItemClick: (Any?) -> Any?,
    title: String,
    onSeeAll: (Any?, Any?) -> Any?
): SeeAllRailItem = SeeAllRailItem(items as List<AppCategory>, { onItemClick(it) }, title, { t, l -> onSeeAll(t, l) })

/** The content type of a lazy list item that reports none. */
val NullResultLambda.Companion.CONTENT_TYPE: NullResultLambda
    get() = NullResultLambda.NULL_LAMBDA_0

/** The content type of a lazy list item, as WebViewLambda names [ItemContentLambda]. */
typealias IndexedContentType = ItemContentLambda<Any?>
