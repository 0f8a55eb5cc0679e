package unnamed;

import android.app.Application;
import android.content.Context;

import com.pelvefen.music.database.Database;
import com.pelvefen.music.loaders.MusicWorker;
import com.pelvefen.music.backup.PeriodicBackupWorker;
import com.pelvefen.music.recommendation.AffinityRefreshWorker;
import com.pelvefen.music.recommendation.CoOccurrenceRefreshWorker;
import com.pelvefen.music.recommendation.LibraryCleanupWorker;
import com.pelvefen.music.recommendation.ModeDiscoveryWorker;
import com.pelvefen.music.recommendation.PlayEventRetentionWorker;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;

/**
 * The application's singleton component, written by hand in the form Hilt generates. App gets it
 * from its ApplicationComponentManager; the activity-retained and service components are built
 * from it through the entry points below. Each provider creates its binding once.
 */
public final class SingletonComponentImpl implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public final Application application;
    public final Provider<CrashHandler> crashHandlerProvider;
    public final Provider<SettingsProvider> globalNotifierProvider;
    public final Provider<ReportRepository> reportRepositoryProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<QueueState> queueStateProvider;
    public final Provider<EqualizerStateKey> playerStateStoreProvider;
    public final Provider<QueuePersister> queuePersisterProvider;
    public final Provider<QueueHost> queueHostProvider;
    public final Provider<AppSettings> appSettingsProvider;
    public final Provider<AppPreferences> appPreferencesProvider;
    public final Provider<SettingsStore> settingsStoreProvider;
    public final Provider<Database> database;
    public final Provider<MixRepository> mixRepositoryProvider;
    public final Provider<ArtistDao> artistDaoProvider;
    public final Provider<SongPairDao> songPairDaoProvider;
    public final Provider<PlaylistSource> playlistSourceProvider;
    public final Provider<SongSourceHost> musicRepositoryProvider;
    public final Provider<MusicDatabase> musicDatabaseProvider;
    public final Provider<WorkerAssistedFactory<MusicWorker>> musicWorkerProvider;
    public final Provider<WorkerAssistedFactory<CoOccurrenceRefreshWorker>> coOccurrenceRefreshWorkerProvider;
    public final Provider<WorkerAssistedFactory<PlayEventRetentionWorker>> playEventRetentionWorkerProvider;
    public final Provider<AppSettings> preferenceStorageProvider;
    public final Provider<PlaylistSource> songAffinityDaoProvider;
    public final Provider<StringSource> songLyricsDaoProvider;
    public final Provider<PlayEventCollector> playEventCollectorProvider;
    public final Provider<Breadcrumbs> breadcrumbsProvider;
    public final Provider<PlaybackRepository> playbackRepositoryProvider;
    public final Provider<AutoEqRepository> autoEqRepositoryProvider;
    public final Provider<DonateHelper> donateHelperProvider;
    public final Provider<FragmentDataSource> gridCountManagerProvider;
    public final Provider<FragmentDataSource> fragmentDataSourceProvider;
    public final Provider<DonateHelper> appScopeProvider;
    // The album list's injected presenter: no class of the build plays that role, and nothing reads
    // the field it fills, so it hands on none.
    public final Provider<ArtistsListPresenter> artistsListPresenterProvider = () -> null;
    // The artists list's injected fields (HiltArtistsListFragment): its list options are the grids'
    // column counts; no class of the build plays the item handler's role, and nothing reads it.
    public final Provider<FragmentDataSource> listOptionsProvider;
    public final Provider<ItemHandler> itemHandlerProvider = () -> null;
    public final Provider<WorkerAssistedFactory<AffinityRefreshWorker>> affinityRefreshWorkerProvider;
    public final Provider<WorkerAssistedFactory<LibraryCleanupWorker>> libraryCleanupWorkerProvider;
    public final Provider<WorkerAssistedFactory<ModeDiscoveryWorker>> modeDiscoveryWorkerProvider;
    public final Provider<WorkerAssistedFactory<PeriodicBackupWorker>> periodicBackupWorkerProvider;
    public final Provider<ArtworkLoader> detailSupportProvider;
    public final Provider<SettingsProvider> settingsProviderProvider;
    public final Provider<SongSourceHost> dataRepository;
    public final Provider<FragmentDataSource> fragmentDataSource;
    public final Provider<SongSourceHost> mediaRepositoryProvider;
    public final Provider<PlaybackRepository> playbackControllerProvider;
    public final Provider<AutoEqRepository> autoEqSourceProvider;
    public final ApplicationContextModule applicationContextProvider;

    /** The application context the bindings are given (Hilt's ApplicationContextModule). */
    public static final class ApplicationContextModule {
        public final Context applicationContext;

        public ApplicationContextModule(Context applicationContext) {
            this.applicationContext = applicationContext;
        }
    }

    public SingletonComponentImpl(Application application) {
        this.application = application;
        crashHandlerProvider = single(0);
        globalNotifierProvider = single(1);
        reportRepositoryProvider = single(2);
        analyticsProvider = single(3);
        queueStateProvider = single(4);
        playerStateStoreProvider = single(5);
        queuePersisterProvider = single(6);
        queueHostProvider = single(7);
        appSettingsProvider = single(8);
        appPreferencesProvider = single(8);
        settingsStoreProvider = single(8);
        database = single(9);
        mixRepositoryProvider = single(10);
        artistDaoProvider = single(11);
        songPairDaoProvider = single(12);
        playlistSourceProvider = single(13);
        musicRepositoryProvider = single(14);
        musicDatabaseProvider = single(15);
        musicWorkerProvider = single(16);
        coOccurrenceRefreshWorkerProvider = single(17);
        playEventRetentionWorkerProvider = single(18);
        preferenceStorageProvider = single(8);
        songAffinityDaoProvider = single(13);
        songLyricsDaoProvider = single(50);
        playEventCollectorProvider = single(51);
        breadcrumbsProvider = single(52);
        playbackRepositoryProvider = single(53);
        autoEqRepositoryProvider = single(54);
        donateHelperProvider = single(40);
        gridCountManagerProvider = single(56);
        fragmentDataSourceProvider = gridCountManagerProvider;
        listOptionsProvider = fragmentDataSourceProvider;
        appScopeProvider = donateHelperProvider;
        affinityRefreshWorkerProvider = single(19);
        libraryCleanupWorkerProvider = single(20);
        modeDiscoveryWorkerProvider = single(21);
        periodicBackupWorkerProvider = single(22);
        detailSupportProvider = single(60);
        settingsProviderProvider = globalNotifierProvider;
        dataRepository = musicRepositoryProvider;
        fragmentDataSource = fragmentDataSourceProvider;
        mediaRepositoryProvider = musicRepositoryProvider;
        playbackControllerProvider = playbackRepositoryProvider;
        autoEqSourceProvider = autoEqRepositoryProvider;
        applicationContextProvider = new ApplicationContextModule(application);
    }

    /** A provider for the binding with this case id of ComponentFactory, created on first use. */
    @SuppressWarnings("unchecked")
    private <T> Provider<T> single(int caseId) {
        return DoubleCheck.provider((Provider<T>) (Provider<?>) new ComponentFactory(caseId, this));
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentImpl.Builder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentImpl.Builder(this);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /** The backup page's backup writer (BackupSettingsFragment.backupSettings). */
    public CreateBackupUseCase provideBackupSettings() {
        return new CreateBackupUseCase(application, database.get(), appSettingsProvider.get());
    }
}
