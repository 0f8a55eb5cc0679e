package unnamed;

/** Injector interface that MainFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface MainFragmentGeneratedInjector {
}
