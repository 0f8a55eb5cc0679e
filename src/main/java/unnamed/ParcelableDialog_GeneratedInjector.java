package unnamed;

/** Injector interface that HiltParcelableDialog casts its generated component to; FragmentComponentImpl implements it. */
public interface ParcelableDialog_GeneratedInjector {
}
