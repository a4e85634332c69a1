// Stand-in for the Kakao SDK's logger.
package com.kakao.util.helper.log;

import android.util.Log;

public class Logger {
    public static void e(Throwable throwable) {
        Log.e("Kakao", String.valueOf(throwable.getMessage()), throwable);
    }
}
