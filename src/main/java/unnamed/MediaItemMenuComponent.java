package unnamed;

/** Injector interface that InjectedMenuDialogBase casts its generated component to; FragmentComponentImpl implements it. */
public interface MediaItemMenuComponent {
}
