// Stand-in for the real-time pub/sub client (fm.websync): the channels of a subscribe and its callbacks.
package fm.websync;

import fm.SingleAction;

public class SubscribeArgs extends BaseInputArgs {
    private String[] mChannels;
    private SingleAction<SubscribeSuccessArgs> mOnSuccess;
    private SingleAction<SubscribeFailureArgs> mOnFailure;
    private SingleAction<SubscribeReceiveArgs> mOnReceive;

    public SubscribeArgs(String channel) {
        setChannel(channel);
    }

    public SubscribeArgs(String[] channels) {
        setChannels(channels);
    }

    public void setChannel(String channel) {
        mChannels = new String[]{channel};
    }

    public void setChannels(String[] channels) {
        mChannels = channels.clone();
    }

    public void setOnSuccess(SingleAction<SubscribeSuccessArgs> onSuccess) {
        mOnSuccess = onSuccess;
    }

    public void setOnFailure(SingleAction<SubscribeFailureArgs> onFailure) {
        mOnFailure = onFailure;
    }

    /** Called on the client's polling thread with each message of these channels. */
    public void setOnReceive(SingleAction<SubscribeReceiveArgs> onReceive) {
        mOnReceive = onReceive;
    }

    /**
     * The stub's getters are package-private, so app code cannot read channels or callbacks back;
     * the library's getters are public.
     */
    String[] getChannels() {
        return mChannels.clone();
    }

    SingleAction<SubscribeSuccessArgs> getOnSuccess() {
        return mOnSuccess;
    }

    SingleAction<SubscribeFailureArgs> getOnFailure() {
        return mOnFailure;
    }

    SingleAction<SubscribeReceiveArgs> getOnReceive() {
        return mOnReceive;
    }
}
