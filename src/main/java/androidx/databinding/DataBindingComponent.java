package androidx.databinding;

/**
 * The app's binding component, generated per app by the data-binding plugin. The app's binding
 * adapters are all static, so it declares no getters.
 */
public interface DataBindingComponent {
}
