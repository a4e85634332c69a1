package android.databinding;

import android.view.View;

import kr.co.elbeno.R;
import kr.co.elbeno.databinding.ActivityMainBinding;

// What the data binding compiler would generate: the binding of each layout.
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 21;

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return layoutId == R.layout.activity_main ? new ActivityMainBinding(bindingComponent, view) : null;
    }
}
