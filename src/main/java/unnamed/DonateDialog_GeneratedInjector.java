package unnamed;

/** Injector interface that HiltDonateDialog casts its generated component to; FragmentComponentImpl implements it. */
public interface DonateDialog_GeneratedInjector {
}
