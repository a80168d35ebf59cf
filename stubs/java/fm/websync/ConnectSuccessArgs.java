// Stand-in for the real-time pub/sub client (fm.websync): handed to a connect's success callback.
package fm.websync;

public class ConnectSuccessArgs {
    private final boolean mIsReconnect;

    ConnectSuccessArgs(boolean isReconnect) {
        mIsReconnect = isReconnect;
    }

    /** True when the client connected again after losing its connection. */
    public boolean getIsReconnect() {
        return mIsReconnect;
    }
}
