/*
 * Builds a Compose settings screen as a scrolling list of cards, plus a separate panel for sharing
 * a promo code. Menu rows share one layout (a rounded badge, a title and subtitle, a chevron, then
 * a divider) and do no work themselves: each click either passes a SettingsDialog value to the
 * caller's onDialog or opens an activity through direct.openActivity. The redeem card keeps its
 * own text state, normalizes it on every edit and hands it to redeem. SharePanel reads its code
 * through rememberPromoCode and treats a blank code as not ready yet, showing a spinner and
 * disabling every action until a code arrives.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmarks
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.DownloadForOffline
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.stub.baseContext
import app.stub.isAdmin
import app.stub.redeem
import app.stub.rememberPromoCode
import app.stub.tapAdminHeader

/**
 * Shared palette as ARGB values: panelColor backs the redeem card and SharePanel, cardColor backs
 * the menu cards, and accentColor fills the primary buttons. The inline border colors elsewhere
 * start with 0x20 to 0x88 alpha, so 0x33 is about 20% opacity (51/255).
 */
val panelColor = Color(0xFF020617)
val titleColor = Color(0xFFFFFFFF)
val subtitleColor = Color(0xFFA7B6C8)
val cardColor = Color(0xFF05140D)
val accentColor = Color(0xFF06D6A0)

/**
 * Menu row whose badge shows a number instead of an icon; the numbering is one-based, so
 * avatarIndex 0 shows "1" and 4 shows "5".
 */
@Composable
fun SettingsAvatarRow(avatarIndex: Int, label: String, subtitle: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).clickable { onClick() }.padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Surface(shape = RoundedCornerShape(14.dp), color = Color(0xFF0B3840), border = BorderStroke(1.dp, Color(0x8835D7C8))) {
            Text((avatarIndex + 1).toString(), color = titleColor, fontWeight = FontWeight.Black, modifier = Modifier.padding(10.dp))
        }
        Spacer(Modifier.width(12.dp))
        // Weight 1f gives the text column all the width left over, so the chevron stays at the
        // right edge and long labels are cut with an ellipsis instead of pushing it off.
        Column(Modifier.weight(1f)) {
            Text(label, color = titleColor, fontSize = 17.sp, fontWeight = FontWeight.Black, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(subtitle, color = subtitleColor, fontSize = 12.sp, lineHeight = 15.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = subtitleColor)
    }
    // Thin divider below the row
    Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0x3320F2D1)))
}

/**
 * Same layout as SettingsAvatarRow, but the badge holds the given icon; changes to spacing or
 * colors need to be made in both to keep rows aligned.
 */
@Composable
fun SettingsRow(icon: ImageVector, label: String, subtitle: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).clickable { onClick() }.padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Surface(shape = RoundedCornerShape(14.dp), color = Color(0xFF0B3840), border = BorderStroke(1.dp, Color(0x8835D7C8))) {
            // No tint is passed, so the icon takes the content color provided by the enclosing
            // Surface.
            Icon(icon, contentDescription = null, modifier = Modifier.padding(10.dp))
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(label, color = titleColor, fontSize = 17.sp, fontWeight = FontWeight.Black, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(subtitle, color = subtitleColor, fontSize = 12.sp, lineHeight = 15.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = subtitleColor)
    }
    // Thin divider below the row
    Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0x3320F2D1)))
}

/**
 * Each item below is one card; the screen only routes clicks, leaving dialog display to onDialog
 * and the favorites screen to onMyList.
 */
