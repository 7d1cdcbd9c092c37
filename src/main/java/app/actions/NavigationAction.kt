package app.actions

/** The developer dialog's name for the support and social card actions. */
typealias NavigationAction = actions.ContextAction
