/*
 * A stand-in for the code-redeeming / sign-in service that the second settings screen
 * (SettingsScreen.kt) talks to; that service is not part of this project. The stand-in always
 * refuses: redeem refuses every code, nobody is admin, and no promo code is known.
 */
package app.stub

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable

/** Sends [code] to be redeemed: the stand-in refuses it and says so. Returns whether it was accepted. */
fun redeem(context: Context, code: String): Boolean {
    Toast.makeText(context, "兑换码无效", Toast.LENGTH_SHORT).show()
    return false
}

/** The context the signed-in account is read from. */
fun baseContext(context: Context): Context = context.applicationContext ?: context

/** Whether the signed-in account is an admin: nobody is, here. */
@Suppress("UnusedReceiverParameter")
fun Context.isAdmin(): Boolean = false

/** The profile header's tap for an account that is not an admin: there is nothing to open here. */
fun tapAdminHeader(context: Context) = Unit

/** The account's promo code, blank while none is known: here none ever is. */
@Suppress("UnusedReceiverParameter")
@Composable
fun View.rememberPromoCode(context: Context): String = ""
