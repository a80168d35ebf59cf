// Stand-in for the real-time pub/sub client (fm.websync): the channel of an unsubscribe and its callback.
package fm.websync;

import fm.SingleAction;

public class UnsubscribeArgs extends BaseInputArgs {
    private String[] mChannels;
    private SingleAction<UnsubscribeSuccessArgs> mOnSuccess;

    public UnsubscribeArgs(String channel) {
        setChannel(channel);
    }

    public void setChannel(String channel) {
        mChannels = new String[]{channel};
    }

    public void setOnSuccess(SingleAction<UnsubscribeSuccessArgs> onSuccess) {
        mOnSuccess = onSuccess;
    }

    String[] getChannels() {
        return mChannels.clone();
    }

    SingleAction<UnsubscribeSuccessArgs> getOnSuccess() {
        return mOnSuccess;
    }
}
