/*
 * Handles incoming push messages and new push tokens. A message is dropped unless a refresh token
 * is set and a title is found. A local notification is shown only when PushNotifications is
 * uninitialized or the route is not in its channelTypes, and it uses a per-route id, so a later
 * message for the same route replaces the earlier one. Every message that passes the early returns
 * then starts a CategoryRefresher job for its route.
 */
package com.lordalor.app.push

import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import app.push.PushNotifications
import app.push.UploadPushTokenCoroutine
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lordalor.app.MainActivity
import com.lordalor.app.R
import com.lordalor.app.data.APIClient
import com.lordalor.app.data.CategoryRefresher
import com.lordalor.app.data.TrackKeyAction
import d1.n_2
import d1.u_2
import g5.H_2
import g5.z_2
import kotlinx.coroutines.launch

class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // 没有 refresh token 时不处理推送
        if (APIClient.refreshToken == null) return
        // 优先 notification 字段，fallback 到 data 字段
        val title = message.notification?.title ?: message.data["title"] ?: return
        val body  = message.notification?.body  ?: message.data["body"]  ?: ""
        // A non-numeric unread_count becomes null, which falls back to id 1000 and leaves the
        // badge count unset.
        val unreadCount = message.data["unread_count"]?.toIntOrNull()
        val route = message.data["route"]  // 每条消息独立的路由
        val openIn  = route  // 点击后跳转的 tab

        // 推送未初始化，或 route 不在 channelTypes 中时，弹出本地通知
        val handled = PushNotifications.initialized && route != null && PushNotifications.channelTypes.contains(route)
        if (!handled) {
            val ctx = applicationContext
            // notificationId 根据消息路由区分
            val notificationId = when {
                route == null || unreadCount == null -> 1000  // 无路由或无未读数时统一用 1000
                route == "whisper"     -> 1001
                route == "interact"    -> 1002
                route == "capsule"     -> 1003
                route == "quiz"        -> 1004
                route == "bucket"      -> 1005
                route == "savings"     -> 1006
                route == "schedule"    -> 1007
                route == "period"      -> 1008
                route == "diary"       -> 1009
                route == "photo"       -> 1010
                route == "anniversary" -> 1011
                else -> 1000
            }
            PushNotifications.createChannel(ctx)

            // 构建点击 PendingIntent：点通知自动跳转到对应 Tab
            val launchIntent =
                Intent(ctx, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    if (openIn != null) putExtra("route", openIn)
                }
            // The request code is the notification id, so each route keeps its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes the route extra when the intent is reused.
            val pendingIntent =
                PendingIntent.getActivity(
                    ctx,
                    notificationId,
                    launchIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )

            val builder =
                n_2(ctx, "couple_messages_v2")
                    .apply {
                        u.icon = R.drawable.ic_notification
                        e = n_2.b(title)
                        f = n_2.b(body)
                        c(16, true)
                        g = pendingIntent
                        m = "couple_messages"
                        // 角标数字
                        if (unreadCount != null) {
                            i = unreadCount
                        }
                    }
            // A SecurityException, as when notification permission is denied, is only logged.
            // Other failures are swallowed, so the refresh below still runs.
            try {
                u_2(ctx).a(notificationId, builder.a())
            } catch (e: SecurityException) {
                Log.w("Zhaomu", "[推送] 通知权限未授予，本地通知未弹出", null)
            } catch (e: Exception) {
                // 通知构建失败不阻断业务逻辑
            }
        }

        // 按推送路由启动分类刷新
        z_2.p(CategoryRefresher.scope, null, TrackKeyAction(route, null), 3)
    }

    /**
     * The upload is launched in a coroutine, so onNewToken returns without waiting for it.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // 在后台协程中上传新 token
        z_2.a(H_2.b).launch(block = UploadPushTokenCoroutine(token, null))
    }
}