@Composable
fun SettingsScreen(context: Context, onMyList: () -> Unit, onDialog: (SettingsDialog) -> Unit) {
    LazyColumn(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        item {
            Card(Modifier.fillMaxWidth(), RoundedCornerShape(26.dp), CardDefaults.cardColors(containerColor = cardColor), border = BorderStroke(1.dp, Color(0x3322D3EE))) {
                // The avatar index is read from prefs on composition and is also passed to the
                // avatar row further down, so header and row show the same value.
                AvatarProfileHeader(prefs(context).avatarIndex) {
                    // Admins go straight to AdminActivity; for everyone else the header tap is
                    // handed to tapAdminHeader with the context.
                    if (baseContext(context).isAdmin()) {
                        direct.openActivity(context, AdminActivity::class.java)
                    } else {
                        tapAdminHeader(context)
                    }
                }
            }
        }

        item {
            Card(Modifier.fillMaxWidth(), RoundedCornerShape(28.dp), CardDefaults.cardColors(containerColor = cardColor), border = BorderStroke(1.dp, Color(0x2234D399))) {
                Column(Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    SettingsAvatarRow(prefs(context).avatarIndex, "形象设定", "当前形象已固定；点击查看选择规则") { onDialog(SettingsDialog.AvatarRules) }
                    SettingsRow(Icons.Filled.Bookmarks, "我的收藏", "进入媒体库后直接进入收藏合集") { onMyList() }
                    SettingsRow(Icons.Filled.VpnKey, "兑换码", "普通兑换码和管理员密钥都在这里输入；成功后自动注销重进") { onDialog(SettingsDialog.Redeem) }
                    // The subtitle is the package version name with a "v" prefix, so a version
                    // name of 2.1 shows as "v2.1".
                    SettingsRow(Icons.Filled.Info, "当前版本", "v${packageVersionName(context)}") { onDialog(SettingsDialog.Version) }
                    SettingsRow(Icons.Filled.Logout, "安全注销", "清除当前登录状态并返回服务器页") { onDialog(SettingsDialog.Logout) }
                }
            }
        }

        item {
            Card(Modifier.fillMaxWidth(), RoundedCornerShape(28.dp), CardDefaults.cardColors(containerColor = cardColor), border = BorderStroke(1.dp, Color(0x205EEAD4))) {
                Column(Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    SettingsRow(Icons.Filled.Share, "分享充值", "推荐好友兑换码，好友成功后自动注销") { onDialog(SettingsDialog.Share) }
                    SettingsRow(Icons.Filled.BugReport, "意见反馈", "进入飞书反馈多维表") { onDialog(SettingsDialog.Feedback) }
                }
            }
        }

        item {
            Card(Modifier.fillMaxWidth(), RoundedCornerShape(28.dp), CardDefaults.cardColors(containerColor = cardColor), border = BorderStroke(1.dp, Color(0x2667E8F9))) {
                Column(Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    // These two rows open activities directly instead of going through onDialog,
                    // and pass an empty subtitle.
                    SettingsRow(Icons.Filled.PlayCircle, "正在播放", "") { direct.openActivity(context, DownloaderActivity::class.java) }
                    SettingsRow(Icons.Filled.DownloadForOffline, "本地缓存", "") { direct.openActivity(context, LocalCacheActivity::class.java) }
                }
            }
        }

        item {
            Card(Modifier.fillMaxWidth(), RoundedCornerShape(28.dp), CardDefaults.cardColors(containerColor = cardColor), border = BorderStroke(1.dp, Color(0x2234D399))) {
                Column(Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    SettingsRow(Icons.Filled.Help, "常见问题", "") { onDialog(SettingsDialog.Faq) }
                }
            }
        }

        item {
            // Held with remember, not rememberSaveable, so the typed text lasts only while this
            // item stays composed.
            var redeemInput by remember { mutableStateOf("") }

            Card(Modifier.fillMaxWidth(), RoundedCornerShape(28.dp), CardDefaults.cardColors(containerColor = panelColor), border = BorderStroke(1.dp, Color(0x3334D399))) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text("兑换码", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Black)
                    Text("兑换码为库洛米塔·壹伍贰解码书电波服务，解码电波拉永远滴神，阿弥陀佛", color = Color(0xFFA7B6C8), fontSize = 13.sp, lineHeight = 18.sp)
                    // Input is stripped of whitespace and hyphens, upper-cased with Locale.ROOT so
                    // no device locale changes letter mapping, then cut to 40 characters: "ab-cd
                    // 12" becomes "ABCD12". The same chain runs in onValueChange, so the stored
                    // state is already normalized and reapplying it for display changes nothing.
                    OutlinedTextField(value = redeemInput.replace("[\\s-]".toRegex(), "").uppercase(java.util.Locale.ROOT).take(40), onValueChange = { redeemInput = it.replace("[\\s-]".toRegex(), "").uppercase(java.util.Locale.ROOT).take(40) }, label = { Text("请输入兑换码") }, singleLine = true, shape = RoundedCornerShape(18.dp))
                    // The button is never disabled, so redeem receives whatever normalized text is
                    // held, including an empty string.
                    Button(onClick = { redeem(context, redeemInput) }, modifier = Modifier.fillMaxWidth().height(56.dp), shape = RoundedCornerShape(20.dp), colors = ButtonDefaults.buttonColors(containerColor = accentColor, contentColor = Color(0xFF031512))) {
                        Icon(Icons.Filled.VpnKey, contentDescription = null)
                        Spacer(Modifier.size(8.dp))
                        Text("兑换并自动注销", fontWeight = FontWeight.Black)
                    }
                }
            }
        }
    }
}

