/*
 * Sends HTTP GET and form POST requests through a single lazily built, pooled Apache HttpClient
 * shared by every instance of this class. Both request kinds go through execute, which adds any
 * headers and runs the request on the shared client. The client has 30-second timeouts, plain
 * sockets for http and a hand-built TLS factory for https. getNewHttpClient builds a separate
 * client with the same setup, outside the shared pool. Because connections are pooled, callers
 * must read or close each answer's entity before the connection can be reused.
 */
package com.daltetra.citymatchday.io;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

/**
 * HTTP access for the requests: GET, and POST of the parameters as a UTF-8 form
 * (application/x-www-form-urlencoded), each with optional headers.
 */
public class ConnectionClient {

    /**
     * 30000 ms, which is 30 seconds, used alike for connecting, for waiting on a pooled connection
     * and for each socket read.
     */
    private static final int TIMEOUT_MS = 30000;
    /**
     * Static, so all ConnectionClient instances share one client and one connection pool; it stays
     * null until the first request.
     */
    private static HttpClient sharedClient;

    /**
     * A client of its own, with the connect and read timeouts of this class.
     */
    public HttpClient getNewHttpClient() {
        // Each call builds a client with its own pool, unrelated to the shared one that execute
        // uses.
        return newClient();
    }

    private static HttpClient newClient() {
        // Connect covers the TCP connect, connection request covers the wait for a free pooled
        // connection, and socket timeout is the longest allowed gap between bytes read.
        RequestConfig config = RequestConfig.custom().setConnectTimeout(TIMEOUT_MS)
                .setConnectionRequestTimeout(TIMEOUT_MS).setSocketTimeout(TIMEOUT_MS).build();
        // android-all carries old org.apache.http.conn.ssl classes that break the initialisation of
        // httpclient's SSL socket factory, so https goes through the platform's TLS (see TLS below).
        Registry<ConnectionSocketFactory> schemes = RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory()).register("https", TLS).build();
        // useSystemProperties lets standard JVM properties such as proxy settings shape the
        // client, while the given connection manager supplies the http and https scheme registry.
        return HttpClientBuilder.create().useSystemProperties().setConnectionManager(new PoolingHttpClientConnectionManager(schemes))
                .setDefaultRequestConfig(config).build();
    }

    // TLS from the platform (javax.net.ssl), trusting its default trust store and checking the host name.
    private static final LayeredConnectionSocketFactory TLS = new LayeredConnectionSocketFactory() {
        // Returns an unconnected plain socket; TLS is only layered on after connectSocket has made
        // the TCP connection.
        public Socket createSocket(HttpContext context) {
            return new Socket();
        }

        public Socket connectSocket(int timeout, Socket sock, HttpHost host, InetSocketAddress remote,
                InetSocketAddress local, HttpContext context) throws IOException {
            // The TCP connect, including the connect timeout, is done by the plain factory, and
            // the resulting socket is then wrapped.
            Socket plain = PlainConnectionSocketFactory.getSocketFactory().connectSocket(timeout, sock, host, remote, local, context);
            // The name from HttpHost, not the resolved address, is passed on so the TLS layer can
            // match the certificate against it.
            return createLayeredSocket(plain, host.getHostName(), remote.getPort(), context);
        }

        public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
            try {
                // A trust manager factory and TLS context are built anew for every https
                // connection; passing a null KeyStore selects the platform's default trust store.
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trust.init((KeyStore) null);
                SSLContext ssl = SSLContext.getInstance("TLS");
                // No key managers are given, so no client certificate is offered.
                ssl.init(null, trust.getTrustManagers(), null);
                // autoClose is true, so closing the TLS socket also closes the plain socket under
                // it.
                SSLSocket s = (SSLSocket) ssl.getSocketFactory().createSocket(socket, target, port, true);
                SSLParameters params = s.getSSLParameters();
                // Set on the parameters before the handshake, since host checking only applies to
                // a handshake that starts after it.
                params.setEndpointIdentificationAlgorithm("HTTPS");
                s.setSSLParameters(params);
                // The handshake runs here, so certificate or host mismatches surface as an
                // IOException from the connect step.
                s.startHandshake();
                return s;
            } catch (GeneralSecurityException e) {
                // Setup failures such as a missing algorithm are wrapped so callers only have to
                // handle IOException.
                throw new IOException(e);
            }
        }
    };

    // One pooled client serves all requests; the answer's entity must be read to free its connection.
    private static synchronized HttpClient getClient() {
        // synchronized keeps two first requests from each building a client; later calls just
        // return the existing one.
        if (sharedClient == null)
            sharedClient = newClient();
        return sharedClient;
    }

    public HttpResponse getHttpResponseByGet(String url, List<NameValuePair> headers) throws IOException {
        return execute(new HttpGet(url), headers);
    }

    public HttpResponse getHttpResponseByPost(String url) throws IOException {
        // POST with no headers and no body.
        return getHttpResponseByPost(url, null, null);
    }

    public HttpResponse getHttpResponseByPost(String url, List<NameValuePair> headers,
            List<NameValuePair> params) throws IOException {
        HttpPost post = new HttpPost(url);
        // With null params the POST is sent without any body.
        if (params != null)
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        return execute(post, headers);
    }

    private HttpResponse execute(HttpRequestBase request, List<NameValuePair> headers) throws IOException {
        // Null headers are allowed; addHeader appends, so repeated names are all sent.
        if (headers != null) {
            for (NameValuePair header : headers)
                request.addHeader(header.getName(), header.getValue());
        }
        // Every request, GET or POST, goes through the shared pooled client here.
        return getClient().execute(request);
    }
}
