package com.pelvefen.music.activities.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.pelvefen.music.R
import com.pelvefen.music.activities.base.MusicServiceViewModel
import com.pelvefen.music.bottomsheet.BottomSheetBehavior
import com.pelvefen.music.fragments.player.PlayerSheet
import com.pelvefen.music.fragments.player.PlayerSheetFragment
import com.pelvefen.music.crash.CrashReportViewModel
import com.pelvefen.music.dialogs.scan.ScanMediaDialog
import com.pelvefen.music.toasts.SnackbarMessage as PermissionMessage
import com.pelvefen.music.widget.OtoBottomNavigationView
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivityComponentImpl
import unnamed.AppSettings
import unnamed.BottomNavigationOffsetListener
import unnamed.BottomSheetCallback
import unnamed.BottomSheetHolder
import unnamed.Breadcrumbs
import unnamed.CrashReportCheck
import unnamed.DrawerMenuController
import unnamed.EqualizerState
import unnamed.ExternalStorageUris
import unnamed.MainActivityActions
import unnamed.MainNavigator
import unnamed.MainScreenViews
import unnamed.ActivityMainBinding
import unnamed.OverflowHandler
import unnamed.PermissionActivity
import unnamed.PlayerViewModel
import unnamed.ScanMediaDialogArgs
import unnamed.SingleEvent
import unnamed.SongSourceHost
import com.pelvefen.music.models.QueueSong
import com.pelvefen.music.models.Song
import unnamed.PlayerSheetViewModel
import unnamed.QueueManager
import unnamed.PrefsStore
import com.pelvefen.music.folderqueue.Resource
import com.pelvefen.music.usecase.export.playlist.SavePlaylistUseCase
import unnamed.SettingsStore
import unnamed.SnackbarMessage
import unnamed.SuspendTask
import unnamed.ViewPagerFragment
import unnamed.homeCategories

/**
 * The launcher activity: the drawer, the navigation host with the main screen, the bottom
 * navigation and the player sheet. It opens the player sheet for the expand_panel action that the
 * notification and the widgets send, and offers to send a crash report after a crash.
 */
class MainActivity : PermissionActivity(), BottomSheetCallback, GeneratedComponentManager<Any>, unnamed.IPlaylistSaver {

    companion object {
        /** Read by MainActivityActions before each action (it touches the class first). */
        @JvmField
        var initTrigger = 0

        const val ACTION_EXPAND_PANEL = "expand_panel"

        @JvmStatic
        fun of(fragment: Fragment): MainActivity = fragment.requireActivity() as MainActivity
    }

    val componentManager = ActivityComponentManager(this)

    lateinit var binding: MainScreenViews
    lateinit var navController: NavController
    lateinit var navigator: MainNavigator
    lateinit var drawerMenuController: DrawerMenuController
    lateinit var overflowHandler: OverflowHandler
    lateinit var pathToScanLauncher: ActivityResultLauncher<Uri?>
    lateinit var prefsStore: PrefsStore
    lateinit var settingsStore: SettingsStore
    lateinit var breadcrumbs: Breadcrumbs
    lateinit var musicRepository: SongSourceHost

    @JvmField
    var bottomSheetHolder: BottomSheetHolder? = null

    /** The fragment in the player sheet, while its view is there. */
    var playerSheetFragment: PlayerSheetFragment? = null

    val appCreateTime = System.currentTimeMillis()

    val playerSheet: PlayerSheet
        get() = binding.sheet.container

