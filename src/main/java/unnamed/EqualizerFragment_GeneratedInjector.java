package unnamed;

/** Injector interface that HiltEqualizerFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface EqualizerFragment_GeneratedInjector {
}
