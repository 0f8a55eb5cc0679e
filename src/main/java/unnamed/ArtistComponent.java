package unnamed;

/** Injector interface that HiltInjectedArtistDialog casts its generated component to; FragmentComponentImpl implements it. */
public interface ArtistComponent {
}
