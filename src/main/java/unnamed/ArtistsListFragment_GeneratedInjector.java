package unnamed;

/** Injector interface that HiltArtistsListFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface ArtistsListFragment_GeneratedInjector {
}
