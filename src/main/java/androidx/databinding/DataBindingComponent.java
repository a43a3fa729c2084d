package androidx.databinding;

/**
 * The component type DataBindingUtil and the binding classes pass around. The app's binding
 * adapters are all static, so the component holds no adapter instances.
 */
public interface DataBindingComponent {
}
