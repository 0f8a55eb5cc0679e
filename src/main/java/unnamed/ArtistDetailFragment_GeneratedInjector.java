package unnamed;

/** Injector interface that HiltArtistDetailFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface ArtistDetailFragment_GeneratedInjector {
}
