package unnamed;

/** Injector interface that InjectedNavHostBase casts its generated component to; FragmentComponentImpl implements it. */
public interface NavHostComponent {
}
