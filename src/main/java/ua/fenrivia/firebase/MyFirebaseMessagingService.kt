/*
 * Turns incoming push messages into system notifications. onMessageReceived splits messages on the
 * "uniqueKey" data entry: messages without it use the notification payload and open the splash
 * screen, while keyed messages read title, text, click URL, image, a JSON group and a JSON button
 * list from the data map. Both paths pick a Channel and build a PendingIntent. They then either
 * post a big-text notification at once, or load the image with Glide and post a big-picture
 * notification from the callback, retrying without the image if loading fails.
 * createChannelAndNotify makes sure the channel exists on Android O and later before each post.
 */
package ua.fenrivia.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.pelveno.fcm.PelvenoFirebaseMessagingService

import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.ui.splash.SplashActivity

/**
 * Each override still calls the matching super method, so the parent service's handling runs
 * alongside the notification code here.
 */
class MyFirebaseMessagingService : PelvenoFirebaseMessagingService() {

    private val gson = Gson()

    override fun onCreate() {
        // The safe-call chain means that if the injector or component is null, injection is
        // skipped without an error.
        super.onCreate()
        (application as ZolotoApp).injector?.applicationComponent?.inject(this)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val messageUniqueKey = remoteMessage.data["uniqueKey"]
        // Messages without a unique key are plain Firebase notifications
        val isFirebasePush = messageUniqueKey.isNullOrEmpty()

        if (isFirebasePush) {
            // A plain push that carries only data and no notification block posts nothing from
            // this branch.
            if (remoteMessage.notification != null) {
                val title = remoteMessage.notification?.title ?: ""
                val text = remoteMessage.notification?.body ?: ""
                // The image Uri becomes a String, or null when absent, which sends
                // showNotificationFirebase down the text-only branch.
                val imageUrl = remoteMessage.notification?.imageUrl?.toString()
                showNotificationFirebase(title, text, imageUrl)
            }
        } else {
            val title = remoteMessage.data["title"] ?: ""
            val text = remoteMessage.data["message"] ?: ""
            val clickUrl = remoteMessage.data["clickUrl"] ?: ""
            val imageUrl = remoteMessage.data["imageUrl"]

            val pushGroup = remoteMessage.data["payload"] ?: ""
            // Gson returns null for an empty string, so a missing "payload" gives a null group,
            // and getChannel then falls back to PROMO.
            val group = Gson().fromJson<PushGroup>(pushGroup, object : TypeToken<PushGroup>() {}.type)

            val buttonsJson = remoteMessage.data["buttons"] ?: ""
            // As with the group, a missing "buttons" entry parses to null and becomes an empty
            // list, so no actions are added.
            val buttons: ArrayList<PushButtons> = gson.fromJson<ArrayList<PushButtons>>(buttonsJson, object : TypeToken<ArrayList<PushButtons>>() {}.type)
                ?: arrayListOf()

            showNotificationMindBox(messageUniqueKey, title,text, clickUrl, imageUrl, group, buttons)
        }
        // The parent handler runs after the notification is posted, or after the image load is
        // started.
        super.onMessageReceived(remoteMessage)
    }

