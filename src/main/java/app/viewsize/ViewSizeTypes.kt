package app.viewsize

import android.view.ViewTreeObserver
import coil.size.ViewSizeResolver

/** The view-size resolver whose view the pre-draw listener waits on. */
typealias ViewTreeHolder = ViewSizeResolver<*>

/** The listener waiting for the view's first pre-draw pass. */
typealias PreDrawListener = ViewTreeObserver.OnPreDrawListener
