package androidx.databinding;

/**
 * The binding-adapter component interface that the data-binding compiler normally generates for the app. This app
 * declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
