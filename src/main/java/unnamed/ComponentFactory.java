package unnamed;

import android.app.Application;

import com.pelvefen.music.database.Database;
import com.pelvefen.music.loaders.MusicWorker;
import com.pelvefen.music.backup.PeriodicBackupWorker;
import com.pelvefen.music.recommendation.AffinityRefreshWorker;
import com.pelvefen.music.recommendation.CoOccurrenceRefreshWorker;
import com.pelvefen.music.recommendation.LibraryCleanupWorker;
import com.pelvefen.music.recommendation.ModeDiscoveryWorker;
import com.pelvefen.music.recommendation.PlayEventRetentionWorker;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import javax.inject.Provider;

/**
 * The component's switching provider: one class with a switch over the case id. Case 27 supplies
 * the singleton component to App's ApplicationComponentManager (the owner is the App); the other
 * cases create one binding each of the singleton component (the owner is that component).
 */
public final class ComponentFactory implements ComponentSupplier, Provider<Object> {
    public final int caseId;
    public final Object owner;

    public ComponentFactory(int caseId, Object owner) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public Object get() {
        if (caseId == 27) {
            return new SingletonComponentImpl((Application) owner);
        }
        SingletonComponentImpl component = (SingletonComponentImpl) owner;
        Application app = component.application;
        switch (caseId) {
            case 0:
                return new CrashHandler(app);
            case 1:
                return new SettingsProvider();
            case 2:
                return new ReportRepository(app);
            case 3:
                return new Analytics();
            case 4:
                return new QueueState();
            case 5:
                return new EqualizerStateKey();
            case 6:
                return new QueuePersister(app, component.queueStateProvider.get());
            case 7:
                return new QueueHost(component.queueStateProvider.get(), component.queuePersisterProvider.get());
            case 8:
                return AppSettings.getInstance(app);
            case 9:
                return Database.Companion.getInstance(app);
            case 10:
                return component.database.get().mixRepository();
            case 11:
                return component.database.get().artistDao();
            case 12:
                return component.database.get().songPairDao();
            case 13:
                return component.database.get().playlistSource();
            case 14:
                return new SongSourceHost(app, component.database.get());
            case 15:
                return component.database.get().musicDatabase();
            case 16:
                return (WorkerAssistedFactory<MusicWorker>) (context, params) -> new MusicWorker(
                        context, params, component.musicRepositoryProvider.get(), component.database.get());
            case 17:
                return (WorkerAssistedFactory<CoOccurrenceRefreshWorker>) (context, params) -> new CoOccurrenceRefreshWorker(
                        context, params, component.mixRepositoryProvider.get(), component.musicDatabaseProvider.get());
            case 18:
                return (WorkerAssistedFactory<PlayEventRetentionWorker>) (context, params) -> new PlayEventRetentionWorker(
                        context, params, component.mixRepositoryProvider.get());
            case 19:
                return (WorkerAssistedFactory<AffinityRefreshWorker>) (context, params) -> new AffinityRefreshWorker(
                        context, params, component.songAffinityDaoProvider.get());
            case 20:
                return (WorkerAssistedFactory<LibraryCleanupWorker>) (context, params) -> new LibraryCleanupWorker(
                        context, params, component.songAffinityDaoProvider.get(), component.musicDatabaseProvider.get(),
                        component.database.get());
            case 21:
                return (WorkerAssistedFactory<ModeDiscoveryWorker>) (context, params) -> new ModeDiscoveryWorker(
                        context, params, component.mixRepositoryProvider.get(), component.database.get().listeningModeDao(),
                        component.database.get().songDao());
            case 22:
                return (WorkerAssistedFactory<PeriodicBackupWorker>) (context, params) -> new PeriodicBackupWorker(
                        context, params, new CreateBackupUseCase(app, component.database.get(), component.appSettingsProvider.get()));
            case 40:
                return DonateHelper.create(app);
            case 50:
                return component.database.get().stringSource();
            case 51:
                return new PlayEventCollector(app, component.songAffinityDaoProvider.get());
            case 52:
                return new Breadcrumbs();
            case 53:
                return new PlaybackRepository();
            case 54:
                return new AutoEqRepository();
            case 56:
                return new FragmentDataSource(app);
            case 60:
                return new ArtworkLoader(component.appSettingsProvider.get());
            default:
                throw new AssertionError(caseId);
        }
    }
}
