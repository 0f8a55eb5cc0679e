package unnamed;

/** Injector interface that InjectedMultipleArtistsSheetBase casts its generated component to; FragmentComponentImpl implements it. */
public interface MultipleArtistsComponent {
}
