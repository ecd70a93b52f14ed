// Stand-in for the Fast Android Networking library (not that library): only the members the app calls.
package com.androidnetworking.error;

/**
 * errorCode is 0 when no answer came, otherwise the HTTP status code.
 */
public class ANError extends Exception {

    private final int errorCode;

    public ANError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
