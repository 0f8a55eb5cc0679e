package unnamed;

/** Injector interface that InjectedParcelableBase casts its generated component to; FragmentComponentImpl implements it. */
public interface ParcelableListFragmentComponent {
}
