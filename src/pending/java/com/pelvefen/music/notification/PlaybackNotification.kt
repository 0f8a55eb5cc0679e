/*
 * Builds and refreshes the playback notification for MusicService, using custom collapsed and
 * expanded RemoteViews whose colors follow the current song's artwork. onUpdate starts a Glide
 * load of the current song's art as a BitmapPalette. The result, or a placeholder palette built
 * from values loaded in onCreate, goes to buildNotification. That method fills both layouts on a
 * background executor: button intents to the service, art, background, song text and tinted icons.
 * One NotificationCompat.Builder is created lazily and reused for every rebuild, and onCreate must
 * run before a failing load, since the fallback reads the placeholder it sets.
 */
package com.pelvefen.music.notification

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import unnamed.BackgroundExecutor
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.glide.GlideOptions
import com.pelvefen.music.glide.notification.BitmapPalette
import com.pelvefen.music.glide.notification.BitmapPaletteTranscoder
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.insets.AlbumArtHelper
import com.pelvefen.music.models.Song
import com.pelvefen.music.request.RequestHelper
import com.pelvefen.music.service.MusicService

class PlaybackNotification() : BaseNotification() {

    /**
     * Latest Glide target for the artwork load. onUpdate clears it before starting the next
     * request, so an older load still in flight cannot later rebuild the notification with the
     * previous song's art.
     */
    var target: Target<BitmapPalette>? = null

    /**
     * Created on first use by getBuilder and then shared by every rebuild, so the intents and
     * flags set in createBuilder persist while each build replaces the content views, title and
     * ongoing state.
     */
    private var builder: NotificationCompat.Builder? = null

    /**
     * These three colors hold -1 until onCreate reads them; they are used only for the fallback
     * palette when artwork fails to load.
     */
    private var placeholderBackgroundColor: Int = -1
    private var primaryTextColor: Int = -1
    private var secondaryTextColor: Int = -1
    /**
     * Assigned in onCreate; the failure path in onUpdate reads it, so a failed load before
     * onCreate would throw for an uninitialized lateinit.
     */
    private lateinit var placeholder: Drawable

    private fun buildRemoteViews(layout: Int): RemoteViews {
        // Each call makes a fresh RemoteViews for the given layout with the four buttons wired to
        // MusicService; colors, icons and text are applied afterwards by buildNotification.
        val remoteViews = RemoteViews(service.packageName, layout)

        val serviceName = ComponentName(service, MusicService::class.java)
        // Previous track
        remoteViews.setOnClickPendingIntent(
            R.id.action_prev,
            createServicePendingIntent(service, "com.example.music.rewind", serviceName)
        )

        // Play and pause
        remoteViews.setOnClickPendingIntent(
            R.id.action_play_pause,
            createServicePendingIntent(service, "com.example.music.togglepause", serviceName)
        )

        // Next track
        remoteViews.setOnClickPendingIntent(
            R.id.action_next,
            createServicePendingIntent(service, "com.example.music.skip", serviceName)
        )
        // Like the three buttons above, the favorite button sends its own action string to
        // MusicService through an explicit intent.
        remoteViews.setOnClickPendingIntent(
            R.id.action_favorite,
            createServicePendingIntent(
                service,
                "com.example.music.togglefavorite",
                serviceName
            )
        )
        return remoteViews
    }

    private fun setIconOnViews(
        iconResId: Int,
        viewId: Int,
        iconColor: Int,
        views: Array<RemoteViews>
    ) {
        // Load the icon
        var icon: Bitmap? = BitmapFactory.decodeResource(service.resources, iconResId)

        // If BitmapFactory fails to decode the resource, use ContextCompat to get the drawable
        if (icon == null) {
            val drawable: Drawable = ContextCompat.getDrawable(service, iconResId)!!
            // drawableToBitmap has no path that returns null, so the non-null assertion below
            // holds once this branch has run.
            icon = drawableToBitmap(drawable)
        }

        // Set a tinted copy of the icon on all RemoteViews
        for (view in views) {
            // tintBitmap runs once per view, so the collapsed and expanded views each receive
            // their own tinted bitmap.
            view.setImageViewBitmap(viewId, tintBitmap(icon!!, iconColor))
        }
    }

    private fun setTextColor(viewId: Int, textColor: Int, views: Array<RemoteViews>) {
        for (view in views) {
            view.setTextColor(viewId, textColor)
        }
    }

