package direct

import android.content.Context
import android.content.Intent

/** Opens the activity [target]. */
fun openActivity(context: Context, target: Class<*>) {
    context.startActivity(Intent(context, target))
}
