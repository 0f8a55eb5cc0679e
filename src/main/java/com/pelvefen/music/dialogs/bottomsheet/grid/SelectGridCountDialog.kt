/*
 * Shows a bottom sheet of grid column counts and joins Hilt's fragment component by hand: it wraps
 * its context, builds the component lazily and injects a data source when attached. Either
 * onAttach overload creates the context wrapper and runs inject, which assigns gridCountManager at
 * most once. onViewCreated then reads that data source to choose landscape or portrait counts and
 * to mark the position of the id from the navigation arguments. Views inflated through the sheet's
 * inflater get the component context.
 */
package com.pelvefen.music.dialogs.bottomsheet.grid

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.FragmentComponentImpl
import unnamed.FragmentDataSource
import unnamed.GridCountAdapter
import unnamed.GridCountArgs
import unnamed.SelectGridCountDialogInjector
import unnamed.SelectionSheetFragment
import unnamed.SheetUtils
import unnamed.UiCallbackAdapter
import kotlin.math.roundToInt
import dagger.hilt.internal.Preconditions

class SelectGridCountDialog : SelectionSheetFragment(), GeneratedComponentManager<Any> {

    var componentContext: ContextWrapper? = null

    @Volatile
    var componentManager: FragmentComponentManager? = null

    lateinit var gridCountManager: FragmentDataSource

    /**
     * Read once when the wrapper is built. When true, getContext returns the wrapper even after
     * the base context is gone.
     */
    var disableGetContextFix = false

    val componentManagerLock = Any()

    /**
     * The flag is set before injecting, so a second onAttach call does not inject again.
     */
    var injected = false

    private val gridCountViewModel by navArgs<GridCountArgs>()

    /** The navigation arguments, as the count callback reads them. */
    val args: GridCountArgs
        get() = gridCountViewModel

    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked creation: the volatile field lets the unlocked read skip the lock once
        // the manager is set, and the second check under the lock stops two threads from building
        // two managers.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // With no base context and the fix enabled, returns null like a plain detached fragment.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun inject() {
        if (!injected) {
            injected = true
            gridCountManager = ((generatedComponent() as SelectGridCountDialogInjector) as FragmentComponentImpl)
                .singletonComponent.gridCountManagerProvider.get() as FragmentDataSource
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        // A fragment reattached to a different activity fails here with IllegalStateException.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning with a wrapped context makes views inflated in this sheet see the component
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val behavior: BottomSheetBehavior<*>? = SheetUtils.findBehavior(view)
        if (behavior != null) {
            val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)
            // Peek height is three quarters of the display height, rounded: a display 2000 px tall
            // gives 1500.
            behavior.setPeekHeight((size.y * 0.75f).roundToInt())
        }
        binding.header.closeButton.scaleType = ImageView.ScaleType.CENTER
        binding.header.title.text = "Grid count"
        // The adapter gets the count list for the current orientation, with the index of the
        // argument id in that list as the selection.
        binding.list.adapter = GridCountAdapter(
            if (gridCountManager.isLandscape) FragmentDataSource.LANDSCAPE_COUNTS else FragmentDataSource.PORTRAIT_COUNTS,
            gridCountManager.indexOf(gridCountViewModel.id),
            UiCallbackAdapter(12, this)
        )
    }
}
