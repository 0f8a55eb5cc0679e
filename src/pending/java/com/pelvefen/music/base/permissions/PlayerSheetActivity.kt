/*
 * Abstract activity base that hosts a bottom player sheet and keeps the surrounding layout in step
 * with it. onCreate reads the tablet flag, dimming, the divider color, two pixel sizes and the
 * now-playing theme. Player callbacks then push playback position and progress into a shared
 * PlayerViewModel and call updatePadding, which shows or hides the sheet shadow and pads the list
 * and play button depending on whether the queue is empty. onSlide toggles the navigation bar
 * divider and sets its color alpha as the sheet moves. Views and the sheet fragment are looked up
 * lazily on first access.
 */
package com.pelvefen.music.base.permissions

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelvefen.music.R
import com.pelvefen.music.fragments.player.PlayerSheetFragment
import com.pelvefen.music.models.NowPlayingTheme
import com.pelvefen.music.playback.MusicPlayer
import com.pelvefen.music.preferences.PreferencesStore
import com.pelvefen.music.service.MusicService
import com.pelvefen.music.util.DeviceUtils
import com.pelvefen.music.util.NavigationBarUtils
import com.pelvefen.music.util.ViewUtils
import com.pelvefen.music.util.remapInt
import com.pelvefen.music.widget.animation2.InterpolatorProvider
import com.pelvefen.music.widget.animation2.NavigationBarContentFrameLayout
import com.pelvefen.music.widget.opensearchview.ThemeAttrResolver

abstract class PlayerSheetActivity : PlayerBaseActivity() {
    /**
     * Holds the running margin animation so a later call to animatePadding can cancel it before
     * starting a new one.
     */
    private var animator: ValueAnimator? = null
    private var dividerColor: Int = 0

    /**
     * Tracks whether the navigation bar divider is shown, so onSlide calls NavigationBarUtils only
     * when the state changes; it starts true on phones and false on tablets.
     */
    private var dividerVisible: Boolean = false
    protected var isDimmed: Boolean = false
    var isFlagSet: Boolean = false
        private set

    protected var isTablet: Boolean = false
        private set

    private lateinit var viewModel: PlayerViewModel
    private var dimenPadding: Int = 0
    private var bottomInset: Int = 0
    /**
     * Extra bottom space that subclasses can set; updatePadding adds it to the list padding and
     * the play button margin.
     */
    protected var paddingBottom: Int = 0

    protected var nowPlayingTheme: NowPlayingTheme = NowPlayingTheme.DEFAULT

    init {
        // Return value is not used
        ColorUtils.setAlphaComponent(dividerColor, 20)
    }

    protected open var isSheetEnabled: Boolean = true

    /**
     * Resolved once on first use; a null found before the fragment exists stays cached, because
     * lazy also keeps null results.
     */
    private val playerSheetLazy: Lazy<PlayerSheetFragment?> = lazy {
        supportFragmentManager.findFragmentById(R.id.player_sheet) as PlayerSheetFragment?
    }

    protected val playerFragment: PlayerSheetFragment? get() = playerSheetLazy.value


    private val navigationLayoutLazy: Lazy<NavigationBarContentFrameLayout?> = lazy { findViewById(R.id.parent) }


    protected val navigationLayout: NavigationBarContentFrameLayout? get() = navigationLayoutLazy.value

    private val shadowViewLazy: Lazy<View?> = lazy { findViewById(R.id.player_sheet_shadow) }
    private val shadowView: View? get() = shadowViewLazy.value

    private val playButtonLazy: Lazy<View?> = lazy { findViewById(R.id.play) }
    private val playButton: View? get() = playButtonLazy.value

    private val listViewLazy: Lazy<View?> = lazy { findViewById(R.id.list) }
    private val listView: View? get() = listViewLazy.value

    /**
     * Sets the play button's bottom margin to targetPadding, either at once or over 200 ms from
     * its current margin. If the button is missing, nothing happens. A view without
     * MarginLayoutParams animates from 0.
     */
    private fun animatePadding(targetPadding: Int, animate: Boolean) {
        playButton?.run {
            if (!animate) {
                ViewUtils.setMargins(this, bottom = targetPadding)
                return
            }
            animator?.cancel()
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            animator = ValueAnimator.ofInt(params?.bottomMargin ?: 0, targetPadding).apply {
                interpolator = InterpolatorProvider.standardInterpolator()
                addUpdateListener { animation ->
                    playButton?.run {
                        ViewUtils.setMargins(this, bottom = animation.animatedValue as Int)
                    }
                }
                duration = 200
                start()
            }
        }
    }

