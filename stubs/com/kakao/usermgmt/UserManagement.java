// Stand-in for the Kakao SDK (sign-in is not rebuilt): "me" answers from the open session.
package com.kakao.usermgmt;

import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;

import java.util.List;

public class UserManagement {
    private static final UserManagement instance = new UserManagement();

    public static UserManagement getInstance() {
        return instance;
    }

    /**
     * Answers at once from the session; the real SDK asks Kakao's server.
     */
    public void me(List<String> propertyKeys, MeV2ResponseCallback callback) {
        Session session = Session.getCurrentSession();
        if (session.isOpened()) {
            callback.onSuccess(new MeV2Response(session.getUserId()));
        } else {
            callback.onSessionClosed(new ErrorResult());
        }
    }
}
