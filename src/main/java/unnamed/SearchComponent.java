package unnamed;

/** Injector interface that HiltInjectedSearchFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface SearchComponent {
}