    override fun onPlayerStateChanged() {
        super.onPlayerStateChanged()
    }

    override fun onPlayerResume() {
        super.onPlayerResume()
        // Observes the service's playback state with this activity as lifecycle owner and forwards
        // position and duration to the view model; with no service, no observer is added.
        MusicPlayer.getService()?.playbackStateLive()?.observe(
            this,
            Observer<MusicService.ServiceState> { serviceState: MusicService.ServiceState ->
                viewModel.updateProgress(serviceState.position, serviceState.duration)
            })
        viewModel.setPosition(MusicPlayer.savedPosition(), true)
        if (isSheetEnabled) {
            updatePadding()
        }
    }

    override fun onPlayerDetached() {
        super.onPlayerDetached()
        viewModel.setPosition(MusicPlayer.savedPosition(), true)
        // Assigning Unit notifies observers of detachedEvent that the player detached.
        viewModel.detachedEvent.value = Unit
    }

    override fun onPlayerVisible() {
        super.onPlayerVisible()
        if (isSheetEnabled) {
            updatePadding(true)
        }
    }

    /**
     * Back first tries to collapse the player sheet; default handling runs only when collapseSheet
     * returns false or there is no sheet fragment.
     */
    override fun onBackPressed() {
        playerFragment?.run {
            if (collapseSheet()) return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTablet = resources.getBoolean(R.bool.e)
        dividerVisible = !isTablet
        viewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        isDimmed = DeviceUtils.shouldDim(this)
        dividerColor =
            ThemeAttrResolver.resolve(this, android.R.attr.dividerHorizontal, dividerColor)
        dimenPadding = resources.getDimensionPixelSize(R.dimen.g6)
        bottomInset = resources.getDimensionPixelSize(R.dimen.fk)
        // The theme field follows the stored preference for the activity's lifecycle, and onSlide
        // reads the latest value.
        PreferencesStore.getInstance(this).observeNowPlayingTheme()
            .observe(this, Observer<NowPlayingTheme> {
                nowPlayingTheme = it
            })
    }

    /**
     * Example: with an empty queue and paddingBottom 0, the shadow hides, the list padding is 0
     * and the button margin becomes bottomInset. With a non-empty queue, dimenPadding 56 and
     * paddingBottom 10, the list padding is 66 and the margin is bottomInset + 66.
     */
    protected fun updatePadding(animate: Boolean = false) {
        val padding = if (MusicPlayer.getQueue().isEmpty()) {
            shadowView?.run {
                ViewUtils.hide(this)
            }
            listView?.apply {
                // The label is needed because inside apply the bare paddingBottom would mean the
                // list view's own padding.
                setPadding(paddingLeft, paddingTop, paddingRight, this@PlayerSheetActivity.paddingBottom)
            }
            paddingBottom
        } else {
            shadowView?.run { ViewUtils.show(this) }
            val bottom = dimenPadding + paddingBottom
            listView?.apply {
                setPadding(paddingLeft, paddingTop, paddingRight, bottom)
            }
            bottom
        }
        animatePadding(bottomInset + padding, animate)
    }

    override fun onSlide(view: View, slideOffset: Float) {
        super.onSlide(view, slideOffset)
        // On phones with a non-default theme, the divider hides once slideOffset passes 0.85 and
        // shows again at or below it.
        if (!isTablet && nowPlayingTheme != NowPlayingTheme.DEFAULT) {
            if (slideOffset > 0.85F) {
                if (dividerVisible) {
                    NavigationBarUtils.setDividerVisible(this, false)
                    dividerVisible = false
                }
            } else if (!dividerVisible) {
                NavigationBarUtils.setDividerVisible(this, true)
                dividerVisible = true
            }
        }
        // The divider alpha is derived from slideOffset through remapInt with outputs 0 to 255 and
        // a 0 to 0.5 range argument, and is reapplied on every slide, tablets included.
        navigationLayout?.setNavigationBarDividerColor(
            ColorUtils.setAlphaComponent(
                dividerColor, remapInt(
                    offset = slideOffset,
                    max = 255,
                    min = 0,
                    newRangeMin = 0F,
                    newRangeMax = 0.5F
                )
            )
        )

    }

    /**
     * Lets other code collapse the sheet; the result of collapseSheet is dropped, and nothing
     * happens without a sheet fragment.
     */
    fun collapsePlayerSheet() {
        playerFragment?.collapseSheet()
    }
}
