// Stand-in for the real-time pub/sub client (fm.websync): what every client call carries: the caller's meta JSON, sent along as a string.
package fm.websync;

public class BaseInputArgs {
    private String mMetaJson;

    public void setMetaJson(String metaJson) {
        mMetaJson = metaJson;
    }

    String getMetaJson() {
        return mMetaJson;
    }
}
