package app.select

/** Marker values of the undelivered-element handlers. */
object ErrorTokens {
    /** Stands for "no element was received", so nothing is handed to the handler. */
    @JvmField
    val NONE: Any = Any()
}

/** The owner of an undelivered-element handler. */
interface ErrorHolder {
    val handler: Any?
}
