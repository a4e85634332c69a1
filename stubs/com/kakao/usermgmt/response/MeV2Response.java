// Stand-in for the Kakao SDK (sign-in is not rebuilt).
package com.kakao.usermgmt.response;

public class MeV2Response {
    private final long id;

    public MeV2Response(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
