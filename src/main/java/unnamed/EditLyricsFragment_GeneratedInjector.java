package unnamed;

/** Injector interface that HiltEditLyricsFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface EditLyricsFragment_GeneratedInjector {
}
