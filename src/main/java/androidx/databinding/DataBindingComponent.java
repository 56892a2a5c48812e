package androidx.databinding;

/**
 * Written out in place of the class that the data-binding compiler generates for the app. The app
 * declares no instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
