// Stand-in for the real-time pub/sub client (fm.websync): the callback of a disconnect.
package fm.websync;

import fm.SingleAction;

public class DisconnectArgs extends BaseInputArgs {
    private SingleAction<DisconnectCompleteArgs> mOnComplete;

    public void setOnComplete(SingleAction<DisconnectCompleteArgs> onComplete) {
        mOnComplete = onComplete;
    }

    SingleAction<DisconnectCompleteArgs> getOnComplete() {
        return mOnComplete;
    }
}
