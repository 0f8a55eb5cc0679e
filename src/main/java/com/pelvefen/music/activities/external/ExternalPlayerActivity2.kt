/*
 * Shows a player for a file opened through a VIEW intent, in a transparent window over a dimmed
 * screen, with compact and expanded copies of each control kept in step. onCreate runs
 * setupViewModel to prepare the Hilt component and saved-state holder, then inflates the layout,
 * wires the listeners and passes the intent to handleIntent. handleIntent sends the URI to the
 * view model and starts a load job that produces the player. The player and load job are freed in
 * onDestroy, and the player also in onStop when finishing; every reader checks the player for
 * null, since it is absent until the load completes.
 */
package com.pelvefen.music.activities.external

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.models.FileSong

import dagger.hilt.EntryPoints
import dagger.hilt.internal.Preconditions
import java.util.Objects

import app.codec.NPFog

import androidx.appcompat.view.ActionMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityComponentManager
import unnamed.ActivityStoreProvider
import unnamed.BaseActivity
import unnamed.Callback
import unnamed.ChangeListenerAdapter
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import unnamed.ComponentEntryPointImpl
import unnamed.ContextAvailableListener
import unnamed.ControlClickListener
import unnamed.CoroutineLauncher
import androidx.core.view.SoftwareKeyboardControllerCompat
import unnamed.DelayedRunnable
import unnamed.DisplayUtils
import unnamed.DragTracker
import unnamed.ExternalPlayerBinding
import unnamed.ExternalPlayerViewModel
import dagger.hilt.internal.GeneratedComponentManager
import com.bumptech.glide.request.target.DrawableImageViewTarget
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import unnamed.LiveDataObserver
import unnamed.LoadTrackJob
import unnamed.MessageFormatter
import androidx.lifecycle.ViewModelProvider
import unnamed.MusicUtils
import androidx.lifecycle.viewmodel.MutableCreationExtras
import unnamed.NoOpClickListener
import unnamed.FilePlayer
import unnamed.SavedStateHolder
import unnamed.SavedStateViewModel
import unnamed.SeekTouchListener
import unnamed.SliderCallbacks
import unnamed.TouchState
import unnamed.TouchTracker
import unnamed.TypedHolder
import unnamed.ViewHelpers
import unnamed.resolveColor
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.ViewModelProducer
import androidx.lifecycle.viewModelScope
import unnamed.ViewModelStoreOwnerAdapter
import androidx.core.view.WindowInsetsControllerCompat

