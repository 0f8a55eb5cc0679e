package unnamed;

/** Injector interface that HiltCoreDialog casts its generated component to; FragmentComponentImpl implements it. */
public interface CoreDialog_GeneratedInjector {
}
