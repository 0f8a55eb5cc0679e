/*
 * Shows listening statistics. When its view is created it builds a six-colour chart palette from
 * the theme, sets up the toolbar, the list adapter and a three-option range selector that starts
 * at the view model's range, and then collects the view model's stats for the view's lifetime.
 * formatDuration and loadArtwork turn minutes into text and load song art into rounded images. The
 * remaining members connect the fragment to Hilt through a wrapped context, a lazily created
 * component manager and Hilt's view-model factory.
 */
package com.pelvefen.music.fragments.stats

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.pelvefen.music.R
import com.pelvefen.music.models.Song
import com.pelvefen.music.widget.stats.SegmentedControlView

import app.codec.NPFog

import unnamed.CollectLambda
import android.content.ContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import unnamed.CoroutineLauncher
import unnamed.FactoryLambda
import unnamed.FragmentLambda
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.GlideLoader
import unnamed.applyDefaults
import androidx.lifecycle.lifecycleScope
import unnamed.MainContentFragment
import unnamed.OwnerLambda
import unnamed.ProducerLambda
import unnamed.SelectionLambda
import dagger.hilt.internal.Preconditions
import unnamed.StatsAdapter
import unnamed.StatsBinding
import unnamed.StatsFragmentInjector
import unnamed.StatsRange
import unnamed.StatsSnapshot
import unnamed.UiUtils
import unnamed.ViewHelpers
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider

class ListeningStatsFragment : MainContentFragment<StatsBinding>(R.layout.bz), GeneratedComponentManager<Any> {
	private var componentContext: ContextWrapper? = null

	@Volatile
	private var componentManager: FragmentComponentManager? = null

	/**
	 * Both colours are set in onViewCreated from theme attributes and also sit in chartColors,
	 * second and last.
	 */
	var accentColor = 0
	var secondaryColor = 0
	/**
	 * Assigned only in onViewCreated, so reading it before the view exists throws.
	 */
	lateinit var chartColors: List<Int>
	var lastStats: StatsSnapshot? = null

	private var contextFixDisabled = false
	private val componentManagerLock = Any()
	private var injected = false

	override fun getTopLevelFlag(): Boolean? = false

	// Lazily resolves the view model scoped to this fragment.
	val viewModel = run {
		val ownerProducer = ProducerLambda(26, this)
		val owner = lazy(LazyThreadSafetyMode.NONE, ProducerLambda(27, ownerProducer))
		createViewModelLazy(
			ListeningStatsViewModel::class,
			OwnerLambda(owner, 28),
			OwnerLambda(owner, 29),
			FactoryLambda(this, 10, owner)
		)
	}
	val statsAdapter = lazy(FragmentLambda(11, this))

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val context = requireContext()
		accentColor = ViewHelpers.getThemeColor(context, R.attr.ie)
		secondaryColor = ViewHelpers.getThemeColor(context, R.attr.hk)
		chartColors = listOf(
			ViewHelpers.getThemeColor(context, R.attr.colorPrimary),
			accentColor,
			ViewHelpers.getThemeColor(context, R.attr.hz),
			ViewHelpers.getThemeColor(context, R.attr.hr),
			ViewHelpers.getThemeColor(context, R.attr.stats_chart_color),
			secondaryColor
		)

		UiUtils.setupToolbar((binding as StatsBinding).toolbar, requireActivity(), null)
		(binding as StatsBinding).recyclerView.adapter = statsAdapter.value as StatsAdapter
		((binding as StatsBinding).segmentedControl as SegmentedControlView).apply {
			val labels = listOf(
				getString(NPFog.d(R.string.ar)),
				getString(NPFog.d(R.string.am)),
				getString(NPFog.d(R.string.al)),
			)
			val ordinal = viewModel.value.range.value.ordinal
			options = labels
			// Keeps the stored range inside the available options.
			val lastIndex = labels.size - 1
			// With three labels lastIndex is 2, so an ordinal of 5 becomes 2 and a negative one
			// becomes 0; the guard matters only for empty labels, where coerceIn(0, -1) would
			// throw.
			val index = ordinal.coerceIn(0, if (lastIndex < 0) 0 else lastIndex)
			selectedIndex = index
			// Progress takes the same index as a float so it agrees with selectedIndex before the
			// redraw.
			selectionProgress = index.toFloat()
			invalidate()
		}
		((binding as StatsBinding).segmentedControl as SegmentedControlView).onSelected = SelectionLambda(this, 0)

		val stats = viewModel.value.stats
		val owner = viewLifecycleOwner
		// Launched in the view lifecycle's scope, so collecting stops when the view is destroyed
		// while the view model and its stats flow live on.
		CoroutineLauncher.launch(
			owner.lifecycleScope,
			null,
			null,
			CollectLambda(owner, stats, null, this, 8),
			3
		)
	}

	fun formatDuration(totalMinutes: Int): String {
		// Integer division splits the total: 135 gives hours 2 and minutes 15 and uses the
		// two-value string, while 45 gives hours 0 and uses the minutes-only string.
		val hours = totalMinutes / 60
		val minutes = totalMinutes % 60
		return if (hours > 0) {
			getString(NPFog.d(2132017173), hours, minutes)
		} else {
			getString(NPFog.d(2132017178), minutes)
		}
	}

	fun loadArtwork(imageView: ShapeableImageView, song: Song, cornerSize: Float) {
		// Keeps the current shape's other settings but sets every corner to cornerSize;
		// Glide.with(this) then ties the image request to this fragment's lifecycle.
		imageView.shapeAppearanceModel = imageView.shapeAppearanceModel
			.toBuilder()
			.setAllCornerSizes(cornerSize)
			.build()
		GlideLoader.loadSong(Glide.with(this), song, GlideLoader.DEFAULT_OPTIONS)
			.applyDefaults()
			.into(imageView)
	}

	private fun initializeComponentContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
			contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
		}
	}

	override fun generatedComponent(): Any {
		// Double-checked locking: the volatile field lets the unlocked check see a manager
		// published by another thread, and the lock lets only one be created.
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
		// Once detached, super.getContext() is null, and unless the fix is disabled null is
		// returned instead of the kept wrapper.
		if (super.getContext() == null && !contextFixDisabled) {
			return null
		}
		initializeComponentContext()
		return componentContext
	}

	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

	override fun onAttach(activity: Activity) {
		super.onAttach(activity)
		val wrapper = componentContext
		// A wrapper left from an earlier attach must belong to this same activity, otherwise
		// checkState throws with the message below.
		Preconditions.checkState(
			wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
		)
		initializeComponentContext()
		if (!injected) {
			injected = true
			(generatedComponent() as StatsFragmentInjector).javaClass
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		initializeComponentContext()
		if (!injected) {
			injected = true
			(generatedComponent() as StatsFragmentInjector).javaClass
		}
	}

	override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
		// The inflater is cloned onto a FragmentComponentManager wrapper, so views inflated
		// through it get that wrapped context.
		val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
	}

	companion object {
		@JvmStatic
		fun titleRes(range: StatsRange): Int = when (range) {
			StatsRange.WEEK -> R.string.yi
			StatsRange.MONTH -> R.string.yh
			StatsRange.ALL -> R.string.yg
		}
	}
}
