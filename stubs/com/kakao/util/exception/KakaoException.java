// Stand-in for the Kakao SDK (sign-in is not rebuilt).
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {
    public KakaoException(String message) {
        super(message);
    }
}
