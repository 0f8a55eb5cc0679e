package unnamed;

/** Injector interface that HiltParcelableFragment2 casts its generated component to; FragmentComponentImpl implements it. */
public interface ParcelableFragment_GeneratedInjector {
}
