package androidx.databinding;

/**
 * The component interface that the data binding plugin writes for an app with no binding
 * adapters of its own instance: empty.
 */
public interface DataBindingComponent {
}
