// Stand-in for the Kakao SDK (sign-in is not rebuilt).
package com.kakao.auth;

public enum AuthType {
    KAKAO_TALK
}
