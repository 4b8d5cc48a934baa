package app.config;

import android.text.TextUtils;

/**
 * 对业务错误的封装
 */
public class ApiError {

    public String message;

    public int code;

    public ApiError(Throwable error) {
        // For d_2, getLocalizedMessage must parse as an int, or NumberFormatException is thrown.
        // Other errors leave code at 0.
        if (error instanceof n.f.f.d_2) {
            code = Integer.parseInt(error.getLocalizedMessage());
            String msg = error.getMessage();
            this.message = TextUtils.isEmpty(msg) ? error.getLocalizedMessage() : msg;
        } else {
            this.message = error.getMessage();
        }

    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