    /**
     * Each button becomes a notification action with its own PendingIntent. The intent carries the
     * message key and the button key, and opens the button's url, or the splash screen when that
     * url is empty.
     */
    private fun showNotificationMindBox(messageUniqueKey: String?, title: String, text: String, clickUrl: String, imageUrl: String?, group: PushGroup?, buttons: ArrayList<PushButtons>) {
        val mChannel = getChannel(group)
        val intent = getPendingIntent(messageUniqueKey, clickUrl = clickUrl)

        if (imageUrl != null) {
            // The notification is built and posted from the Glide callback, once the bitmap arrives,
            // or without the picture when it fails to load.
            notificationWithImage(imageUrl, object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    val builder = createBuilderBigPicture(mChannel, resource, title, text, intent)
                    for (button in buttons) {
                        // An icon id of 0 gives the action no icon, so only the button text shows.
                        val action = NotificationCompat.Action.Builder(0, button.text, getPendingIntent(messageUniqueKey, button.uniqueKey, button.url)).build()
                        builder.addAction(action)
                    }
                    createChannelAndNotify(mChannel, builder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Calling again with a null imageUrl takes the big-text branch, so the retry
                    // cannot loop.
                    showNotificationMindBox(messageUniqueKey, title, text, clickUrl, null, group, buttons)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        } else {
            val builder = createBuilderBigText(mChannel, title, text, intent)
            for (button in buttons) {
                val action = NotificationCompat.Action.Builder(0, button.text, getPendingIntent(messageUniqueKey, button.uniqueKey, button.url)).build()
                builder.addAction(action)
            }
            createChannelAndNotify(mChannel, builder)
        }
    }

    private fun showNotificationFirebase(title: String, text: String, imageUrl: String?) {
        val mChannel = getChannel()
        val intent = getPendingIntent()
        if (imageUrl != null) {
            notificationWithImage(imageUrl, object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    val builder = createBuilderBigPicture(mChannel, resource, title, text, intent)
                    createChannelAndNotify(mChannel, builder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    showNotificationFirebase(title, text, null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        } else {
            val builder = createBuilderBigText(mChannel, title, text, intent)
            createChannelAndNotify(mChannel, builder)
        }
    }

    /**
     * Only "trigger" maps to TRIGGER. "promo", any other value and a null group all map to PROMO.
     */
    private fun getChannel(pushGroup: PushGroup? = null): Channel {
        return when(pushGroup?.group) {
            "trigger" -> Channel.TRIGGER
            "promo" -> Channel.PROMO
            else -> Channel.PROMO
        }
    }

    /**
     * A non-empty clickUrl opens that URI with ACTION_VIEW; otherwise SplashActivity opens. Extras
     * are added only for keys that are non-null.
     */
    private fun getPendingIntent(messageUniqueKey: String? = null, buttonUniqueKey: String? = null, clickUrl: String? = null): PendingIntent {
        // The clock is truncated to Int and, with the button's key, used as the request code, so
        // each PendingIntent is distinct and FLAG_UPDATE_CURRENT cannot overwrite the extras of an
        // earlier notification or of another button built in the same millisecond.
        val time = (System.currentTimeMillis()).toInt() + (buttonUniqueKey?.hashCode() ?: 0)
        val intent: Intent
        if (!clickUrl.isNullOrEmpty()) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)).apply {
                // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK
                // clears any task already open for it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        } else {
            intent = Intent(applicationContext, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
        messageUniqueKey?.let { intent.putExtra("messageUniqueKey", messageUniqueKey) }
        buttonUniqueKey?.let { intent.putExtra("buttonUniqueKey", buttonUniqueKey) }

        return PendingIntent.getActivity(
            applicationContext,
            time,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Glide loads through the application context, so the request is not tied to an activity's
     * lifecycle. It delivers the bitmap to the target's callbacks.
     */
    private fun notificationWithImage(url: String, glideTarget: CustomTarget<Bitmap?>) {
        Glide.with(applicationContext)
            .asBitmap()
            .load(url)
            .into(glideTarget)
    }

    /**
     * The same bitmap serves as large icon and big picture. bigLargeIcon(null) hides the large
     * icon when the notification is expanded, so the picture does not appear twice.
     */
    private fun createBuilderBigPicture(mChanel: Channel, picture: Bitmap?, title: String, text: String, intent: PendingIntent): NotificationCompat.Builder {
        return NotificationCompat.Builder(applicationContext, mChanel.id)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(picture)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(picture)
                    .setBigContentTitle(title)
                    .setSummaryText(text)
                    .bigLargeIcon(null)
            )
            .setContentIntent(intent)
            .setAutoCancel(true)
            .setOngoing(false)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
    }

    /**
     * With no image, BigTextStyle lets the expanded notification show the whole text instead of
     * one truncated line.
     */
    private fun createBuilderBigText(mChanel: Channel, title: String, text: String, intent: PendingIntent): NotificationCompat.Builder {
        return NotificationCompat.Builder(applicationContext, mChanel.id)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(text)
            )
            .setContentIntent(intent)
            .setAutoCancel(true)
            .setOngoing(false)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
    }

    private fun createChannelAndNotify(mChanel: Channel, builder: NotificationCompat.Builder) {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel is created only when none exists with this id, so a channel already
            // registered keeps its settings, title and description.
            val mChannelBdl = notificationManager.getNotificationChannel(mChanel.id)
            if (mChannelBdl == null) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(mChanel.id, getString(mChanel.title), importance)
                channel.description = getString(mChanel.description)

                notificationManager.createNotificationChannel(channel)
            }
        }
        // Each post gets a fresh id from the clock, so a new notification normally sits beside
        // earlier ones rather than replacing them.
        val id = (System.currentTimeMillis()).toInt()
        notificationManager.notify(id, builder.build())
    }

    /**
     * Parsed from the "payload" data entry; the group string selects the notification channel.
     */
    data class PushGroup(
        @SerializedName("group") val group: String
    )

    /**
     * Every field may be null. A null url opens the splash screen, and a null uniqueKey adds
     * nothing to the request code and no button extra.
     */
    data class PushButtons(
        @SerializedName("text") val text: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("uniqueKey") val uniqueKey: String?
    )

    /**
     * id is the system channel id shared with the builders; title and description are string
     * resource ids, resolved only when the channel is first created.
     */
    enum class Channel(val id: String, val title: Int, val description: Int) {
        TRIGGER("Channel_Trigger", R.string.channel_trigger_title, R.string.channel_trigger_description),
        PROMO("Channel_Promo", R.string.channel_promo_title, R.string.channel_promo_description)
    }

    companion object {

        const val PRODUCT_ID = "productId"
        const val CATEGORY_ID = "categoryId"
        const val CATEGORY_NAME = "categoryName"
    }
}
