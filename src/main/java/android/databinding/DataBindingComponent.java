package android.databinding;

// What the data binding compiler would generate: this app's adapters are all static.
public interface DataBindingComponent {
}
