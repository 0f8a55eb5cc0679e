package unnamed;

/** Injector interface that HiltArtistFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface ArtistFragmentComponent {
}
