// Stand-in for the Facebook SDK (sign-in is not rebuilt): nothing to set up.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context applicationContext) {
    }
}
