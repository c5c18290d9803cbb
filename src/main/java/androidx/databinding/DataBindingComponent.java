package androidx.databinding;

/**
 * What the data-binding generator writes for an app without binding adapters, by hand (the
 * generator does not run in this build): the empty component type the runtime passes around.
 */
public interface DataBindingComponent {
}
