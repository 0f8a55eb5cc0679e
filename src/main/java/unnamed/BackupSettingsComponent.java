package unnamed;

/** Injector interface that HiltDatabaseFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface BackupSettingsComponent {
}
