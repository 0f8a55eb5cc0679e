package unnamed;

/**
 * The fragment component as the Hilt-style fragment bases read it (FragmentComponentImpl is the
 * one implementation). The bases reach the singleton component under several names; all of them
 * hold the same component.
 */
public abstract class AppComponent {
    public final SingletonComponentImpl singletonComponent;
    public final SingletonComponentImpl parentComponent;
    public final SingletonComponentImpl artistsListSubcomponent;
    public final SingletonComponentImpl subcomponent;
    public final SingletonComponentImpl injector;

    protected AppComponent(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        this.parentComponent = singletonComponent;
        this.artistsListSubcomponent = singletonComponent;
        this.subcomponent = singletonComponent;
        this.injector = singletonComponent;
    }

    /** MediaItemMenuDialog's menuDependency: the database its pin row reads and writes. */
    public com.pelvefen.music.database.Database provideMenuDependency() {
        return singletonComponent.database.get();
    }
}
