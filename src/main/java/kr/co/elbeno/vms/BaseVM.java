/*
 * Observable base for view models; both constructors ignore their context and saved state, adding
 * nothing to BaseObservable.
 */
package kr.co.elbeno.vms;

import android.content.Context;
import android.databinding.BaseObservable;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class BaseVM extends BaseObservable {
    public BaseVM(Context context, @Nullable Bundle savedInstanceState) {
    }

    public BaseVM(Context context) {
    }
}
