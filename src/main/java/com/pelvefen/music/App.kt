/*
 * Starts the application process. onCreate first runs a preferences warm-up thread, then calls
 * injectDependencies, which fills the lateinit fields from the Hilt singleton component and builds
 * the WorkManager worker factory. It then hands the player and queue stores to EqualizerState and
 * launches the startup, settings and notifier jobs. Last, it sets up the media-store observer, the
 * library refresh and queue persistence. Work tied to this process runs in coroutineScope, and a
 * few fire-and-forget jobs run in GlobalScope. Nothing that reads the injected fields may run
 * before injectDependencies has run.
 */
package com.pelvefen.music

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore

import androidx.work.Configuration
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob

import unnamed.AppPreferences
import unnamed.ComponentFactory
import unnamed.CoroutineLauncher
import unnamed.CrashHandler
import unnamed.DispatchProvider
import unnamed.DonateHelper
import unnamed.EqualizerState
import unnamed.EqualizerStateKey
import unnamed.EventCollector
import unnamed.MediaObserver
import unnamed.MultiTaskRunnable
import unnamed.NotifierBlock
import unnamed.SongSourceHost
import unnamed.QueueHost
import unnamed.QueuePersister
import unnamed.QueueState
import unnamed.SettingsProvider
import unnamed.SettingsSyncBlock
import unnamed.SingletonComponentImpl
import unnamed.StartupBlock
import unnamed.SuspendInvoker
import unnamed.SuspendTask
import unnamed.WorkScheduler

class App : Application(), GeneratedComponentManager<Any>, Configuration.Provider {

    /**
     * Set only by injectDependencies; reading any of these fields before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences
    lateinit var musicRepository: SongSourceHost
    lateinit var crashHandler: CrashHandler
    lateinit var globalNotifier: SettingsProvider
    lateinit var workScheduler: WorkScheduler
    lateinit var appScope: DonateHelper
    lateinit var queueHost: QueueHost
    lateinit var playerStateStore: EqualizerStateKey
    lateinit var queueState: QueueState
    lateinit var queuePersister: QueuePersister

    /**
     * Guards the provider reads so that a second call to injectDependencies does not replace the
     * instances already handed out.
     */
    private var injected = false
    /**
     * Hilt's ApplicationComponentManager creates the singleton component on first request and
     * returns that same instance on every later call.
     */
    private val componentManager = ApplicationComponentManager(ComponentFactory(27, this))

    companion object {
        @kotlin.jvm.JvmStatic
        lateinit var instance: App

        /** Whether VisualizerView's bars take ColorRes.alternateColor: the "upp_amp_tab" setting, off unless set. */
        @JvmStatic
        fun uppAmpTabEnabled(): Boolean =
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(instance).getBoolean("upp_amp_tab", false)
    }

    /**
     * Casts the generated component to its concrete type and pulls each dependency from its
     * provider. It then builds the worker factory from a name-to-provider map and finally calls
     * the superclass onCreate.
     */
    fun injectDependencies() {
        if (!injected) {
            injected = true
            val gen = componentManager
                .generatedComponent() as SingletonComponentImpl
            appPreferences = gen.appPreferencesProvider.get()
            musicRepository = gen.musicRepositoryProvider.get()
            crashHandler = gen.crashHandlerProvider.get()
            globalNotifier = gen.globalNotifierProvider.get()
            // Maps fully qualified worker class names to their providers. Guava's build throws if
            // a key appears twice, and the expected size of 7 matches the seven entries.
            workScheduler = WorkScheduler(
                ImmutableMap.builderWithExpectedSize<String, Any>(7)
                    .apply {
                        put(
                            "com.pelvefen.music.recommendation.AffinityRefreshWorker",
                            gen.affinityRefreshWorkerProvider
                        )
                        put(
                            "com.pelvefen.music.recommendation.CoOccurrenceRefreshWorker",
                            gen.coOccurrenceRefreshWorkerProvider
                        )
                        put(
                            "com.pelvefen.music.recommendation.LibraryCleanupWorker",
                            gen.libraryCleanupWorkerProvider
                        )
                        put(
                            "com.pelvefen.music.recommendation.ModeDiscoveryWorker",
                            gen.modeDiscoveryWorkerProvider
                        )
                        put(
                            "com.pelvefen.music.loaders.MusicWorker",
                            gen.musicWorkerProvider
                        )
                        put(
                            "com.pelvefen.music.backup.PeriodicBackupWorker",
                            gen.periodicBackupWorkerProvider
                        )
                        put(
                            "com.pelvefen.music.recommendation.PlayEventRetentionWorker",
                            gen.playEventRetentionWorkerProvider
                        )
                    }
                    .build()
            )
            appScope = gen.appScopeProvider.get()
            val mixRepository = gen.mixRepositoryProvider.get()
            val historyManager = gen.mixRepositoryProvider.get()
            val musicPlayerRemote = gen.settingsStoreProvider.get()
            queueHost = gen.queueHostProvider.get()
            playerStateStore = gen.playerStateStoreProvider.get()
            queueState = gen.queueStateProvider.get()
            queuePersister = gen.queuePersisterProvider.get()
        }
        // The superclass onCreate runs from here, so within onCreate it comes after the fields are
        // injected.
        super.onCreate()
    }

