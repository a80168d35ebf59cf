// Stand-in for the real-time pub/sub client (fm.websync): handed to an unsubscribe's success callback.
package fm.websync;

public class UnsubscribeSuccessArgs {
    UnsubscribeSuccessArgs() {
    }
}
