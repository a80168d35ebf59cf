// Stand-in for the real-time pub/sub client (fm.websync): the callbacks of a connect.
package fm.websync;

import fm.SingleAction;

public class ConnectArgs extends BaseInputArgs {
    private SingleAction<ConnectSuccessArgs> mOnSuccess;
    private SingleAction<ConnectFailureArgs> mOnFailure;

    public void setOnSuccess(SingleAction<ConnectSuccessArgs> onSuccess) {
        mOnSuccess = onSuccess;
    }

    public void setOnFailure(SingleAction<ConnectFailureArgs> onFailure) {
        mOnFailure = onFailure;
    }

    /**
     * Getters are package-private here; the library's are public.
     */
    SingleAction<ConnectSuccessArgs> getOnSuccess() {
        return mOnSuccess;
    }

    SingleAction<ConnectFailureArgs> getOnFailure() {
        return mOnFailure;
    }
}
