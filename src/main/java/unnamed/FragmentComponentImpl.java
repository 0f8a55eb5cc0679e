package unnamed;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The fragment component, built by Hilt's FragmentComponentManager for each Hilt-style fragment.
 * It implements the injector interface of every fragment base, which casts its component to it.
 */
public final class FragmentComponentImpl extends AppComponent implements FragmentComponent,
        GeneratedComponent, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.FragmentEntryPoint, ListFragmentInjector, ThemeComponent,
        GenreComponent, MultipleGenresComponent, ArtistComponent, ScanMediaComponent,
        EditLyricsFragment_GeneratedInjector, SheetComponent, DonateDialog_GeneratedInjector,
        SortComponent, PlayerComponent, QueueComponent, GenreDetailFragment_GeneratedInjector,
        NavHostComponent, SongsListComponent, PlaylistDetailComponent, BindingDialogComponent,
        BindingComponent, SearchComponent, MediaItemMenuComponent, AutoEqPickerSheet_GeneratedInjector,
        ArtistDetailFragment_GeneratedInjector, MultipleArtistsComponent,
        BlacklistDialog_GeneratedInjector, SelectGridCountDialogInjector, StatsFragmentInjector,
        TagEditorInjector, MainFragmentGeneratedInjector,
        SettingsComponent, ArtistFragmentComponent,
        ArtistsListFragment_GeneratedInjector,
        EqualizerFragment_GeneratedInjector,
        BackupSettingsComponent, AlbumComponent, CoreDialog_GeneratedInjector, FragmentInjector,
        InjectedFragmentComponent, ParcelableFragmentComponent, ParcelableFragmentInjector,
        ParcelableListFragmentComponent, PlainFragmentComponent, ParcelableDialog_GeneratedInjector {
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final ActivityComponentImpl activityComponent;
    public final Fragment fragment;
    public final Provider<ArtistDetailPresenter> artistDetailFactoryProvider = ArtistDetailPresenter::new;
    public final Provider<GenreDetailPresenter> genreDetailFactoryProvider = GenreDetailPresenter::new;
    // The lyrics editor's injected service (EditLyricsFragment.lyricsEditor).
    public final javax.inject.Provider<LyricsEditor> editLyricsFactoryProvider = LyricsEditor::new;
    public final Provider<ParcelableDialogFactory> parcelableDialogFactoryProvider = ParcelableDialogFactory::new;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent,
            ActivityComponentImpl activityComponent, Fragment fragment) {
        super(singletonComponent);
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewWithFragmentComponentImpl.Builder(singletonComponent, this);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }

    public static final class Builder implements FragmentComponentBuilder {
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;
        private Fragment fragment;

        public Builder(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public Builder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragment);
        }
    }
}
