package unnamed;

/** Injector interface that HiltInjectedBindingDialog casts its generated component to; FragmentComponentImpl implements it. */
public interface BindingDialogComponent {
}
