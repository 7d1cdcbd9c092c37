package app.ui

/**
 * Content-type function of a lazy list: reports [type] of the entry at each index. The kind only
 * tells the call sites apart.
 */
class ItemContentLambda<T>(
    kind: Int,
    private val items: List<T>,
    private val type: (T) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = type(items[index])
}

/** The name the lazy rows use for [ItemContentLambda]. */
fun <T> LazyRowItemsBuilder(kind: Int, items: List<T>, type: (T) -> Any?): (Int) -> Any? = ItemContentLambda(kind, items, type)