    /** Back collapses the expanded player sheet. */
    val sheetBackCallback = object : androidx.activity.OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            playerSheetFragment?.handleBackPress()
        }
    }

    /** Told where the bottom navigation's top edge is, as the player sheet and snackbars move it. */
    val bottomNavListeners = LinkedHashSet<BottomNavigationOffsetListener>()

    val mainViewModel: MainActivityViewModel by viewModels()
    val playerViewModel: PlayerSheetViewModel by viewModels()
    /** The player state the drawer shows (the queue's length). */
    val libraryPlayerViewModel: PlayerViewModel by viewModels()
    val crashReportViewModel: CrashReportViewModel by viewModels()

    val bottomNavigationView: OtoBottomNavigationView
        get() = binding.bottomNavigation

    val musicServiceViewModel: MusicServiceViewModel
        get() = `viewModel$delegate`.value as MusicServiceViewModel

    /** Whether the screen on top is the tag editor, which turns the play button into save. */
    var tagEditorShown = false
    /** Set while a screen draws its own background over the artwork. */
    var contentBackground = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    fun inject() {
        val singleton = (generatedComponent() as ActivityComponentImpl).singletonComponent
        settingsProvider = singleton.globalNotifierProvider.get()
        breadcrumbs = singleton.breadcrumbsProvider.get()
        musicRepository = singleton.musicRepositoryProvider.get()
        val settings = AppSettings.getInstance(this)
        preferences = settings
        prefsStore = settings
        settingsStore = settings
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The tabs show on any screen the activity comes back to (a theme change recreates it on the
        // settings page); the main screen fills them again when its view is made.
        ViewPagerFragment.showTabs(bottomNavigationView, AppSettings.getInstance(this).homeCategories)

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        navigator = MainNavigator(mainViewModel, this, navController, this, prefsStore, breadcrumbs)
        overflowHandler = OverflowHandler()
        pathToScanLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
            // A picked folder is remembered, its files are scanned under the scan dialog, and the
            // library is asked to refresh from it.
            if (uri != null) {
                (settingsStore as AppSettings).setScanUri(uri.toString())
                settingsProvider.eventChannel.post(uri)
                ScanMediaDialog().apply { arguments = ScanMediaDialogArgs(ExternalStorageUris.folderOf(uri).path).toBundle() }
                    .show(supportFragmentManager, "scan_media")
            }
        }
        drawerMenuController = DrawerMenuController(
            binding, this, prefsStore, mainViewModel, musicServiceViewModel, libraryPlayerViewModel,
            MainActivityActions(this, 5)
        )
        bottomSheetHolder = BottomSheetHolder(binding, this)
        onBackPressedDispatcher.addCallback(this, sheetBackCallback)
        mainViewModel.settingState.value = true

        // An action picked in an item's menu, the artist picked in the artist chooser, the playing
        // song's cover behind the screens, the player sheet as the queue changes, and the message
        // when a folder scan ends.
        mainViewModel.menuSelections.observe(this) { event ->
            (event as SingleEvent).getContentIfNotHandled()?.let { MainActivityActions(this, 2).invoke(it) }
        }
        mainViewModel.selectedArtist.observe(this) { event ->
            (event as SingleEvent).getContentIfNotHandled()?.let { navigator.goToArtistDetail(it as String) }
        }
        lifecycleScope.launch {
            musicServiceViewModel.songFlow.collect { song -> if (song.path.isNotEmpty()) MainActivityActions(this@MainActivity, 0).invoke(song) }
        }
        lifecycleScope.launch {
            musicServiceViewModel.queueFlow.collect { updatePlaybackState() }
        }
        lifecycleScope.launch {
            musicRepository.events.flow.collect { event -> MainActivityActions(this@MainActivity, 1).invoke(event.state) }
        }

        // A crash stored since the last start is offered for sending once the screen is up; a
        // report the user sends comes back as an event and goes out by e-mail.
        lifecycleScope.launch {
            crashReportViewModel.pendingReport.collect(CrashReportCheck(this@MainActivity))
        }
        lifecycleScope.launch {
            crashReportViewModel.events.collect(CrashReportCheck(lifecycleScope, this@MainActivity))
        }
        supportFragmentManager.setFragmentResultListener("send_report_dialog", this) { _, result ->
            crashReportViewModel.pendingReport.value = false
            if (result.getBoolean("positive")) {
                lifecycleScope.launch(Dispatchers.IO) { SuspendTask(7, crashReportViewModel).run() }
            } else {
                crashReportViewModel.refresh()
            }
        }
        crashReportViewModel.loadReports()

        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        playerSheetFragment?.registerCallback()
    }

    override fun onStop() {
        playerSheetFragment?.unregisterCallback()
        super.onStop()
    }

    /** The mini player is laid out: the collapsed sheet shows it, its top and bottom space and the padding below. */
    fun updateMiniPlayerInsets(top: Int, bottom: Int, extraPadding: Int) {
        playerSheet.setPeekHeight(top + bottom + extraPadding)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /** The notification and the widgets send expand_panel to show the full player. */
    fun handleIntent(intent: Intent?) {
        if (intent?.action == ACTION_EXPAND_PANEL) {
            bottomSheetHolder?.expand()
        }
    }

    fun sheetController(): BottomSheetBehavior<View> = bottomSheetHolder!!.behavior

    fun openDrawer() {
        drawerMenuController.setDrawerOpen(true)
    }

    fun closeSheet() {
        bottomSheetHolder?.collapse()
    }

    /** Closes what lies over the content: the drawer and an expanded player sheet. */
    fun dismissOverlays() {
        drawerMenuController.setDrawerOpen(false)
        closeSheet()
    }

    fun showMessage(message: SnackbarMessage) {
        val snackbar = Snackbar.make(binding.mainContent, message.text, message.duration)
        message.action?.let { action -> snackbar.setAction(android.R.string.ok) { action.run() } }
        snackbar.show()
    }

    fun showSnackbar(message: SnackbarMessage) = showMessage(message)

    /** Asks to leave the system engine for a setting that needs another; yes runs onChange. */
    fun promptEngineChange(onChange: () -> Unit) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(this).setMessage(R.string.engine_change_prompt)
            .setPositiveButton(R.string.rh) { _, _ -> onChange() }.setNegativeButton(android.R.string.cancel, null).show()
    }

    /** A tapped song plays on its own; a tapped queue entry becomes the queue's current song. */
    fun onSongClick(item: Parcelable) {
        when (item) {
            is QueueSong -> {
                val position = EqualizerState.getQueue().indexOfFirst { it.uniqueId == item.uniqueId }
                if (position >= 0) EqualizerState.service?.openQueuePosition(position, true)
            }
            is Song -> QueueManager.play(listOf(item))
        }
    }

    /** Shows a permission message; its action asks again or opens the app's settings. */
    override fun handle(action: PermissionMessage): Snackbar {
        val snackbar = Snackbar.make(binding.mainContent, action.message, Snackbar.LENGTH_INDEFINITE)
            .setAction(action.messageRes) { action.triggerActionOnce() }
            .addCallback(action)
        snackbar.show()
        return snackbar
    }

    override fun onPermissionsChanged(permissionsGranted: Boolean) {
        // With read access the library can be loaded; the scan picks up the device's music.
        if (permissionsGranted) settingsProvider.eventChannel.post(true)
    }

    fun setBackground(topLevel: Boolean, animate: Boolean) {
        binding.artwork.animate().alpha(if (topLevel) 0.2f else 0f).setDuration(if (animate) 200L else 0L).start()
    }

    fun setBackgroundFlag(flag: Boolean) {
        contentBackground = flag
    }

    fun setCurrentFragment(isTagEditor: Boolean) {
        tagEditorShown = isTagEditor
    }

    /** Full-window screens (the lyrics editor) hide the bottom navigation. */
    fun setBottomBarVisible(visible: Boolean, animate: Boolean) {
        bottomNavigationView.animate().cancel()
        bottomNavigationView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows or hides the main action button. */
    fun setFabVisible(visible: Boolean) {
        binding.playButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows or hides the action bar, where one is set. */
    fun setToolbarVisible(visible: Boolean) {
        supportActionBar?.let { if (visible) it.show() else it.hide() }
    }

    /** The player sheet peeks while there is a queue to play and hides without one. */
    fun updatePlaybackState() {
        bottomSheetHolder?.updateVisibility(EqualizerState.getQueue().isNotEmpty())
    }

    /** The top of the player sheet or snackbar moved; the listeners keep their views above it. */
    fun updateBottomOffset(offset: Float) {
        bottomNavListeners.forEach { it.updateSpeedDialPosition(offset) }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        playerViewModel.sheetExpanded.value = newState == BottomSheetBehavior.STATE_EXPANDED
        sheetBackCallback.isEnabled = newState == BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onSlide(slideOffset: Float) {
        bottomNavigationView.translationY = bottomNavigationView.height * slideOffset.coerceIn(0f, 1f)
    }

    /** Writes each playlist's songs as an M3U file (SavePlaylistUseCase); the file's path is shown. */
    override fun savePlaylists(playlists: List<com.pelvefen.music.models.Playlist>) {
        val dao = com.pelvefen.music.database.Database.getInstance(this).playlistDao()
        val library = musicRepository.songCache.value.orEmpty().associateBy { it.path }
        unnamed.BackgroundExecutor.execute {
            val inputs = playlists.map { playlist ->
                SavePlaylistUseCase.SavePlaylistInput(dao.getSongPaths(playlist.id).mapNotNull { library[it] }, playlist.name)
            }
            runOnUiThread {
                for (input in inputs) {
                    val useCase = SavePlaylistUseCase()
                    useCase.result.observe(this) { result ->
                        if (result is Resource.Success<*>) android.widget.Toast.makeText(this, result.data as String, android.widget.Toast.LENGTH_SHORT).show()
                        if (result is Resource.Error) android.widget.Toast.makeText(this, result.data.toString(), android.widget.Toast.LENGTH_SHORT).show()
                    }
                    useCase.execute(input)
                }
            }
        }
    }

    /** Playlist artwork has no store in this build yet (left open). */
    override fun chooseArtwork(playlist: com.pelvefen.music.models.Playlist) {
    }
}
