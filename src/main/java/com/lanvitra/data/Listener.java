package com.lanvitra.data;

/**
 * A listener for receiving notification of server responses.
 * @param <T>  The class of the response to receive
 */
public interface Listener<T> {
    /**
     * Receives notification of a response from the server.
     * @param response the received response
     */
    void onResponse(T response);

}
