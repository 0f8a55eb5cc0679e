/*
 * Builds a search overlay that inflates its own layout of scrim, toolbar, text field, clear button
 * and content area, then routes any later child views into that content area. State moves between
 * HIDDEN, SHOWING, SHOWN and HIDING through setTransitionState, which notifies each registered
 * TransitionListener. show and hide hand the animated part to a TransitionController, while
 * setVisible jumps straight to SHOWN or HIDDEN. An OpenSearchBar can be linked directly or through
 * the CoordinatorLayout Behavior; after that, clicking the bar calls show, and the toolbar icon
 * crossfades from the bar's icon to a back arrow unless a DrawerArrowDrawable is already set. Text
 * and root visibility are saved in SavedState and restored through setText and setVisible.
 */
package com.pelvefen.music.widget.opensearchview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.pelvefen.music.R
import com.google.android.material.internal.ContextUtils
import com.google.android.material.internal.FadeThroughDrawable as CrossfadeDrawable
import com.pelvefen.music.insets.ToolbarUtils
import com.pelvefen.music.widget.opensearchbar.OpenSearchBar
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import java.util.LinkedHashSet

class OpenSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.openSearchViewStyle,
) : FrameLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {
    /**
     * Keeps listeners in insertion order, and adding the same instance twice keeps one entry, so
     * that listener is notified once per change.
     */
    private val transitionListeners: LinkedHashSet<TransitionListener> = LinkedHashSet<TransitionListener>()
    private var searchBar: OpenSearchBar? = null
    /**
     * Holds adjust-resize only until onFinishInflate reads the hosting window's actual mode
     * through setSoftInputMode.
     */
    private var softInputMode: Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    private val behavior: Behavior
    private val animateOnShow: Boolean
    private val showKeyboardOnFocus: Boolean
    private val useContentContainer: Boolean

    val scrim: View
    val rootLayout: ClippableRoundedCornerLayout
    private val background: View?
    private val statusBarSpacer: View
    val toolbarContainer: FrameLayout
    val toolbar: Toolbar
    val dummyToolbar: Toolbar
    val searchPrefix: TextView
    val editText: EditText
    var clearButton: ImageButton
    val divider: View
    val contentContainer: TouchObserverFrameLayout

    private val animateNavigationIcon: Boolean
    private val transitionController: TransitionController

    /**
     * Starts at HIDDEN. Changes made through setTransitionState notify listeners, but a direct
     * assignment to this public property does not.
     */
    var currentTransitionState: TransitionState? = TransitionState.HIDDEN

    private val backgroundDrawable: com.google.android.material.shape.MaterialShapeDrawable?

    init {
        // Built from the same attrs, and a CoordinatorLayout parent obtains it through
        // getBehavior.
        behavior = Behavior(context, attrs)
        // The Widget_GoogleMaterial_OpenSearchView style is used when the theme attribute supplies
        // no style.
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.OpenSearchView,
            defStyleAttr,
            R.style.Widget_GoogleMaterial_OpenSearchView
        )
        // -1 marks an absent text appearance, and applyTextAttributes skips setTextAppearance in
        // that case.
        val textAppearanceResId: Int = attributes.getResourceId(0, -1)
        val initialText: String? = attributes.getString(1)
        val hint: String? = attributes.getString(2)
        val searchPrefixText: String? = attributes.getString(7)
        // Missing booleans take the defaults shown: navigation-icon animation, animate-on-show and
        // keyboard-on-focus are on, while icon removal and the forced closed action are off.
        val forceClosedAction: Boolean = attributes.getBoolean(8, false)
        animateNavigationIcon = attributes.getBoolean(4, true)
        animateOnShow = attributes.getBoolean(3, true)
        val removeNavigationIcon: Boolean = attributes.getBoolean(6, false)
        showKeyboardOnFocus = attributes.getBoolean(5, true)
        // Recycled before any view lookup, since every needed value is already copied into locals
        // or fields.
        attributes.recycle()

        // While inflating, useContentContainer still holds its JVM default of false. addView
        // therefore places the layout's own children in this FrameLayout, not in the content
        // container, which has not been looked up yet.
        LayoutInflater.from(context).inflate(R.layout.open_search_view, this)
        // Children added after inflating the layout go into the content container.
        useContentContainer = true

        scrim = findViewById(R.id.open_search_view_scrim)
        rootLayout = findViewById(R.id.open_search_view_root)
        background = findViewById(R.id.open_search_view_background)
        statusBarSpacer = findViewById(R.id.open_search_view_status_bar_spacer)
        toolbarContainer = findViewById(R.id.open_search_view_toolbar_container)
        toolbar = findViewById(R.id.open_search_view_toolbar)
        dummyToolbar = findViewById(R.id.open_search_view_dummy_toolbar)
        searchPrefix = findViewById(R.id.open_search_view_search_prefix)
        editText = findViewById(R.id.open_search_view_edit_text)
        clearButton = findViewById(R.id.open_search_view_clear_button)
        divider = findViewById(R.id.open_search_view_divider)
        contentContainer = findViewById(R.id.open_search_view_content_container)

        // Created before the rest of setup. show, hide and setUpWithOpenSearchBar later delegate
        // to it.
        transitionController = TransitionController(this)
        backgroundDrawable =
            com.google.android.material.shape.MaterialShapeDrawable.createWithElevationOverlay(context)

        // Turning off child and padding clipping lets child views draw past this view's bounds and
        // padding.
        setClipChildren(false)
        setClipToPadding(false)
        setupRootTouchBlocker()
        updateBackgroundElevation()
        setSearchPrefixText(searchPrefixText)
        applyTextAttributes(textAppearanceResId, initialText, hint)
        // The icon chosen here is replaced by updateNavigationIcon on attach or when a bar is
        // linked, unless it is a DrawerArrowDrawable.
        setupNavigationIcon(forceClosedAction, removeNavigationIcon)
        setupClearButton()
        initContentContainer()
        setupTouchHandling()
        // Sized once from the system status bar dimension during construction. Nothing in this
        // class resizes it afterwards.
        updateStatusBarSpacerHeight()
    }

    /**
     * Stores the bar, lets the controller attach to it and makes a bar click open this view. It
     * then rebuilds the crossfade icon and the background from the bar's state.
     */
    fun setUpWithOpenSearchBar(searchBar: OpenSearchBar?) {
        this.searchBar = searchBar
        this.transitionController.setupWithSearchBar(searchBar)
        searchBar?.setOnClickListener(SearchBarClickListener())
        updateNavigationIcon()
        updateBackgroundElevation()
    }

    /** The fragment's back handling follows this view's transitions. */
    fun attach(fragment: com.pelvefen.music.fragments.main.main.MainFragment) {
        // Fires on every state change, including SHOWING and HIDING, so the fragment refreshes its
        // back callback four times over one full show-and-hide cycle.
        addTransitionListener(object : TransitionListener {
            override fun onTransitionStateChanged(searchView: OpenSearchView?, previousState: TransitionState?, newState: TransitionState?) {
                fragment.updateBackCallback()
            }
        })
    }

    fun show() {
        // Ignored while the view is already shown or opening, so repeated taps on the bar do not
        // restart the transition.
        if (this.currentTransitionState == TransitionState.SHOWN || this.currentTransitionState == TransitionState.SHOWING) {
            return
        }
        this.transitionController.show()
    }

    fun hide() {
        if (this.currentTransitionState == TransitionState.HIDDEN || this.currentTransitionState == TransitionState.HIDING) {
            return
        }
        // The text is cleared before the hide transition starts, so the next show opens with an
        // empty field and the clear button hidden.
        this.clearText()
        this.transitionController.hide()
    }

    fun setTransitionState(newState: TransitionState) {
        val previousState: TransitionState? = this.currentTransitionState
        // Same-state calls return early, so listeners see only real changes. For example, calling
        // setVisible(true) twice notifies them once.
        if (previousState == newState) {
            return
        }
        this.currentTransitionState = newState

        // Iterating a copy lets a listener add listeners during the callback without a
        // ConcurrentModificationException. Newly added listeners are first notified on the next
        // change.
        val listeners: MutableCollection<TransitionListener> = LinkedHashSet<TransitionListener>(this.transitionListeners)
        for (listener in listeners) {
            listener.onTransitionStateChanged(this, previousState, newState)
        }
    }

    fun addTransitionListener(listener: TransitionListener) {
        this.transitionListeners.add(listener)
    }

    val text: Editable?
        get() = this.editText.getText()

    fun setText(text: CharSequence?) {
        this.editText.setText(text)
    }

    fun setHint(hint: CharSequence?) {
        this.editText.setHint(hint)
    }

    fun focusIfShowKeyboardOnFocus() {
        if (this.showKeyboardOnFocus) {
            this.focusEditTextAndShowKeyboard()
        }
    }

    fun clearText() {
        // Setting empty text fires the TextWatcher, which hides the clear button.
        this.editText.setText("")
    }

    fun getAnimateOnShow(): Boolean {
        return this.animateOnShow
    }

    val isAnimateNavigationIcon: Boolean
        get() = this.animateNavigationIcon

    fun clearFocusAndHideKeyboard() {
        this.editText.clearFocus()
        // Focus is cleared first, and the keyboard is then hidden using the field's window token.
        this.inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0)
    }

    override fun addView(
        child: View?,
        index: Int,
        params: ViewGroup.LayoutParams?,
    ) {
        // ViewGroup's shorter addView overloads funnel into this one, so every child added after
        // construction lands in the content container.
        if (this.useContentContainer) {
            this.contentContainer.addView(child, index, params)
        } else {
            super.addView(child, index, params)
        }
    }

    override fun getBehavior(): CoordinatorLayout.Behavior<*> {
        return this.behavior
    }

    fun hasSearchBar(): Boolean {
        return this.searchBar != null
    }

    fun setVisible(visible: Boolean) {
        // Changes visibility at once with no animation. The icon progress is synced to the new
        // visibility before listeners hear about SHOWN or HIDDEN.
        this.rootLayout.visibility = if (visible) View.VISIBLE else View.GONE

        this.updateBackIconProgress()

        this.setTransitionState(if (visible)
            TransitionState.SHOWN
        else
            TransitionState.HIDDEN)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Lets the Material elevation-overlay logic learn this view's absolute elevation from its
        // parents once it is attached.
        com.google.android.material.shape.MaterialShapeUtils.setParentAbsoluteElevation(this)
        this.updateNavigationIcon()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only an Activity-backed context yields a window. Otherwise the soft-input mode keeps its
        // default and the spacer keeps its inflated visibility.
        val activity: Activity? = ContextUtils.getActivity(getContext())
        if (activity != null) {
            val window: Window? = activity.getWindow()
            this.setSoftInputMode(window)
            this.setStatusBarSpacerEnabled(this.hasWindow(window))
        }
    }

    private fun focusEditTextAndShowKeyboard() {
        // Posting defers the focus request and the keyboard request to a later UI-thread message.
        // requestFocus runs first because the keyboard is shown only for a focused view.
        this.editText.post {
            editText.requestFocus()
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun setSoftInputMode(window: Window?) {
        // A null window leaves the previously stored mode in place.
        if (window == null) {
            return
        }
        this.softInputMode = window.getAttributes().softInputMode
    }

    fun isAdjustPan(): Boolean {
        return this.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
    }

    fun setStatusBarSpacerEnabled(visible: Boolean) {
        this.statusBarSpacer.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    private fun hasWindow(window: Window?): Boolean {
        return window != null
    }

    fun setSearchPrefixText(prefix: CharSequence?) {
        this.searchPrefix.setText(prefix)
        // An empty or null prefix is set to GONE, so it takes no space in the toolbar.
        this.searchPrefix.setVisibility(if (TextUtils.isEmpty(prefix)) View.GONE else View.VISIBLE)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Parcels that are not this view's SavedState go straight to the superclass.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        // Text is restored before visibility. setVisible then syncs the icon and notifies
        // listeners of SHOWN or HIDDEN.
        this.setText(state.text)
        this.setVisible(state.visibility == View.VISIBLE)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val savedState: SavedState = SavedState(super.onSaveInstanceState())
        val text: Editable? = this.text
        savedState.text = if (text == null) null else text.toString()
        // Only the root visibility is saved, not the transition state, so a save taken
        // mid-transition restores to SHOWN or HIDDEN from that visibility.
        savedState.visibility = this.rootLayout.visibility
        return savedState
    }

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        this.setUpBackgroundViewElevationOverlay(elevation)
    }

    private fun setUpBackgroundViewElevationOverlay(elevation: Float) {
        // The background view gets its color from a fixed resource, but only when both the
        // drawable and the background view exist.
        if (this.backgroundDrawable != null && this.background != null) {
            val color: Int = ContextCompat.getColor(getContext(), R.color.search_bar_background)
            this.background.setBackgroundColor(color)
        }
    }

    /**
     * Prefers the linked bar's elevation. Without a bar, it reads the dimension resource.
     */
    private val overlayElevation: Float
        get() {
            val searchBar = this.searchBar
            if (searchBar != null) {
                return searchBar.getCompatElevation()
            }
            return this.getResources().getDimension(R.dimen.google_opensearchview_elevation)
        }

    private fun updateNavigationIcon() {
        // When the toolbar already shows the DrawerArrowDrawable icon set for forceClosedAction, it
        // is kept and not replaced.
        if (!this.hasCrossfadeNavigationIcon()) {
            val searchBar = this.searchBar
            if (searchBar != null) {
                // The crossfade runs from the bar's icon to the back arrow, and
                // updateBackIconProgress then sets its progress from the current visibility.
                val baseIcon: Drawable = searchBar.getNavigationIcon()!!

                val endIcon: Drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_back)!!

                this.toolbar.setNavigationIcon(
                    CrossfadeDrawable(baseIcon, endIcon)
                )
                this.updateBackIconProgress()
            } else {
                this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            }
        }
    }

    private fun hasCrossfadeNavigationIcon(): Boolean {
        return this.toolbar.getNavigationIcon() is DrawerArrowDrawable
    }

    private fun initContentContainer() {
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupRootTouchBlocker() {
        // Children get touches first. Only touches that no child handles reach this listener,
        // which consumes them.
        this.rootLayout.setOnTouchListener(RootEmptyTouchListener())
    }

    private fun setupNavigationIcon(
        forceClosedAction: Boolean,
        removeNavigationIcon: Boolean,
    ) {
        // Removing the icon also skips the click listener and the forced icon.
        if (removeNavigationIcon) {
            this.toolbar.setNavigationIcon(null)
            return
        }

        this.toolbar.setNavigationOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Taps while hidden or hiding are ignored, matching the guard inside hide.
                if (currentTransitionState == TransitionState.HIDDEN ||
                    currentTransitionState == TransitionState.HIDING
                )
                    return

                hide()
            }
        })
        if (forceClosedAction) {
            // updateBackIconProgress later drives this drawable's progress to 1 or 0 based on root
            // visibility.
            this.toolbar.setNavigationIcon(DrawerArrowDrawable(getContext()))
        }
    }

    private fun setupClearButton() {
        this.clearButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                clearText()
                // After clearing, the field regains focus and the keyboard only when
                // showKeyboardOnFocus is set.
                focusIfShowKeyboardOnFocus()
            }
        })
        this.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Typing "a" gives length 1, which shows the button; clearing the text gives
                // length 0, which sets it to GONE.
                clearButton.setVisibility(if (s.length > 0) View.VISIBLE else View.GONE)
            }
        })
    }

    private fun applyTextAttributes(
        textAppearanceResId: Int,
        initialText: String?,
        hint: String?,
    ) {
        if (textAppearanceResId != -1) {
            TextViewCompat.setTextAppearance(this.editText, textAppearanceResId)
        }
        // This runs before setupClearButton adds the TextWatcher, so the initial text leaves the
        // clear button's visibility as inflated.
        this.editText.setText(initialText)
        this.editText.setHint(hint)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchHandling() {
        this.contentContainer.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(
                v: View?,
                event: MotionEvent?,
            ): Boolean {
                // Returning false lets the touch continue to the container's normal handling. The
                // keyboard is dismissed only when isAdjustPan is true.
                if (isAdjustPan()) {
                    clearFocusAndHideKeyboard()
                }
                return false
            }
        })
    }

    private fun updateBackgroundElevation() {
        setUpBackgroundViewElevationOverlay(this.overlayElevation)
    }

    private fun updateStatusBarSpacerHeight() {
        // Writes the height into the existing layout params, and the change applies on the next
        // layout pass.
        this.statusBarSpacer.getLayoutParams().height = this.statusBarHeight
    }

    private fun updateBackIconProgress() {
        // Returns with no change when no navigation button is found in the toolbar.
        val navigationIconView: ImageButton? = ToolbarUtils.INSTANCE.findNavigationButton(this.toolbar)
        if (navigationIconView == null) {
            return
        }

        // Progress is binary: 1 when the root is visible and 0 otherwise, with no intermediate
        // values set here.
        val isVisible: Boolean = this.rootLayout.visibility == View.VISIBLE

        val navigationIcon: Drawable? = navigationIconView.getDrawable()
        if (navigationIcon is DrawerArrowDrawable) {
            val backDrawable: DrawerArrowDrawable = navigationIcon
            backDrawable.setProgress(if (isVisible) 1f else 0f)
        }

        if (navigationIcon is CrossfadeDrawable) {
            val fadeDrawable: CrossfadeDrawable = navigationIcon
            fadeDrawable.setProgress(if (isVisible) 1f else 0f)
        }
    }

    /**
     * Looked up from the context on each access rather than cached.
     */
    private val inputMethodManager: InputMethodManager
        get() = getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    val statusBarHeight: Int
        get() {
            @SuppressLint("DiscouragedApi", "InternalInsetResource")
            val statusBarHeightId: Int = getResources().getIdentifier("status_bar_height", "dimen", "android")
            if (statusBarHeightId > 0) {
                return getResources().getDimensionPixelSize(statusBarHeightId)
            }
            return 0
        }

    /**
     * Top-level listener that consumes touch events to prevent them from being passed down to views
     * behind the root container view.
     */
    private class RootEmptyTouchListener : OnTouchListener {
        override fun onTouch(
            view: View?,
            motionEvent: MotionEvent?,
        ): Boolean {
            return true
        }
    }

    class SavedState : androidx.customview.view.AbsSavedState {
        var text: String? = null
        /**
         * The default 0 equals View.VISIBLE.
         */
        var visibility: Int = 0

        constructor(superState: Parcelable?) : super(superState!!)

        /**
         * Reads in the same order writeToParcel writes: text first, then visibility.
         */
        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            text = source.readString()
            visibility = source.readInt()
        }

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            super.writeToParcel(out, flags)
            out.writeString(text)
            out.writeInt(visibility)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(source: Parcel, loader: ClassLoader?) = SavedState(source, loader)
                // Without a loader, null is passed through to the superclass.
                override fun createFromParcel(source: Parcel) = SavedState(source, null)
                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }

    private inner class SearchBarClickListener : OnClickListener {
        override fun onClick(v: View?) {
            show()
        }
    }

    /**
     * Attached through getBehavior, this links the first OpenSearchBar dependency it is told
     * about.
     */
    class Behavior(
        context: Context,
        attrs: AttributeSet?,
    ) : CoordinatorLayout.Behavior<OpenSearchView>(context, attrs) {
        override fun onDependentViewChanged(
            parent: CoordinatorLayout,
            child: OpenSearchView,
            dependency: View,
        ): Boolean {
            // Links only when no bar is set yet, so later dependency changes never relink to
            // another bar.
            if (!child.hasSearchBar() && dependency is OpenSearchBar) {
                child.setUpWithOpenSearchBar(dependency)
            }
            // false tells CoordinatorLayout that the child's size and position were not changed.
            return false
        }
    }

    /**
     * SHOWING and HIDING are in-progress states. show, hide and the navigation click treat each
     * one like the end state it leads to.
     */
    enum class TransitionState {
        HIDING,
        HIDDEN,
        SHOWING,
        SHOWN,
    }

    /**
     * Used to listen for OpenSearchView transitions between show and hide states.
     */
    interface TransitionListener {
        fun onTransitionStateChanged(
            searchView: OpenSearchView?,
            previousState: TransitionState?,
            newState: TransitionState?,
        )
    }
}
