package unnamed;

/** Injector interface that HiltInjectedBindingFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface BindingComponent {
}
