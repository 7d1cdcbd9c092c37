package app.backpress

import androidx.activity.OnBackPressedDispatcher

/** The activity's back dispatcher, which back callbacks are added to. */
typealias BackPressDispatcher = OnBackPressedDispatcher
