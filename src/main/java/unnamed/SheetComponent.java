package unnamed;

/** Injector interface that InjectedDialogBase casts its generated component to; FragmentComponentImpl implements it. */
public interface SheetComponent {
}
