/*
 * Sets up and drives the main screen's navigation drawer. The constructor registers the controller
 * as a drawer listener and sizes the drawer panel. The drawer's contents are inflated from a stub
 * the first time the drawer slides open. At that point the item rows are built and stored in
 * itemViews by id, and observers on the view models and prefs are attached. applyTopMargins,
 * onItemSelected and updateCornerRadius read drawerBinding or itemViews filled by that first
 * slide, so they assume the stub has already been inflated.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.GravityCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope

import com.pelvefen.music.R
import com.pelvefen.music.activities.base.MusicServiceViewModel
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.activities.main.MainActivityViewModel

import java.text.NumberFormat
import java.util.Locale

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.coroutines.launch

/**
 * Extends BaseDrawerController so init can pass it to addDrawerListener and it receives
 * onDrawerSlide.
 */
class DrawerMenuController(
    val mainViews: MainScreenViews,
    val activity: MainActivity,
    val prefs: PrefsStore,
    val mainViewModel: MainActivityViewModel,
    val musicViewModel: MusicServiceViewModel,
    val playerViewModel: PlayerViewModel,
    val actions: MainActivityActions
) : BaseDrawerController() {

    /**
     * Assigned only in onDrawerSlide on first inflation; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var drawerBinding: DrawerContentBinding
    /**
     * Rows are added to the drawer container in this order. The last flag marks checkable entries,
     * and only those (library, folders, playing queue) move the activated highlight in
     * onItemSelected.
     */
    val drawerItems = listOf(
        DrawerMenuItem(R.id.library, R.string.kj, R.drawable.oo, true),
        DrawerMenuItem(R.id.folders, R.string.hq, R.drawable.nw, true),
        DrawerMenuItem(R.id.playing_queue, R.string.rm, R.drawable.ti, true),
        DrawerMenuItem(R.id.equalizer, R.string.gs, R.drawable.nl, false),
        DrawerMenuItem(R.id.listeningStats, R.string.km, R.drawable.v8, false),
        DrawerMenuItem(R.id.scan, R.string.ub, R.drawable.u9, false),
        DrawerMenuItem(R.id.settings, R.string.uw, R.drawable.ue, false),
        DrawerMenuItem(R.id.about, R.string.a2, R.drawable.oi, false),
        DrawerMenuItem(R.id.donate, R.string.fl, R.drawable.p5, false)
    )
    /**
     * Filled once during inflation and empty until the drawer first slides.
     */
    val itemViews = mutableMapOf<Int, DrawerItemBinding>()
    /**
     * Groups digits by the default locale, e.g. 1234 shows as 1,234 in an English locale.
     */
    val numberFormat: NumberFormat = NumberFormat.getIntegerInstance(Locale.getDefault())
    var drawerView: View? = null
    /**
     * Added to the header's avatar and title top margins by applyTopMargins.
     */
    var topInset = 0
    /**
     * Applied as the drawer root's bottom padding when the contents inflate.
     */
    var bottomPadding = 0

    init {
        val layout = mainViews.drawerLayout
        layout.addDrawerListener(this)
        layout.post(MultiTaskRunnable(6, this))
        val drawerContent = mainViews.drawerContent
        drawerContent.setOnClickListener(DrawerClickListener(0, this))
        // Example: a 1080px-wide screen at density 3 gives min(1080, 1080 - 168) = 912px.
        val widthPixels = activity.resources.displayMetrics.widthPixels
        // At most 360dp wide, leaving at least 56dp of the screen uncovered
        val drawerWidth = min(
            dpToPixels(360f, activity).roundToInt(),
            widthPixels - dpToPixels(56f, activity).roundToInt()
        )
        // Skips the update when the screen is too narrow to leave a positive width or the width
        // already matches.
        if (drawerWidth > 0 && drawerWidth != drawerContent.layoutParams.width) {
            drawerContent.updateLayoutParams<ViewGroup.LayoutParams> { width = drawerWidth }
        }
    }

    override fun onDrawerSlide(slideOffset: Float) {
        // A closed drawer (offset 0) does nothing, and any slide after the stub is inflated
        // returns early, so the block below runs at most once.
        if (!(slideOffset > 0f) || mainViews.drawerStub.isInflated) return

        // If the stub has no view to inflate, nothing is built and drawerBinding stays unset.
        val inflated = mainViews.drawerStub.viewStub?.inflate() ?: return
        val binding = DrawerContentBinding.bind(inflated).also { drawerBinding = it }

        binding.root.applyPadding(bottom = bottomPadding)
        // Must follow the binding assignment because applyTopMargins reads drawerBinding.
        applyTopMargins()

        // Deferred until layout so the view is attached and rootWindowInsets can be read for the
        // corner calculation.
        drawerBinding.root.doOnLayout { updateCornerRadius(this) }

        val inflater = LayoutInflater.from(drawerBinding.root.context)
        drawerItems.forEach { item ->
            val itemBinding = DrawerItemBinding.inflate(inflater, drawerBinding.container)
            val itemView = itemBinding.root
            val title = itemBinding.title
            val icon = itemBinding.icon
            val itemId = item.id

            icon.setImageResource(item.iconRes)
            title.setText(item.title)
            itemBinding.badge.visibility = View.GONE
            // Library starts as the activated row with weight 700, other rows 500. onItemSelected
            // later moves the activation but never changes these weights.
            itemView.isActivated = itemId == R.id.library
            title.typeface = FontUtils.getTypeface(
                title.context,
                if (itemId == R.id.library) 700 else 500
            )
            itemView.setOnClickListener(ActionClickListener(this, 12, item))
            // Keyed by id so onItemSelected can toggle every row.
            itemViews[itemId] = itemBinding
        }

        val header = drawerBinding.header
        header.avatar.setOnClickListener(DrawerHeaderClickListener(this, 1))
        // These observers are tied to the activity's lifecycle and registered once, since this
        // block runs only on first inflation.
        musicViewModel.playingFlow.asLiveData().observe(activity, IndexedCallback(header, 14, this))
        playerViewModel.queueFlow.observe(activity, DrawerCallback(this, 0))
        musicViewModel.messageEvents.observe(activity, DrawerCallback(this, 1))
        val errorEvents = mainViewModel.errorEvents
        // Error events are collected as a flow in the activity's lifecycle scope rather than
        // observed as LiveData.
        activity.lifecycleScope.launch(block = LifecycleCollectTask(activity, errorEvents, null, this, 4))
        prefs.showVolumeBarHolder.observe(activity, DrawerCallback(this, 2))
    }

    /**
     * Pushes the header below the top inset. For example, with topInset 72px at density 3, the
     * avatar margin becomes 60 + 72 = 132px and the title margin 108 + 72 = 180px.
     */
    fun applyTopMargins() {
        val header = drawerBinding.header
        header.avatar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = dpToPixelsInt(20f, activity) + topInset
        }
        header.title.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = dpToPixelsInt(36f, activity) + topInset
        }
    }

    fun setDrawerOpen(open: Boolean) {
        val layout = mainViews.drawerLayout
        // runCatching drops any exception thrown by openDrawer or closeDrawer instead of letting
        // it propagate.
        runCatching {
            if (open) layout.openDrawer(GravityCompat.START) else layout.closeDrawer(GravityCompat.START)
        }
    }

    /** Closes the drawer before a picked item is acted on. */
    fun closeDrawer(animate: Boolean) {
        mainViews.drawerLayout.closeDrawer(GravityCompat.START, animate)
    }

    /** Highlights the picked place and lets the activity act on the item's id. */
    fun onItemSelected(itemId: Int) {
        // first throws NoSuchElementException for an id not in drawerItems. For a checkable id,
        // that row becomes activated and every other row is cleared; non-checkable ids keep the
        // current highlight.
        if (drawerItems.first { it.id == itemId }.checkable) {
            itemViews.forEach { (id, binding) -> binding.root.isActivated = id == itemId }
        }
        // Runs for every id, checkable or not.
        actions.invoke(itemId)
    }

    fun setBadgeCount(binding: DrawerItemBinding, count: Int) {
        val badge = binding.badge
        // Zero or negative counts hide the badge; positive counts show the formatted number.
        if (count <= 0) {
            badge.visibility = View.GONE
        } else {
            badge.text = numberFormat.format(count)
            badge.visibility = View.VISIBLE
        }
    }

    companion object {

        // Rounds the drawer's outer corners at least as much as the display's own corners
        @JvmStatic
        fun updateCornerRadius(controller: DrawerMenuController) {
            val drawerView = controller.drawerBinding.root
            // A background that is not a GradientDrawable is left untouched.
            val drawableBg = drawerView.background as? GradientDrawable ?: return
            val minRadius = dpToPixels(28f, controller.activity)
            // Rounded-corner insets exist only from API 31; earlier devices use just the 28dp
            // minimum.
            val deviceRadius = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val insets = drawerView.rootWindowInsets
                // Positions 0 to 3 are the four display corners. Absent corners are dropped and
                // the largest radius wins, or 0 if none are reported.
                listOf(0, 1, 2, 3).mapNotNull { position ->
                    insets?.getRoundedCorner(position)?.radius?.toFloat()
                }.maxOrNull() ?: 0f
            } else {
                0f
            }
            val target = max(minRadius, deviceRadius)
            // Mutating first keeps the new radii from affecting other drawables that share the
            // same constant state.
            drawableBg.mutate()
            // cornerRadii holds x,y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the right-hand corners round. For example, a 120px display radius over an
            // 84px minimum gives 120 on both right corners.
            drawableBg.cornerRadii = floatArrayOf(0f, 0f, target, target, target, target, 0f, 0f)
            // Refreshes the outline so clipping and shadow follow the new corners.
            drawerView.invalidateOutline()
        }
    }
}
