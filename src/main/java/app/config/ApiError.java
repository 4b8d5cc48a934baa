package app.config;

import android.text.TextUtils;

import rxhttp.wrapper.exception.ParseException;

/**
 * 对业务错误的封装
 */
public class ApiError {

    public String message;

    public int code;

    public ApiError(Throwable error) {
        // For ParseException, getLocalizedMessage must parse as an int, or NumberFormatException is thrown.
        // Other errors leave code at 0.
        if (error instanceof ParseException) {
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