    /**
     * Hilt calls this for the application's component, and it returns the instance held by
     * componentManager.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** WorkManager builds the app's workers through the injected worker map. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workScheduler).build()

    /**
     * Checks the permission the platform uses for reading audio: READ_MEDIA_AUDIO from API 33
     * (Tiramisu) on, and READ_EXTERNAL_STORAGE on older releases.
     */
    fun hasAudioPermission(): Boolean = checkSelfPermission(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED


    override fun onCreate() {
        // The warm-up thread starts before injection so that it runs alongside it instead of
        // delaying it.
        Thread(
            MultiTaskRunnable(2, this),
            "prefs-warmup"
        ).start()
        injectDependencies()

        // EqualizerState receives the injected stores before any job below starts, so code that
        // reads them there sees these instances.
        EqualizerState.stateKey = playerStateStore
        EqualizerState.queueState = queueState

        // The jobs launched in GlobalScope are not children of coroutineScope and are not tied to
        // its job.
        CoroutineLauncher.launch(
            GlobalScope,
            Dispatchers.IO,
            null,
            StartupBlock(this, null),
            2
        )

        CoroutineLauncher.launch(
            GlobalScope,
            Dispatchers.Default,
            null,
            SettingsSyncBlock(0, null, this),
            2
        )
        // From here on, uncaught exceptions on threads without their own handler go to
        // crashHandler. The two jobs launched above may already be running by this point.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)

        CoroutineLauncher.launch(
            GlobalScope,
            null,
            null,
            NotifierBlock(this, null, 0),
            3
        )

        instance = this

        // Two collectors subscribe to the same globalNotifier flow, and each hands events to a
        // NotifierBlock of a different kind.
        CoroutineLauncher.collect(
            EventCollector(
                globalNotifier.flow,
                NotifierBlock(this, null, 1)
            ),
            coroutineScope
        )
        CoroutineLauncher.collect(
            EventCollector(
                globalNotifier.flow,
                NotifierBlock(this, null, 2)
            ),
            coroutineScope
        )

        // Registers one observer on the external audio table, and from Android 10 (Q) also on
        // playlist members. With notifyForDescendants false, it is notified only for changes at
        // those exact URIs.
        val mediaObserver = MediaObserver(this, DispatchProvider(1, this))
        mediaObserver.context.contentResolver.registerContentObserver(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                MediaStore.Audio.Media.getContentUri("external")
            else
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            false,
            mediaObserver
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mediaObserver.context.contentResolver.registerContentObserver(
                MediaStore.Audio.Playlists.Members.getContentUri("external", 0L),
                false,
                mediaObserver
            )
        }
        musicRepository.refresh(false)

        CoroutineLauncher.launch(
            coroutineScope,
            Dispatchers.IO,
            null,
            SuspendTask(0, null, this),
            2
        )
        QueuePersister.start(queuePersister, coroutineScope)

        CoroutineLauncher.launch(
            coroutineScope,
            Dispatchers.Main,
            null,
            SuspendInvoker(1, null, this),
            2
        )
    }

    /**
     * Built at construction, so it already exists when onCreate runs. SupervisorJob keeps one
     * failing child from cancelling the others, and nothing in this class cancels the scope.
     */
    private val coroutineScope = CoroutineScope(
        CoroutineLauncher.combine(
            SupervisorJob(),
            Dispatchers.Default
        )
    )
}
