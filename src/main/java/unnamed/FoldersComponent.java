package unnamed;

/** Injector interface that SwitchableFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface FoldersComponent {
}
