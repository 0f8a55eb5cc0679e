package unnamed;

/** Injector interface that HiltPlayerFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface PlayerComponent {
}
