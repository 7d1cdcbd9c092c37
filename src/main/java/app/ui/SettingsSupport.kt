package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zedorbit.R

// Links, preferences and small actions the settings screens and dialogs use.

/** A link of the "Follow us on social" dialog. */
class SocialLink(val title: String, val label: String, val url: String, val iconRes: Int)

/** The app's social pages, as the follow dialog's cards name them. */
val socialLinks = listOf(
    SocialLink("Facebook", "facebook.com/exampleapp", "https://facebook.com/exampleapp", R.drawable.ic_facebook_logo),
    SocialLink("Telegram", "t.me/exampleapp", "https://t.me/exampleapp", R.drawable.ic_telegram_logo),
)

/** Placeholder: the address of the developer's name page is not known. */
const val DEVELOPER_NAME_URL_PLACEHOLDER = "https://example.com/developer"

/** Opens [url] in the app that handles it (AppComposables.openUrl). */
fun launchExternalUrl(context: Context, url: String) = AppComposables.openUrl(context, url)

/** The support dialog's "View name" link. */
fun openDeveloperNameLink(context: Context) = launchExternalUrl(context, DEVELOPER_NAME_URL_PLACEHOLDER)

/** The dialogs the second settings screen opens. */
enum class SettingsDialog { AvatarRules, Redeem, Version, Logout, Share, Feedback, Faq }

/** The app's preferences file. */
fun prefs(context: Context): SharedPreferences = context.getSharedPreferences("zedorbit", Context.MODE_PRIVATE)

/** The chosen avatar, 0 when none was chosen. */
val SharedPreferences.avatarIndex: Int get() = getInt("avatar_index", 0)

/** The installed version name, empty when it cannot be read. */
fun packageVersionName(context: Context): String =
    runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull().orEmpty()

/** The head of the settings screen: the avatar and the profile label. */
@Composable
fun AvatarProfileHeader(avatarIndex: Int, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(18.dp), verticalAlignment = Alignment.CenterVertically) {
        Surface(shape = RoundedCornerShape(18.dp), color = Color(0xFF0B3840), border = BorderStroke(1.dp, Color(0x8835D7C8))) {
            // Shown one-based, as in SettingsAvatarRow.
            Text((avatarIndex + 1).toString(), color = titleColor, fontSize = 22.sp, fontWeight = FontWeight.Black, modifier = Modifier.padding(16.dp))
        }
        Spacer(Modifier.width(14.dp))
        Column {
            Text("个人中心", color = titleColor, fontSize = 20.sp, fontWeight = FontWeight.Black)
            Text("形象 ${avatarIndex + 1}", color = subtitleColor, fontSize = 12.sp)
        }
    }
}

/** Puts [text] on the clipboard under [label]. */
fun copyToClipboard(context: Context, label: String, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
}

/** Shares the promo code as plain text. */
fun sharePromoCode(context: Context, code: String) = AppComposables.shareText(context, code)

/** The code in groups of four, for example "ABCD EFGH IJ". */
fun formatPromoCodeForDisplay(code: String): String = code.chunked(4).joinToString(" ")
