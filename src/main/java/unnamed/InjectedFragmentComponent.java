package unnamed;

/** Injector interface that InjectedBaseFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface InjectedFragmentComponent {
}
