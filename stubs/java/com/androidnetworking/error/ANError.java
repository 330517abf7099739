package com.androidnetworking.error;

/**
 * Replacement for Fast Android Networking's ANError: the failure of a request, with the HTTP
 * status as its error code (0 when no answer came).
 */
public class ANError extends Exception {
    /**
     * The library's ANError also carries an error body and an error detail; this stub keeps only
     * the code.
     */
    private final int errorCode;

    public ANError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ANError(Throwable cause) {
        super(cause);
        this.errorCode = 0;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