    private fun buildNotification(bitmapPalette: BitmapPalette) {
        // Playback state is read once, before the background task starts, and drives the ongoing
        // flag and the posting call.
        val isPlaying = service.isPlaying()

        // The work runs on BackgroundExecutor, so two rebuilds can reach getBuilder at once, which
        // is why its creation is synchronized.
        BackgroundExecutor.execute {
            val collapsed = buildRemoteViews(R.layout.layout_notification_collapsed)
            val expanded = buildRemoteViews(R.layout.layout_notification_expanded)

            val song = service.currentSong()

            val builder = getBuilder(service)

            builder.setCustomContentView(collapsed)
            builder.setCustomBigContentView(expanded)

            builder.setContentTitle(song.title)
            // While playing, the notification is ongoing and cannot be swiped away; once paused it
            // can, and dismissing it fires the quitservice delete intent set in createBuilder.
            builder.setOngoing(isPlaying)

            val views = arrayOf(collapsed, expanded)
            for (remoteViews in views) {
                remoteViews.setImageViewBitmap(R.id.image, bitmapPalette.bitmap)
                // RemoteViews calls setBackgroundColor by name on the root view, painting the
                // layout with the palette's background color.
                remoteViews.setInt(R.id.root, "setBackgroundColor", bitmapPalette.backgroundColor)
                bindSongText(remoteViews, song)
            }

            builder.setColor(bitmapPalette.secondaryTextColor)

            // Icons and text colors go onto the same two views before build() is called, so the
            // built notification carries them.
            applyPaletteToViews(bitmapPalette, views)

            if (!isShown()) {
                postNotification(builder.build(), isPlaying)
            }
        }
    }

    /**
     * Returns the drawable's own bitmap when it already wraps one; otherwise draws the drawable
     * into a new ARGB_8888 bitmap of its intrinsic size.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap? {
        val bitmap: Bitmap

        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }

        // A drawable without an intrinsic size, such as a ColorDrawable reporting -1, would make
        // createBitmap throw, so a 1x1 bitmap is used and the drawable fills that single pixel.
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            // Single color bitmap will be created of 1x1 pixel
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }

        val canvas = Canvas(bitmap)
        // Bounds must match the canvas or the drawable draws at whatever bounds it had; this
        // changes the bounds of the passed drawable itself.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun tintBitmap(bitmap: Bitmap, color: Int): Bitmap {
        val paint = Paint()
        // SRC_IN keeps each pixel's alpha and replaces its color: with white, an opaque black
        // pixel becomes opaque white, a pixel at alpha 128 becomes white at alpha 128, and
        // transparent pixels stay transparent.
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        // The result is a new bitmap of the same size; the input bitmap is not drawn on.
        val bitmapResult = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmapResult)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return bitmapResult
    }

    /**
     * Every icon is tinted with the palette's primary text color; title, app name and dot use the
     * primary color, subtitle and the small album line the secondary one.
     */
    private fun applyPaletteToViews(bitmapPalette: BitmapPalette, views: Array<RemoteViews>) {

        setIconOnViews(
            R.drawable.ic_rew_dark,
            R.id.action_prev,
            bitmapPalette.primaryTextColor,
            views
        )
        setIconOnViews(
            R.drawable.ic_fwd_dark,
            R.id.action_next,
            bitmapPalette.primaryTextColor,
            views
        )

        // Determine the appropriate play/pause icon
        val playPauseIconRes = if (!service.isPlaying()) {
            // The play icon is shown while paused and the pause icon while playing, reading
            // isPlaying again at this point.
            R.drawable.ic_play_black
        } else {
            R.drawable.ic_pause_black_large
        }

        // Set the play/pause icon
        setIconOnViews(
            playPauseIconRes,
            R.id.action_play_pause,
            bitmapPalette.primaryTextColor,
            views
        )

        // Apply other icons and text colors
        setIconOnViews(R.drawable.ic_oto, R.id.icon, bitmapPalette.primaryTextColor, views)

        // Determine the appropriate favorite icon
        val favoriteIconRes =
            if (AlbumArtHelper.isFavorite(service, service.currentSong())) {
                // Filled when AlbumArtHelper.isFavorite reports the current song, outlined
                // otherwise; the icon changes only when a rebuild runs this code again.
                R.drawable.ic_favorite_white
            } else {
                R.drawable.ic_favorite_border_white
            }
        setIconOnViews(favoriteIconRes, R.id.action_favorite, bitmapPalette.primaryTextColor, views)

        setTextColor(R.id.title, bitmapPalette.primaryTextColor, views)
        setTextColor(R.id.subtitle, bitmapPalette.secondaryTextColor, views)
        setTextColor(R.id.app_name, bitmapPalette.primaryTextColor, views)
        setTextColor(R.id.dot, bitmapPalette.primaryTextColor, views)
        setTextColor(
            R.id.song_title_small,
            bitmapPalette.secondaryTextColor,
            views
        )
    }

