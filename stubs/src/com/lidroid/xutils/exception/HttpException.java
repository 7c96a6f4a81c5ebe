/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: a failed HttpUtils request.
 * Own code, written from the app's calls.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    /** exceptionCode is the HTTP status of the response, or 0 when none came. */
    public HttpException(int exceptionCode, String message, Throwable cause) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
