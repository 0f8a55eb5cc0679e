package unnamed;

/** Injector interface that HiltPlainFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface PlainFragmentComponent {
}
