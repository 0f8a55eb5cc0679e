package androidx.databinding;

/**
 * What the data-binding compiler generates into each app; the app's binding adapters are all
 * static, so it has no members.
 */
public interface DataBindingComponent {
}
