package unnamed;

/** Injector interface that HiltInjectedParcelableFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface ParcelableComponent {
}
