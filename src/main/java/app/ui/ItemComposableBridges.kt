package app.ui

// Names ItemComposableLambda reads, joined to what already stands in the tree.

/** The remembered click action of a list item: the multi-kind action of [ActionRunnable]. */
typealias CallbackLambda = ActionRunnable

/** A route's name as its chip shows it. */
val Embed.title: String get() = label
