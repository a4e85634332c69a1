// Stand-in for the Kakao SDK (sign-in is not rebuilt).
package com.kakao.usermgmt.callback;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.response.MeV2Response;

public abstract class MeV2ResponseCallback {
    public abstract void onSuccess(MeV2Response result);

    public abstract void onSessionClosed(ErrorResult errorResult);
}
