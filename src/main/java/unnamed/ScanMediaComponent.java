package unnamed;

/** Injector interface that HiltInjectedDialogFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface ScanMediaComponent {
}
