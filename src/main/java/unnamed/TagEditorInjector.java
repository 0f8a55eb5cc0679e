package unnamed;

/** Injector interface that TagEditorFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface TagEditorInjector {
}
