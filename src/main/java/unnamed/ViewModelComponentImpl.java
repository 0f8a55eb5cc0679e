package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.pelvefen.music.activities.base.MusicServiceViewModel;
import com.pelvefen.music.crash.CrashReportViewModel;
import com.pelvefen.music.database.BlacklistDao;
import com.pelvefen.music.database.BlacklistDaoImpl;
import com.pelvefen.music.dialogs.blacklist.BlacklistViewModel;
import com.pelvefen.music.fragments.settings.search.SettingsSearchController;
import com.pelvefen.music.fragments.stats.ListeningStatsViewModel;
import com.pelvefen.music.fragments.search.SearchViewModel;
import com.pelvefen.music.dialogs.bottomsheet.tageditor.MetadataSourceSheetViewModel;
import com.pelvefen.music.fragments.tageditor.TagEditorViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;

/**
 * The view-model component: one per view model that Hilt's factory creates. The map below names the
 * view models the component builds; their keys go to the activity and fragment factories.
 */
public final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final SavedStateHandle savedStateHandle;
    public final ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent,
            SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.savedStateHandle = savedStateHandle;
        this.viewModelLifecycle = viewModelLifecycle;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        map.put(CrashReportViewModel.class, () -> new CrashReportViewModel(
                singletonComponent.reportRepositoryProvider.get(), singletonComponent.analyticsProvider.get()));
        map.put(MusicServiceViewModel.class, () -> new MusicServiceViewModel(singletonComponent.application,
                singletonComponent.playerStateStoreProvider.get(), singletonComponent.songLyricsDaoProvider.get()));
        map.put(SettingsSearchController.class, () -> new SettingsSearchController(singletonComponent.application,
                new IconProvider(singletonComponent.application)));
        map.put(ListeningStatsViewModel.class, () -> new ListeningStatsViewModel(singletonComponent.database.get()));
        map.put(SearchViewModel.class, () -> new SearchViewModel(singletonComponent.application,
                new SearchRepository(singletonComponent.application, singletonComponent.musicRepositoryProvider.get()), savedStateHandle));
        map.put(com.pelvefen.music.fragments.equalizer.autoeq.picker.AutoEqPickerViewModel.class,
                () -> new com.pelvefen.music.fragments.equalizer.autoeq.picker.AutoEqPickerViewModel(singletonComponent.autoEqRepositoryProvider.get()));
        map.put(MetadataSourceSheetViewModel.class, () -> new MetadataSourceSheetViewModel(savedStateHandle,
                new MetadataSearchCache(new MetadataSearch()), new MusicBrainzSource(), new LastFmSourceHolder()));
        map.put(TagEditorViewModel.class, () -> new TagEditorViewModel(singletonComponent.application,
                new SongRecommender(savedStateHandle)));
        map.put(BlacklistViewModel.class, () -> {
            BlacklistDao dao = new BlacklistDaoImpl(singletonComponent.database.get());
            return new BlacklistViewModel(new ContentFileWriter(singletonComponent.application), new BlacklistStore(dao), dao,
                    singletonComponent.database.get());
        });
        return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /** The keys of getHiltViewModelMap, as the activity and fragment factories take them. */
    public static Map<Class<?>, Boolean> viewModelKeys() {
        Map<Class<?>, Boolean> keys = new HashMap<>();
        keys.put(CrashReportViewModel.class, Boolean.TRUE);
        keys.put(MusicServiceViewModel.class, Boolean.TRUE);
        keys.put(SettingsSearchController.class, Boolean.TRUE);
        keys.put(ListeningStatsViewModel.class, Boolean.TRUE);
        keys.put(SearchViewModel.class, Boolean.TRUE);
        keys.put(com.pelvefen.music.fragments.equalizer.autoeq.picker.AutoEqPickerViewModel.class, Boolean.TRUE);
        keys.put(MetadataSourceSheetViewModel.class, Boolean.TRUE);
        keys.put(TagEditorViewModel.class, Boolean.TRUE);
        keys.put(BlacklistViewModel.class, Boolean.TRUE);
        return keys;
    }

    public static final class Builder implements ViewModelComponentBuilder {
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;

        public Builder(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public Builder savedStateHandle(SavedStateHandle handle) {
            savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public Builder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
        }
    }
}
