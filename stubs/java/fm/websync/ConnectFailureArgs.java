// Stand-in for the real-time pub/sub client (fm.websync): handed to a connect's failure callback, which may ask for a retry.
package fm.websync;

public class ConnectFailureArgs {
    private boolean mRetry;

    ConnectFailureArgs() {
    }

    public void setRetry(boolean retry) {
        mRetry = retry;
    }

    boolean getRetry() {
        return mRetry;
    }
}
