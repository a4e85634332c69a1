/*
 * Subclass of BaseVM that adds no behavior; both constructors, with or without a saved-state
 * Bundle, pass straight to BaseVM.
 */
package kr.co.elbeno.vms;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class ActivityVM extends BaseVM{
    public ActivityVM(Context context, @Nullable Bundle savedInstanceState) {
        super(context, savedInstanceState);
    }

    public ActivityVM(Context context) {
        super(context);
    }
}
