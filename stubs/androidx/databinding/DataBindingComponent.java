// Stand-in for the androidx data-binding runtime (not served on Maven Central), written for this
// project. The app defines no binding adapters, so the component has no members.
package androidx.databinding;

/** Supplies binding-adapter instances to bindings; unused by this app (always null). */
public interface DataBindingComponent {
}
