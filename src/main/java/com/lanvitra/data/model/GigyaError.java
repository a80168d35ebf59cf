package com.lanvitra.data.model;

import java.util.List;

/**
 * Error answer of the sign-in service: a short errorMessage, a readable errorDetails and, for form
 * checks, one entry per rejected field.
 */
public class GigyaError {

    private String errorMessage;
    private String errorDetails;
    private List<ValidationError> validationErrors;

    /**
     * The text to show the user: the first field message if there is one, else the details, else
     * the short message. May be null when the answer held none of them.
     */
    public String getAbstractMessage() {
        if (validationErrors != null) {
            for (ValidationError error : validationErrors) {
                if (error.message != null && !error.message.isEmpty()) {
                    return error.message;
                }
            }
        }
        if (errorDetails != null && !errorDetails.isEmpty()) {
            return errorDetails;
        }
        return errorMessage;
    }

    public static class ValidationError {
        private String message;
    }
}
