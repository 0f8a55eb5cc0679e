package unnamed;

/** Injector interface that HiltInjectedGenreDialog casts its generated component to; FragmentComponentImpl implements it. */
public interface GenreComponent {
}
