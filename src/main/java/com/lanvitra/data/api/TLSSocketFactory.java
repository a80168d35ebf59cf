/*
 * Every createSocket overload gets a socket from the factory taken from the SSLContext and passes
 * it through enableTLS before returning it. The cipher-suite queries are answered by that factory
 * unchanged. The wrapped factory is read once in the constructor and is the only state, so one
 * instance can serve many connections.
 */
package com.lanvitra.data.api;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory of the given SSLContext that turns on TLS 1.1 and 1.2 on every socket it makes.
 * Older Android versions support both but leave them off by default. Only protocols the socket
 * supports are enabled, and the ones already enabled are kept.
 */
public class TLSSocketFactory extends SSLSocketFactory {

    /**
     * The protocols are checked in this order, so when both are missing TLSv1.1 is appended before
     * TLSv1.2.
     */
    private static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    private final SSLSocketFactory mDelegate;

    public TLSSocketFactory(SSLContext sslContext) {
        mDelegate = sslContext.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return mDelegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mDelegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTLS(mDelegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLS(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLS(mDelegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLS(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLS(mDelegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket enableTLS(Socket socket) {
        // Plain sockets are returned untouched, since only SSLSocket has protocol settings.
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
            // add on it would throw UnsupportedOperationException.
            List<String> enabled = new ArrayList<>(Arrays.asList(sslSocket.getEnabledProtocols()));
            for (String protocol : TLS_PROTOCOLS) {
                // Example: with enabled {TLSv1} and supported {TLSv1, TLSv1.1, TLSv1.2} the result
                // is {TLSv1, TLSv1.1, TLSv1.2}. A protocol the socket does not support is skipped,
                // because setEnabledProtocols rejects unsupported names with
                // IllegalArgumentException.
                if (supported.contains(protocol) && !enabled.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
        }
        return socket;
    }
}
