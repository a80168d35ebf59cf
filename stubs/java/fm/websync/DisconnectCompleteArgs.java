// Stand-in for the real-time pub/sub client (fm.websync): handed to a disconnect's callback.
package fm.websync;

public class DisconnectCompleteArgs {
    DisconnectCompleteArgs() {
    }
}