class ExternalPlayerActivity2 :
    BaseActivity(),
    GeneratedComponentManager<Any> {

    /**
     * Set in setupViewModel from the retained SavedStateViewModel; clearSavedStateHolder only
     * nulls its extras, never this reference.
     */
    @JvmField
    var savedStateHolder: SavedStateHolder? = null

    /**
     * Volatile so the unlocked first read in obtainActivityComponent sees a manager published by
     * another thread.
     */
    @Volatile
    @JvmField
    var componentHolder: ActivityComponentManager? = null
    lateinit var binding: ExternalPlayerBinding
    lateinit var audioManager: AudioManager
    /**
     * Null until the load job supplies one and again after each release, so every use goes through
     * a safe call or an early return.
     */
    @JvmField
    var player: FilePlayer? = null
    /**
     * Replaced on each handled intent after the old job is cancelled, so only one load started
     * here runs at a time; onDestroy cancels it too.
     */
    @JvmField
    var loadJob: Job? = null
    /**
     * Read by setButtonListeners to enable or disable the transport and seek controls.
     */
    @JvmField
    var isReady = false
    /**
     * While true, syncSlidersWithPlayer leaves the sliders and time labels alone so a drag in
     * progress is not overwritten.
     */
    @JvmField
    var isUserSeeking = false
    @JvmField
    var valueAnimator: ValueAnimator? = null
    @JvmField
    var fileSong: FileSong? = null

    /**
     * Both colors are 0 until onCreate resolves them from theme attributes; the inactive one also
     * tints the placeholder art.
     */
    @JvmField
    var inactiveColor = 0
    @JvmField
    var activeColor = 0
    @JvmField
    var isExpanded = false
    /**
     * Also serves as the monitor that guards creation of componentHolder in
     * obtainActivityComponent.
     */
    @JvmField
    val playerLock = Any()
    @JvmField
    var injected = false

    /**
     * Nothing is created until value is first read; each ViewModelProducer gets this activity and
     * a distinct index.
     */
    @JvmField
    val viewModel = ViewModelLazy(
        ExternalPlayerViewModel::class,
        ViewModelProducer(this, 1),
        ViewModelProducer(this, 0),
        ViewModelProducer(this, 2)
    )

    @JvmField
    val storeProducer = ActivityStoreProvider(2, this)

    /**
     * Registered in init so the listener is in place before onCreate makes the context available.
     */
    init {
        addOnContextAvailableListener(ContextAvailableListener(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val SHOW_DELAY_MS = 100L
        /** Read by the player's callback (TypedHolder) before it refreshes the controls. */
        const val STATE_FLAG = 0
    }

    /** Losing the audio focus for good or for a while pauses the file. */
    @JvmField
    val audioFocusListener = AudioManager.OnAudioFocusChangeListener { change ->
        if (change == AudioManager.AUDIOFOCUS_LOSS || change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // Only a playing player is paused, yet the icons refresh either way;
            // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK matches neither case, so playback continues
            // through it.
            player?.takeIf { it.isPlaying }?.pause()
            updatePlayPauseIcons()
        }
    }

    /** Asks for the audio focus before the file plays; false when it is refused. */
    @Suppress("DEPRECATION")
    fun requestAudioFocus(): Boolean =
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) ==
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED

    /** The controls work once the file is ready. */
    fun setButtonListeners() {
        // Every control exists once in the compact body and once in the expanded body, and both
        // copies get the same state; isReady is read at call time, so this must run again whenever
        // isReady changes.
        for (control in listOf(binding.playPauseCompact, binding.playPauseExpanded, binding.back10Compact,
                binding.back10Expanded, binding.fwd10Compact, binding.fwd10Expanded, binding.seekCompact, binding.seekExpanded)) {
            control.isEnabled = isReady
        }
    }

    /**
     * Bound to the main looper, so posted runnables run on the UI thread; onStop clears everything
     * pending on it.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Starts true, is set again in onStart and cleared in onStop.
     */
    @JvmField
    var isStarted = true

    override fun onWindowStartingSupportActionMode(callback: ActionMode.Callback): ActionMode? = null

    override fun generatedComponent(): Any = obtainActivityComponent().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val defaultFactory = super.defaultViewModelProviderFactory
            val factoryParts = (EntryPoints.get(
                this,
                DefaultViewModelFactories.ActivityEntryPoint::class.java
            ) as ComponentEntryPointImpl).viewModelFactoryParts()
            // HiltViewModelFactory creates the view model classes named in the key set through the
            // component builder and hands every other class to the default factory.
            return HiltViewModelFactory(
                factoryParts.keySet as Map<Class<*>, Boolean>,
                Objects.requireNonNull(defaultFactory),
                factoryParts.componentBuilder as ViewModelComponentBuilder
            )
        }

    /**
     * Callback.install and setupViewModel run before any view work; setupViewModel is where
     * super.onCreate is called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Callback.install(this)
        setupViewModel(savedInstanceState)
        // A transparent window background plus FLAG_DIM_BEHIND at 0.6 leaves the screen behind
        // visible but darkened around the card.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(0.6f)
        val root = LayoutInflater.from(this).inflate(NPFog.d(2131559736), null, false) as ConstraintLayout

        // Looks up a child view of the inflated layout, failing with the missing resource name
        fun <T : View> requireView(id: Int): T {
            // The cast is unchecked, so a view of the wrong type surfaces only where the binding
            // uses it, while a missing view fails here with its resource name.
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById(root, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }

        // root is passed twice, once as the binding root and once as rootView, which later gets
        // the outside-click listener.
        binding = ExternalPlayerBinding(
            root,
            requireView(R.id.artist_compact),
            requireView(R.id.artist_expanded),
            requireView(R.id.back10_compact),
            requireView(R.id.back10_expanded),
            requireView(R.id.body_container),
            requireView(R.id.btn_close),
            requireView(R.id.btn_expand_collapse),
            requireView(R.id.compact_body),
            requireView(R.id.drag_handle),
            requireView(R.id.elapsed_compact),
            requireView(R.id.elapsed_expanded),
            requireView(R.id.expanded_body),
            requireView(R.id.eyebrow_icon),
            requireView(R.id.eyebrow_text),
            requireView(R.id.format_chips),
            requireView(R.id.fwd10_compact),
            requireView(R.id.fwd10_expanded),
            requireView(R.id.image_compact),
            requireView(R.id.image_expanded),
            requireView(R.id.open_compact),
            requireView(R.id.open_expanded),
            requireView(R.id.play_pause_compact),
            requireView(R.id.play_pause_expanded),
            requireView(R.id.player_card),
            requireView(R.id.remaining_compact),
            requireView(R.id.remaining_expanded),
            root,
            requireView(R.id.seek_compact),
            requireView(R.id.seek_expanded),
            requireView(R.id.title_compact),
            requireView(R.id.title_expanded)
        )
        setContentView(binding.root)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The insets controller picks its implementation by API level: 35 and up, 30 to 34, and
        // anything older.
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        inactiveColor = resolveColor(binding.root, R.attr.hk)
        activeColor = resolveColor(binding.root, R.attr.ie)
        // The two play/pause buttons share one listener instance, as do the skip and open pairs,
        // so compact and expanded copies act alike.
        val listener = ControlClickListener(this, DEFAULT_INDEX)
        binding.playPauseCompact.setOnClickListener(listener)
        binding.playPauseExpanded.setOnClickListener(listener)
        val skipBack = ControlClickListener(this, 1)
        val skipForward = ControlClickListener(this, 2)
        binding.back10Compact.setOnClickListener(skipBack)
        binding.back10Expanded.setOnClickListener(skipBack)
        binding.fwd10Compact.setOnClickListener(skipForward)
        binding.fwd10Expanded.setOnClickListener(skipForward)
        binding.btnClose.setOnClickListener(ControlClickListener(this, 3))
        val openClick = ControlClickListener(this, 4)
        binding.openCompact.setOnClickListener(openClick)
        binding.openExpanded.setOnClickListener(openClick)
        // Both sliders start at 0 and move in steps of 250; valueTo is filled in later from the
        // player's duration by syncSlidersWithPlayer.
        for (slider in listOf(binding.seekCompact, binding.seekExpanded)) {
            slider.valueFrom = 0
            slider.stepSize = 250
            slider.formatValue = ChangeListenerAdapter(22, this)
            slider.onValueDragging = SliderCallbacks(this, DEFAULT_INDEX)
            slider.onValueCommitted = SliderCallbacks(this, 1)
        }
        binding.btnExpandCollapse.setOnClickListener(ControlClickListener(this, 5))
        binding.rootView.setOnClickListener(ControlClickListener(this, 6))
        // A click listener on the card makes it consume its own taps, so they do not reach the
        // root's listener.
        binding.playerCard.setOnClickListener(NoOpClickListener(1))
        val touchObserver = binding.playerCard
        // scaledTouchSlop is the platform distance a touch must travel before it counts as a drag
        // rather than a tap.
        val touchSlop = ViewConfiguration.get(this).scaledTouchSlop
        val tracker = TouchTracker()
        val touchState = TouchState()
        val dragTracker = DragTracker()
        binding.dragHandle.setOnTouchListener(SeekTouchListener(tracker, touchState, dragTracker, touchSlop, touchObserver, this))
        viewModel.value.liveData.observe(this, LiveDataObserver(SliderCallbacks(this, 2), 13))
        // Passing savedInstanceState lets handleIntent resume from the values onSaveInstanceState
        // stored.
        handleIntent(intent, savedInstanceState)
    }

    fun setupViewModel(savedInstanceState: Bundle?) {
        // super.onCreate runs here rather than in onCreate, so the component and retained holder
        // exist before the layout is built.
        super.onCreate(savedInstanceState)
        val retainedManager = obtainActivityComponent().target as ActivityComponentManager
        val owner = retainedManager.storeOwner
        val host = retainedManager.target as BaseActivity
        val provider = ViewModelProvider(
            owner.viewModelStore,
            ViewModelStoreOwnerAdapter(DEFAULT_INDEX, host),
            owner.defaultViewModelCreationExtras
        )
        val modelClass = SavedStateViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key uses the same prefix ViewModelProvider uses for its default key, so this returns
        // the instance a plain get of SavedStateViewModel would.
        val holder = (provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass) as SavedStateViewModel).holder
        savedStateHolder = holder

        // Extras are set only while empty, so across recreation the holder keeps the first ones
        // until clearSavedStateHolder nulls them.
        if (holder.extras == null) {
            val extras = defaultViewModelCreationExtras as MutableCreationExtras
            Preconditions.checkState(holder.extendsComponentActivity, "setExtras should only be called for an Activity that extends ComponentActivity")
            holder.extras = extras
        }
    }

    fun clearSavedStateHolder() {
        // This is also where super.onDestroy is called, which onDestroy relies on.
        super.onDestroy()
        savedStateHolder?.extras = null
    }

    fun obtainActivityComponent(): ActivityComponentManager {
        // Double-checked locking: the fast path skips the lock once componentHolder is set, and
        // the second check inside the lock keeps two racing threads from building two managers.
        return componentHolder
            ?: synchronized(playerLock) {
                componentHolder
                    ?: ActivityComponentManager(this, DEFAULT_INDEX).also {
                        componentHolder = it
                    }
            }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first so later reads of intent see the new one; a null bundle makes the
        // new file start at position 0 and play.
        setIntent(intent)
        handleIntent(intent, null)
    }

    override fun onDestroy() {
        clearSavedStateHolder()

        // clearSavedStateHolder has already run super.onDestroy before the job and player are torn
        // down.
        loadJob?.cancel(null)
        loadJob = null

        player?.release()
        player = null

        // The same listener instance passed to requestAudioFocus is what the platform uses to
        // match this release.
        @Suppress("DEPRECATION")
        audioManager.abandonAudioFocus(audioFocusListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved while no player is loaded, and handleIntent then falls back to position
        // 0 and playing.
        player?.let {
            outState.putInt("position", it.position)
            outState.putBoolean("is_playing", it.isPlaying)
        }
    }

    override fun onStart() {
        super.onStart()

        updatePlayPauseIcons()
        syncSlidersWithPlayer()

        isStarted = true

        // Runs 100 ms after the start unless onStop removes it first.
        handler.postDelayed(DelayedRunnable(29, this), SHOW_DELAY_MS)
    }

    override fun onStop() {
        super.onStop()
        isStarted = false

        // A null token removes every pending callback and message on this handler, including the
        // delayed one from onStart.
        handler.removeCallbacksAndMessages(null)

        // A stop that is not finishing keeps the player so it can be shown again in onStart;
        // onDestroy releases it in every case.
        if (isFinishing) {
            player?.release()
            player = null
        }
    }

    fun handleIntent(intent: Intent?, savedInstanceState: Bundle?) {
        val i = intent ?: return
        val uri = i.data

        // Only handle VIEW intents with a valid URI
        if (i.action != Intent.ACTION_VIEW || uri == null) return

        // The import runs in viewModelScope, which outlives a recreated activity, while the load
        // job below is in lifecycleScope and ends with this activity.
        val playerViewModel = viewModel.value
        // The URI is read on the I/O dispatcher, and the view model receives what was read.
        playerViewModel.viewModelScope.launch {
            playerViewModel.onImported(withContext(Dispatchers.IO) { playerViewModel.uriSource.read(uri) })
        }

        // Determine resume position and playing state
        val defaultPos = savedInstanceState?.getInt("position", DEFAULT_INDEX) ?: DEFAULT_INDEX
        // A fresh intent yields position 0 and playing true; a restored bundle with position 42000
        // and is_playing false resumes paused at 42000.
        val defaultPlaying = savedInstanceState?.getBoolean("is_playing", true) ?: true

        val callback = TypedHolder(26, this)

        // Release any previous player
        player?.release()
        // Nulled right after release so onStart, audio focus and state saving see no player until
        // the new load supplies one.
        player = null

        // Cancel any in-progress load before starting a new one
        loadJob?.cancel(null)
        // The job gets the URI, resume values and callback, and its handle is kept so the next
        // intent or onDestroy can cancel it.
        loadJob = CoroutineLauncher.launch(lifecycleScope, null, null, LoadTrackJob(this, uri, callback, defaultPos, defaultPlaying, null), 3)
    }

    fun showPlaceholderArt(imageView: ImageView, sizeDp: Int) {
        // Any Glide load on the view is cleared first so a pending art request cannot replace the
        // placeholder later.
        Glide.with(this).clear(DrawableImageViewTarget(imageView))

        val size = sizeDp.toFloat()
        // The icon takes 46 percent of the box, capped at 30 dp; for 48 dp the padding is (48 -
        // 22.08) / 2 = 12.96 dp, for 100 dp it is (100 - 30) / 2 = 35 dp, then converted to
        // pixels.
        val padding = DisplayUtils.dpToPx((size - minOf(30.0f, 0.46f * size)) / 2.0f, this).toInt()

        imageView.setPadding(padding, padding, padding, padding)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setImageResource(R.drawable.sv)
        imageView.imageTintList = ColorStateList.valueOf(inactiveColor)
    }

    fun updatePlayPauseIcons() {
        // A missing player counts as not playing, so the play icon and inactive color show before
        // loading.
        val playing = player?.isPlaying ?: false
        val iconRes = if (playing) R.drawable.t7 else R.drawable.tg
        binding.playPauseCompact.setIconResource(iconRes)
        binding.playPauseExpanded.setIconResource(iconRes)
        val color = if (playing) activeColor else inactiveColor
        binding.eyebrowText.setTextColor(color)
        binding.eyebrowIcon.imageTintList = ColorStateList.valueOf(color)
    }

    fun syncSlidersWithPlayer() {
        val p = player ?: return
        if (isUserSeeking) return
        val positionMs = p.position
        val durationMs = p.duration
        for (slider in listOf(binding.seekCompact, binding.seekExpanded)) {
            // valueTo is set before value so the new position falls inside the range, and it is
            // only reassigned when the duration changed.
            if (slider.valueTo != durationMs) {
                slider.valueTo = durationMs
            }
            slider.value = positionMs
        }
        updateTimeLabels(positionMs, durationMs)
    }

    fun updateTimeLabels(positionMs: Int, durationMs: Int) {
        val elapsed = MusicUtils.formatDuration(positionMs)
        // Remaining time is clamped at 0, so a position of 70000 against a duration of 65000
        // formats 0 rather than a negative value.
        val remaining = MessageFormatter.format(MusicUtils.formatDuration(
            (durationMs - positionMs).coerceAtLeast(0)), "-")
        binding.elapsedCompact.text = elapsed
        binding.elapsedExpanded.text = elapsed
        binding.remainingCompact.text = remaining
        binding.remainingExpanded.text = remaining
    }

}
