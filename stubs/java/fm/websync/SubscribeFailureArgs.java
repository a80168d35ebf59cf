// Stand-in for the real-time pub/sub client (fm.websync): handed to a subscribe's failure callback, which may ask for a retry.
package fm.websync;

public class SubscribeFailureArgs {
    private boolean mRetry;

    SubscribeFailureArgs() {
    }

    public void setRetry(boolean retry) {
        mRetry = retry;
    }

    boolean getRetry() {
        return mRetry;
    }
}
