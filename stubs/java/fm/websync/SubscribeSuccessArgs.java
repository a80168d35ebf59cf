// Stand-in for the real-time pub/sub client (fm.websync): handed to a subscribe's success callback.
package fm.websync;

public class SubscribeSuccessArgs {
    SubscribeSuccessArgs() {
    }
}
