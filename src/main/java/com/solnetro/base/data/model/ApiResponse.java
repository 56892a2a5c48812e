package com.solnetro.base.data.model;

/**
 * The status code and message of an HTTP API answer, as DataUtil.parseApiResponse reads them;
 * -1 when the answer carried no status.
 */
public final class ApiResponse {
    private final int statusCode;
    private final String message;

    public ApiResponse(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ApiResponse{statusCode=" + statusCode + ", message='" + message + "'}";
    }
}
