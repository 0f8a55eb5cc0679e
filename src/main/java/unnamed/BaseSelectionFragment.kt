/*
 * Base for screens that list items of type T and have a toolbar, a selection mode and a cover
 * thumbnail. onViewCreated resolves the accent and elevated surface colors, registers the back
 * callback and routes the toolbar's menu clicks to this fragment. It also builds a
 * SelectionDelegate whose state is observed for the view's lifetime. Menu actions go to
 * MainActivity.handleMenuAction, which gets the selected items from onMenuItemClick or every item
 * from handleMenuItem. loadCover and onDestroyView both advance requestCounter, the number each
 * CoverTarget is created with.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Choreographer
import android.view.MenuItem
import android.view.View
import android.graphics.Color
import androidx.annotation.MenuRes
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import app.codec.NPFog
import com.google.android.material.elevation.ElevationOverlayProvider
import com.bumptech.glide.RequestBuilder as ImageRequestBuilder
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener

abstract class BaseSelectionFragment<T> : MainContentFragment<ToolbarBinding>(R.layout.bs), OnMenuItemClickListener, SelectionHost {
    /**
     * Assigned in onViewCreated; the AutoClearedValue delegate is bound to this fragment.
     */
    var selectionDelegate: SelectionDelegate by AutoClearedValue(
        this
    )

    /**
     * Set in onViewCreated from a color resource.
     */
    @JvmField
    var accentColor = 0

    /**
     * Theme surface color with the elevation overlay for R.dimen.ad6 composited in; set in
     * onViewCreated.
     */
    @JvmField
    var themeColor = 0

    /**
     * Created in onViewCreated around the toolbar and set back to null in onDestroyView.
     */
    @JvmField
    var actionModeHelper: ActionModeHelper? = null

    /**
     * Incremented for every cover load and when the view is destroyed, so stale cover results can be told apart.
     */
    @JvmField
    var requestCounter = 0

    /**
     * Registered with the back dispatcher against the view lifecycle, and also passed to
     * FragmentUtils.addBackHandler.
     */
    @JvmField
    val backPressedCallback: ScrollObserver = ScrollObserver(this, 1)

    abstract fun items(): List<T>

    @MenuRes
    open fun getMenuResId(): Int {
        return R.menu.k
    }

    /**
     * The counter is advanced before the load starts, so each CoverTarget gets its own request
     * number. The builder is cloned so that the 48x48 override does not change the caller's
     * builder.
     */
    fun loadCover(builder: ImageRequestBuilder<Bitmap>) {
        val request = ++requestCounter
        @Suppress("UNCHECKED_CAST")
        val resized = builder.clone().override(48, 48) as ImageRequestBuilder<Bitmap>
        resized.into(
            CoverTarget(this, request)
        )
    }

    /** A cover asked for with loadCover arrived while it was still the latest. */
    open fun onCoverLoaded(cover: Bitmap) {
    }

    /** The detail layout's views, while the view exists. */
    val toolbar: ToolbarBinding?
        get() = if (view != null) binding else null

    /**
     * Returns false when nothing is selected, which leaves the click unhandled; otherwise the
     * activity handles the action for the selected items.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val data = getSelectedItems()
        if (data.isEmpty()) {
            return false
        }
        val activity = FragmentUtils.requireHostActivity(this)
        return (activity as MainActivity).handleMenuAction(item.itemId, data)
    }

    /**
     * Acts on every item from items(), not just the selection.
     */
    override fun handleMenuItem(item: MenuItem): Boolean {
        val activity = FragmentUtils.requireHostActivity(this)
        val items = items()
        return (activity as MainActivity).handleMenuAction(item.itemId, items)
    }

    /**
     * Marked final, so subclasses cannot skip this restart. When the collage is shown and not
     * animating, it is marked animating, its frame time is reset to 0 and a frame callback is
     * posted. The isAnimating check keeps a second resume from posting a duplicate callback.
     */
    final override fun onResume() {
        super.onResume()

        val binding = toolbar as ToolbarBinding?
        if (binding != null) {
            val collage = binding.collage
            if (collage != null && collage.isShown && !collage.isAnimating) {
                collage.isAnimating = true
                collage.lastFrameTime = 0L
                Choreographer.getInstance().postFrameCallback(collage.frameCallback)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.accentColor = requireContext().getColor(NPFog.d(R.color.a2n))
        val context = requireContext()
        val array = context.theme.obtainStyledAttributes(intArrayOf(R.attr.i4))
        // Opaque black is kept when the attribute is missing or getColor throws.
        var color = Color.BLACK
        try {
            color = array.getColor(0, Color.BLACK)
        } catch (ignored: Exception) {
        } finally {
            array.recycle()
        }
        val dimension = context.resources.getDimension(R.dimen.ad6)
        // compositeOverlayIfNeeded changes the color only when the theme's elevation overlay
        // applies to it.
        this.themeColor = ElevationOverlayProvider(context).compositeOverlayIfNeeded(color, dimension)
        val backPressedCallback = backPressedCallback
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )
        FragmentUtils.addBackHandler(
            (toolbar!! as ToolbarBinding).toolbar, requireActivity(), backPressedCallback
        )
        (toolbar!! as ToolbarBinding).toolbar.setOnMenuItemClickListener(this)
        actionModeHelper = ActionModeHelper((toolbar!! as ToolbarBinding).toolbar)
        (toolbar!! as ToolbarBinding)
            .appBar?.addOnOffsetChangedListener(AppBarListener(this, 1))
        val dpContext = requireContext()
        val titleSizeLimit = resources.getDimensionPixelSize(R.dimen.i6)
        // Auto-sized title text ranges from 24dp up to the smaller of R.dimen.i6 and 48dp, in 1px
        // steps. For example, if i6 is 120px and 48dp converts to 96px, the maximum is 96px.
        val limitPixels = Math.min(titleSizeLimit, ViewHelpers.dpToPixels(48.0f, dpContext).toInt())
        (toolbar!! as ToolbarBinding).title.setAutoSizeTextTypeUniformWithConfiguration(
            ViewHelpers.dpToPixels(24.0f, dpContext).toInt(), limitPixels, 1, 0
        )
        val stub = (toolbar!! as ToolbarBinding).stubHolder.stub
        val controller = SelectionToolbarController(
            stub, (toolbar!! as ToolbarBinding).toolbar, 12
        )
        val owner = viewLifecycleOwner
        val menuRes = getMenuResId()
        selectionDelegate = SelectionDelegate(
            this,
            owner,
            this,
            menuRes,
            controller,
        )
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed.
        selectionDelegate.selectionState.observe(
            viewLifecycleOwner,
            LiveDataObserver2(SelectionChangeCallback(9, this), 3)
        )
    }

    override fun onDestroyView() {
        actionModeHelper = null
        // Bumping the counter leaves any cover still in flight with an outdated number.
        requestCounter++
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun heightRatio(view: View?, sizeOfCollage: Float): Float {
            return (view?.height ?: 0) * 1.0f / sizeOfCollage
        }
    }
}
