package unnamed;

/** Injector interface that HiltInjectedFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface QueueComponent {
}
