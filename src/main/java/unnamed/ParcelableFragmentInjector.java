package unnamed;

/** Injector interface that HiltParcelableFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface ParcelableFragmentInjector {
}
