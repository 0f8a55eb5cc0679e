package unnamed;

/** Injector interface that ParcelableInjectedFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface ParcelableFragmentComponent {
}
