// Stand-in for the Kakao SDK (sign-in is not rebuilt).
package com.kakao.network;

public class ErrorResult {
}
