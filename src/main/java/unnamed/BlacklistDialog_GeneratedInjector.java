package unnamed;

/** Injector interface that HiltBlacklistDialog casts its generated component to; FragmentComponentImpl implements it. */
public interface BlacklistDialog_GeneratedInjector {
}
