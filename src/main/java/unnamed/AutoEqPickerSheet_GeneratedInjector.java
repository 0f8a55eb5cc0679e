package unnamed;

/** Injector interface that HiltBindingFragment casts its generated component to; FragmentComponentImpl implements it. */
public interface AutoEqPickerSheet_GeneratedInjector {
}