    private fun createServicePendingIntent(
        context: Context,
        action: String,
        serviceName: ComponentName?
    ): PendingIntent {
        // The explicit component delivers the intent only to MusicService, and the action string
        // tells the service which control was used.
        val intent = Intent(action)
        intent.component = serviceName
        // These PendingIntents all use request code 0 but differ by action, which PendingIntent
        // matching compares, so prev, play/pause, next, favorite and quit each get a distinct
        // PendingIntent.
        return PendingIntent.getService(context, 0, intent, 0)
    }

    // Creates the builder once and reuses it afterwards
    private fun getBuilder(service: MusicService): NotificationCompat.Builder {
        if (builder == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a builder.
            synchronized(this) {
                if (builder == null) {
                    builder = createBuilder(service)
                }
            }
        }
        return builder!!
    }

    /**
     * Colors and the placeholder need the service's context, so they are loaded here; they feed
     * the fallback palette in onUpdate.
     */
    override fun onCreate(service: MusicService) {
        super.onCreate(service)

        placeholderBackgroundColor = ContextCompat.getColor(
            service, R.color.notification_placeholder_background
        )
        primaryTextColor = ContextCompat.getColor(service, R.color.text_color_primary)
        secondaryTextColor = ContextCompat.getColor(service, R.color.text_color_secondary)
        placeholderBackgroundColor = ContextCompat.getColor(
            service, R.color.notification_placeholder_background
        )
        placeholder = ContextCompat.getDrawable(
            service,
            R.drawable.ic_song_placeholder_notification
        )!!
    }

    fun createBuilder(service: MusicService): NotificationCompat.Builder {
        // Tapping the notification opens MainActivity with the expand_panel action; CLEAR_TOP
        // brings an existing instance forward, closing activities above it, and NEW_TASK is needed
        // because the start comes from outside an activity.
        val action = Intent(service, MainActivity::class.java)
        action.action = "expand_panel"
        action.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // FLAG_UPDATE_CURRENT keeps a matching existing PendingIntent and replaces its extras with
        // this intent's.
        val clickIntent = PendingIntent.getActivity(
            service, 0, action,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Sent when the user dismisses the notification, which is possible only while it is not
        // ongoing.
        val deleteIntent = createServicePendingIntent(
            service, "com.example.music.quitservice",
            ComponentName(service, MusicService::class.java)
        )
        val builder = NotificationCompat.Builder(
            service,
            "playing_notification"
        )
        builder.setSmallIcon(R.drawable.ic_oto)
        builder.setContentIntent(clickIntent)
        builder.setDeleteIntent(deleteIntent)

        builder.setCategory(NotificationCompat.CATEGORY_SERVICE)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        // Public visibility shows the full content, including the song title, on the lock screen.
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        return builder
    }

    /**
     * The small line gets the album name, title the song title and subtitle the artist name.
     */
    fun bindSongText(remoteViews: RemoteViews, song: Song) {
        remoteViews.setTextViewText(R.id.song_title_small, song.albumName)
        remoteViews.setTextViewText(R.id.title, song.title)
        remoteViews.setTextViewText(R.id.subtitle, song.artistName)
    }

    override fun onUpdate() {
        updating = false
        service.post {
            target?.let { target -> Glide.with(service).clear(target) }
            // Art is loaded at 200x200 with CenterCrop and transcoded to a BitmapPalette; a
            // 400x300 cover, for example, is scaled to about 267x200, and about 33 pixels are cut
            // from each side.
            target = GlideRequest.createRequest(
                RequestHelper.from(Glide.with(service)), service.currentSong(), service
            )
                .apply(GlideOptions.option(BitmapPaletteTranscoder.PROCESS_BITMAP, true))
                .override(200, 200)
                .transform(CenterCrop())
                .into(object : SimpleTarget<BitmapPalette>() {
                    override fun onResourceReady(
                        resource: BitmapPalette,
                        transition: Transition<in BitmapPalette>?
                    ) {
                        // The loaded BitmapPalette is used as delivered, for both the art and the
                        // colors.
                        buildNotification(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // On failure a palette is assembled from the placeholder drawable and the
                        // three colors loaded in onCreate, so the notification is still built
                        // without artwork.
                        buildNotification(
                            BitmapPalette(
                                drawableToBitmap(placeholder)!!,
                                placeholderBackgroundColor,
                                primaryTextColor,
                                secondaryTextColor
                            )
                        )
                    }
                })
        }
    }
}
