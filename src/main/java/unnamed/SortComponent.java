package unnamed;

/** Injector interface that HiltInjectedSortDialog casts its generated component to; FragmentComponentImpl implements it. */
public interface SortComponent {
}
