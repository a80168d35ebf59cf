// Stand-in for the real-time pub/sub client's callback type (fm): an action on one argument; this one does nothing
// unless overridden.
package fm;

public class SingleAction<T> {
    public void invoke(T argument) {
    }
}