/**
 * Share card whose content depends on whether a promo code has been obtained yet.
 */
@Composable
fun SharePanel(context: Context) {
    Card(Modifier.fillMaxWidth(), RoundedCornerShape(12.dp), CardDefaults.cardColors(containerColor = panelColor), border = BorderStroke(1.dp, Color(0xFF263452))) {
        // The code comes from rememberPromoCode called on the current view; a blank result is the
        // waiting state for everything below.
        val promoCode = LocalView.current.rememberPromoCode(context)
        // Rebuilt on every composition with the current code inserted after "=", so it always
        // matches the code on screen; while the code is blank the text carries an empty code, but
        // the button that copies it is disabled then.
        val shareText = "兑换码为库洛米塔·壹伍贰解码书电波服务，解码电波拉永远滴神，阿弥陀佛\n我用我的兑换码=$promoCode，可以帮你注册到普普通通的账号额度"

        Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("当前兑换码", color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Black)
            // Blank means spaces or empty, so a code of only spaces also keeps the spinner
            // showing.
            if (promoCode.isBlank()) {
                CircularProgressIndicator(Modifier.size(34.dp), color = Color(0xFF67E8F9), strokeWidth = 3.dp)
            } else {
                Surface(shape = RoundedCornerShape(22.dp), color = Color(0xFF0B1220), border = BorderStroke(1.dp, Color(0x3367E8F9))) {
                    // Only the on-screen text goes through formatPromoCodeForDisplay, allowing up
                    // to two lines; sharing and copying below use the raw code.
                    Text(formatPromoCodeForDisplay(promoCode), color = Color(0xFF67E8F9), fontSize = 20.sp, letterSpacing = 1.sp, fontWeight = FontWeight.Black, modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 14.dp), textAlign = TextAlign.Center, maxLines = 2)
                }
            }
            // Enabled only once the code is non-blank, with its own disabled colors so the waiting
            // state reads as greyed green rather than vanishing.
            Button(onClick = { sharePromoCode(context, promoCode) }, enabled = promoCode.isNotBlank(), modifier = Modifier.fillMaxWidth().height(56.dp), shape = RoundedCornerShape(20.dp), colors = ButtonDefaults.buttonColors(containerColor = accentColor, disabledContainerColor = Color(0xFF14532D), contentColor = Color(0xFF02130B), disabledContentColor = Color(0xFF86EFAC))) {
                Icon(Icons.Filled.Share, contentDescription = null)
                Spacer(Modifier.size(8.dp))
                Text("分享切换", fontWeight = FontWeight.Black)
            }
            // Copies the bare code under the clipboard label "兑换码"; the text button below copies
            // the full share message under a different label.
            Button(onClick = { copyToClipboard(context, "兑换码", promoCode) }, modifier = Modifier.fillMaxWidth().height(54.dp), enabled = promoCode.isNotBlank(), shape = RoundedCornerShape(20.dp), colors = ButtonDefaults.buttonColors(containerColor = Color.White)) {
                Text("复制兑换码", fontWeight = FontWeight.Black)
            }
            TextButton(onClick = { copyToClipboard(context, "分享文案", shareText) }, modifier = Modifier.fillMaxWidth(), enabled = promoCode.isNotBlank()) {
                Text("复制分享文案", fontWeight = FontWeight.Black)
            }
        }
    }
}
