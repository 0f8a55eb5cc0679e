package unnamed;

/** Injector interface that HiltAlbumFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface AlbumComponent {
}
