package unnamed;

/** Injector interface that HiltGenreDetailFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface GenreDetailFragment_GeneratedInjector {
}
