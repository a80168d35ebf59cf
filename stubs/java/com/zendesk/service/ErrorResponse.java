// Stand-in for the help-desk SDK (com.zendesk.service): why a call failed.
package com.zendesk.service;

public class ErrorResponse {
    private final int mStatus;
    private final String mReason;

    /** status is the HTTP status, or 0 when no answer came. */
    public ErrorResponse(int status, String reason) {
        mStatus = status;
        mReason = reason;
    }

    @Override
    public String toString() {
        return mStatus + " " + mReason;
    }
}
