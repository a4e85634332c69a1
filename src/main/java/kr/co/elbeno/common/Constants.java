/*
 * Shared URLs and request codes; MainActivity matches these codes in onActivityResult to route
 * each returned result.
 */
package kr.co.elbeno.common;

public class Constants {
    public static final String BASE_URL = "https://learn.example";
    public static final String BASE_SERVER_URL = "http://serverUrl";
    public final static int FILECHOOSER_LOLLIPOP_REQ_CODE = 2002;
    public final static int FACEBOOK_LOGIN_REQUEST = 64206;
    public final static int GOOGLE_SIGN_IN = 4000;
}
