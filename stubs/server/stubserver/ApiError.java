package stubserver;

import com.google.gson.JsonObject;

/**
 * Server stand-in: a refused request, answered as the envelope {code, msg, data} with the given
 * HTTP status (200 unless said otherwise).
 */
public class ApiError extends RuntimeException {
    final int status;
    final int code;
    final Object data;

    public ApiError(String msg) {
        this(200, 1, msg, null);
    }

    public ApiError(int status, int code, String msg, Object data) {
        super(msg);
        this.status = status;
        this.code = code;
        this.data = data;
    }

    /** No valid appUserId/user_token: the app maps HTTP errors with code 479 to "登录过期". */
    static ApiError expired() {
        return new ApiError(401, 479, "登录过期，请重新登录", null);
    }

    /** A restricted account: code 480 with the text and phone of the app's contact-us dialog. */
    static ApiError restricted(State s) {
        JsonObject contact = new JsonObject();
        contact.addProperty("text", "您的账号已被限制使用，如有疑问请联系客服：");
        contact.addProperty("phone", s.catalog.get("servicePhone").getAsString());
        return new ApiError(200, 480, "账号已被限制", contact);
    }
}
