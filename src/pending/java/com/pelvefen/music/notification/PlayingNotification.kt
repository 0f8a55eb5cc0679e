/*
 * Builds and posts the media-playback notification for MusicService. It uses custom collapsed and
 * expanded RemoteViews that show the current song's title, artist and album, with previous,
 * play/pause, next and favorite buttons wired as PendingIntents back to the service. initResources
 * must run before show, since it loads the fallback colors and placeholder drawable that the
 * load-failure path uses. show reads the current song, builds both views and the
 * NotificationCompat builder, and starts an asynchronous Glide load of a BitmapPalette for the
 * artwork. When that load finishes or fails, setPalette paints both views in the palette's colors
 * and rebuilds the notification.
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
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.glide.notification.BitmapPalette
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.models.Song
import com.pelvefen.music.playback.MusicPlayer
import com.pelvefen.music.service.MusicService
import com.pelvefen.music.util.FavoriteManager

class PlayingNotification : BaseNotification() {
    /**
     * Created fresh in show(); setPalette and the Glide callbacks use it, so none of them may run
     * before the first show().
     */
    private lateinit var builder: NotificationCompat.Builder
    /**
     * Both views are replaced on each show(); the tinting helpers update whichever of them exist,
     * skipping a null one through the safe call.
     */
    private var collapsedView: RemoteViews? = null
    private var expandedView: RemoteViews? = null
    /**
     * Fallback colors stay -1 until initResources loads them; they feed the BitmapPalette built
     * when artwork loading fails.
     */
    private var primaryColor = -1
    private var accentColor = -1
    private lateinit var placeholder: Drawable
    private var secondaryColor = -1
    /**
     * Captured by show(); applyPaletteToButtons dereferences it with !!, so palette work needs
     * show() to have run first.
     */
    private var song: Song? = null

    private fun setTextColors(resId: Int, color: Int) {
        collapsedView?.setTextColor(resId, color)
        expandedView?.setTextColor(resId, color)
    }

    /**
     * Applies a loaded or fallback palette to both views: artwork bitmap and background, then
     * retinted icons and text. The builder's accent color becomes the secondary text color. The
     * notification is then rebuilt and posted again so the changes appear, unless isEnabled()
     * returns true.
     */
    private fun setPalette(palette: BitmapPalette) {
        collapsedView?.setImageViewBitmap(R.id.image, palette.bitmap)
        expandedView?.setImageViewBitmap(R.id.image, palette.bitmap)
        collapsedView?.setInt(R.id.root, "setBackgroundColor", palette.backgroundColor)
        expandedView?.setInt(R.id.root, "setBackgroundColor", palette.backgroundColor)
        builder.setColor(palette.secondaryTextColor)
        applyPaletteToButtons(palette)
        if (isEnabled()) return
        val notification = builder.build()
        updateNotification(notification)
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size drawn with SRC_IN: each pixel keeps the
     * source's alpha but takes the given color. A half-transparent icon pixel becomes the target
     * color at half opacity, and src itself is not changed.
     */
    private fun tintBitmap(src: Bitmap, color: Int): Bitmap {
        val paint = Paint()
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        val bitmap = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(src, 0f, 0f, paint)
        return bitmap
    }

    /**
     * Both layouts get the same text and the same four click actions; the small title line shows
     * the album name, not the song title.
     */
    private fun createRemoteViews(layoutId: Int, song: Song): RemoteViews {
        val remoteViews = RemoteViews(service.packageName, layoutId)
        remoteViews.setTextViewText(R.id.song_title_small, song.albumName)
        remoteViews.setTextViewText(R.id.title, song.title)
        remoteViews.setTextViewText(R.id.subtitle, song.artistName)

        // Each button targets MusicService explicitly, carrying only an action string that tells
        // the service what to do.
        val componentName = ComponentName(service, MusicService::class.java)
        remoteViews.setOnClickPendingIntent(
            R.id.action_prev,
            createServicePendingIntent(service, "com.pelvefen.music.rewind", componentName)
        )
        remoteViews.setOnClickPendingIntent(
            R.id.action_play_pause,
            createServicePendingIntent(service, "com.pelvefen.music.togglepause", componentName)
        )
        remoteViews.setOnClickPendingIntent(
            R.id.action_next,
            createServicePendingIntent(service, "com.pelvefen.music.skip", componentName)
        )
        remoteViews.setOnClickPendingIntent(
            R.id.action_favorite,
            createServicePendingIntent(
                service,
                "com.pelvefen.music.togglefavorite",
                componentName
            )
        )

        return remoteViews
    }

    /**
     * BitmapFactory returns null for resources it cannot decode as raster images, such as vector
     * XML drawables; those are rendered through drawableToBitmap instead, then tinted separately
     * for each view.
     */
    private fun setTintedIcon(icon: Int, viewId: Int, color: Int) {
        var bitmap = BitmapFactory.decodeResource(service.resources, icon)
        if (bitmap == null) {
            bitmap = drawableToBitmap(ContextCompat.getDrawable(service, icon)!!)
        }
        collapsedView?.setImageViewBitmap(viewId, tintBitmap(bitmap, color))
        expandedView?.setImageViewBitmap(viewId, tintBitmap(bitmap, color))
    }

    private fun createServicePendingIntent(
        context: Context,
        action: String,
        componentName: ComponentName?,
    ): PendingIntent {
        val intent = Intent(action)
        intent.component = componentName
        // All callers pass request code 0, but the intents differ by action, so each action still
        // gets its own PendingIntent rather than sharing one.
        return PendingIntent.getService(context, 0, intent, 0)
    }

    private fun applyPaletteToButtons(palette: BitmapPalette) {
        setTintedIcon(R.drawable.qj, R.id.action_prev, palette.primaryTextColor)
        setTintedIcon(R.drawable.q0, R.id.action_next, palette.primaryTextColor)
        // The play/pause icon reflects MusicPlayer.isPlaying() at the moment the palette is
        // applied, not later playback changes.
        setTintedIcon(
            if (!MusicPlayer.isPlaying()) R.drawable.qf else R.drawable.qd,
            R.id.action_play_pause, palette.primaryTextColor
        )
        setTintedIcon(R.drawable.jz, R.id.icon, palette.primaryTextColor)
        // The favorite icon is chosen from the song's favorite state at palette time; any result
        // other than true falls to the second icon.
        setTintedIcon(
            if (FavoriteManager.isFavorite(
                    service,
                    song!!
                ) == true
            ) R.drawable.iq else R.drawable.io,
            R.id.action_favorite, palette.primaryTextColor
        )

        setTextColors(R.id.title, palette.primaryTextColor)
        setTextColors(R.id.subtitle, palette.secondaryTextColor)
        setTextColors(R.id.app_name, palette.primaryTextColor)
        setTextColors(R.id.dot, palette.primaryTextColor)
        setTextColors(R.id.song_title_small, palette.secondaryTextColor)
    }

    override fun initResources(service: MusicService) {
        super.initResources(service)

        // These three colors and the placeholder back the fallback palette that show() builds when
        // artwork cannot be loaded.
        primaryColor = ContextCompat.getColor(service, R.color.i0)
        secondaryColor = ContextCompat.getColor(service, R.color.lj)
        accentColor = ContextCompat.getColor(service, R.color.lk)

        primaryColor = ContextCompat.getColor(service, R.color.i0)
        placeholder = ContextCompat.getDrawable(service, R.drawable.l_)!!
    }

    /**
     * A BitmapDrawable's own bitmap is returned directly. Any other drawable is drawn onto a fresh
     * ARGB_8888 bitmap sized to its intrinsic dimensions.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }

        // Drawables without an intrinsic size, such as a plain color drawable reporting -1, get a
        // 1x1 bitmap, which the drawable fills after setBounds.
        val bitmap: Bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(
                1,
                1,
                Bitmap.Config.ARGB_8888
            ) // Single color bitmap will be created of 1x1 pixel
        } else {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    override fun show() {
        // Every call rebuilds views, intents and builder from service.currentSong, which must not
        // be null because it is dereferenced with !!.
        updating = false
        song = service.currentSong
        collapsedView = createRemoteViews(R.layout.dw, song!!)
        expandedView = createRemoteViews(R.layout.dx, song!!)
        // Tapping the notification opens MainActivity with the expand_panel action. CLEAR_TOP
        // removes activities above an existing MainActivity, and FLAG_UPDATE_CURRENT refreshes the
        // extras of a matching existing PendingIntent.
        val action = Intent(service, MainActivity::class.java)
        action.action = "expand_panel"
        action.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val clickIntent = PendingIntent.getActivity(
            service,
            0,
            action,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Swiping the notification away sends the quit action to MusicService.
        val deleteIntent = createServicePendingIntent(service, "com.pelvefen.music.quitservice", ComponentName(service, MusicService::class.java))

        builder = NotificationCompat.Builder(
            service,
            "playing_notification"
        )
        builder.setSmallIcon(R.drawable.jz)
        builder.setContentIntent(clickIntent)
        builder.setDeleteIntent(deleteIntent)
        builder.setCategory(NotificationCompat.CATEGORY_SERVICE)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.setCustomContentView(collapsedView)
        builder.setContentTitle(song!!.title)
        builder.setCustomBigContentView(expandedView)
        // The notification is ongoing, and so cannot be swiped away, only if playback was active
        // when show() ran; the delete intent can therefore fire only for a notification shown
        // while paused.
        builder.setOngoing(MusicPlayer.isPlaying())

        // The artwork is requested as a square of this pixel size, passed as both width and height
        // to the SimpleTarget below.
        val bigNotificationImageSize =
            service.resources.getDimensionPixelSize(R.dimen.li)

        val request = GlideRequest.createRequest(
            Glide.with(service).`as`(BitmapPalette::class.java),
            song!!, service
        )

        // The load runs asynchronously, so these callbacks arrive after the first build below;
        // each ends in setPalette, which posts the colored version.
        request.into(object :
            SimpleTarget<BitmapPalette>(
                bigNotificationImageSize,
                bigNotificationImageSize
            ) {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                setPalette(
                    BitmapPalette(
                        drawableToBitmap(placeholder),
                        primaryColor,
                        secondaryColor,
                        accentColor
                    )
                )
            }

            override fun onResourceReady(
                resource: BitmapPalette,
                glideAnimation: Transition<in BitmapPalette>?,
            ) {
                setPalette(resource)
            }
        })

        // This first post carries no artwork colors, so the notification can appear before Glide
        // finishes; it is skipped when isEnabled() returns true.
        if (isEnabled()) return
        val notification = builder.build()
        updateNotification(notification)
    }
}
