package unnamed;

/** Injector interface that HiltInjectedSongsListFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface SongsListComponent {
}
