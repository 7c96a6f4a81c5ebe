/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: a failed DbUtils
 * operation. Own code, written from the app's calls.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
