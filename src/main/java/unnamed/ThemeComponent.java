package unnamed;

/** Injector interface that HiltThemeFragmentBase casts its generated component to; FragmentComponentImpl implements it. */
public interface ThemeComponent {
}
