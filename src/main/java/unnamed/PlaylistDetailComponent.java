package unnamed;

/** Injector interface that InjectedPlaylistDetailBase casts its generated component to; FragmentComponentImpl implements it. */
public interface PlaylistDetailComponent {
}
