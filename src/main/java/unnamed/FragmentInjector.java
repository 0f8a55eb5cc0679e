package unnamed;

/** Injector interface that HiltBaseFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface FragmentInjector {
}
