package unnamed;

/** Injector interface that SelectGridCountDialog casts its generated component to; FragmentComponentImpl implements it. */
public interface SelectGridCountDialogInjector {
}
