package androidx.databinding;

/** The app declares no instance binding adapters, so the component the compiler would generate is empty. */
public interface DataBindingComponent {
}
