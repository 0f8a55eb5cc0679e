package unnamed;

/** Injector interface that HiltSettingsFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface SettingsComponent {
}
