/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the HTTP client the app
 * sends its API requests and downloads through. Requests run on a small pool of threads over
 * HttpURLConnection (HttpHandler); the callbacks come on the main thread. A GET's body is kept for
 * the cache expiry (60 s unless set) and answers the same URL until then. Own code, written from
 * the app's calls.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "HttpUtils");
        t.setDaemon(true);
        return t;
    });

    private int connTimeout;
    private int soTimeout = 15000;
    private long currentHttpCacheExpiry = 60 * 1000L;
    private javax.net.ssl.SSLSocketFactory sslSocketFactory;

    public HttpUtils() {
        this(15000);
    }

    public HttpUtils(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public HttpUtils configTimeout(int timeout) {
        this.connTimeout = timeout;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        this.soTimeout = timeout;
        return this;
    }

    /** How long a GET's body answers the same URL; 0 sends every GET. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiryMillis) {
        this.currentHttpCacheExpiry = expiryMillis;
        return this;
    }

    /** HTTPS connections are layered through this factory, which also checks the host name. */
    public HttpUtils configSSLSocketFactory(SSLSocketFactory factory) {
        this.sslSocketFactory = new LayeredFactory(factory);
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    /** The callback's result is the response body as a String. */
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                   RequestCallBack<T> callBack) {
        return start(new HttpHandler<>(method, url, params, null, false, false, connTimeout, soTimeout,
                currentHttpCacheExpiry, sslSocketFactory, callBack));
    }

    /**
     * Saves the body of a GET to target. autoResume asks only for the missing end of a file already
     * there (starting over if the server sends it whole); autoRename gives the file the name from
     * the response's Content-Disposition.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callBack) {
        return start(new HttpHandler<>(HttpRequest.HttpMethod.GET, url, null, target, autoResume, autoRename,
                connTimeout, soTimeout, 0, sslSocketFactory, callBack));
    }

    private <T> HttpHandler<T> start(HttpHandler<T> handler) {
        EXECUTOR.execute(handler);
        return handler;
    }

    /** Lets HttpsURLConnection layer TLS over its socket through the Apache factory. */
    private static final class LayeredFactory extends javax.net.ssl.SSLSocketFactory {
        private final SSLSocketFactory factory;

        LayeredFactory(SSLSocketFactory factory) {
            this.factory = factory;
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
            return factory.createSocket(socket, host, port, autoClose);
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return createSocket(new Socket(host, port), host, port, true);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return createSocket(new Socket(host, port, localHost, localPort), host, port, true);
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return createSocket(new Socket(host, port), host.getHostName(), port, true);
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
                throws IOException {
            return createSocket(new Socket(address, port, localAddress, localPort), address.getHostName(), port, true);
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return ((javax.net.ssl.SSLSocketFactory) getDefault()).getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return ((javax.net.ssl.SSLSocketFactory) getDefault()).getSupportedCipherSuites();
        }
    }
}
