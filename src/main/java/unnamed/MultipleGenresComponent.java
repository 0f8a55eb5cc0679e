package unnamed;

/** Injector interface that InjectedMultipleGenresSheetBase casts its generated component to; FragmentComponentImpl implements it. */
public interface MultipleGenresComponent {
}
