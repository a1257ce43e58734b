package com.daltetra.citymatchday.io;

/**
 * Common part of the service answers that Gson fills: the result ("OK" on success) and, on
 * failure, the error whose code LocalizerMessages turns into a message.
 */
public class Response {

    private String result;
    private ErrorInfo error;

    public String getResult() {
        return result;
    }

    /**
     * Null when the answer carries no error block, so check it before reading the code.
     */
    public ErrorInfo getError() {
        return error;
    }

    public static class ErrorInfo {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
