// Stand-in for the real-time pub/sub client (fm.websync): one message received on a subscribed channel.
package fm.websync;

public class SubscribeReceiveArgs {
    private final String mDataJson;

    SubscribeReceiveArgs(String dataJson) {
        mDataJson = dataJson;
    }

    public String getDataJson() {
        return mDataJson;
    }
}
