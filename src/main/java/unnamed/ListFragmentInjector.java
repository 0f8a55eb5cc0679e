package unnamed;

/** Injector interface that HiltListFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface ListFragmentInjector {
}
