package dispatch

import android.os.Handler

/** A coroutine dispatcher's view of the Android [handler] it posts its runnables to. */
class HandlerDispatcher(val handler: Handler)
