package com.daltetra.citymatchday.io;

import java.io.IOException;
import java.util.List;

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
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * HTTP access for the requests: GET, and POST of the parameters as a UTF-8 form
 * (application/x-www-form-urlencoded), each with optional headers.
 */
public class ConnectionClient {

    private static final int TIMEOUT_MS = 30000;
    private static HttpClient sharedClient;

    /**
     * A client of its own, with the connect and read timeouts of this class.
     */
    public HttpClient getNewHttpClient() {
        return newClient();
    }

    private static HttpClient newClient() {
        RequestConfig config = RequestConfig.custom().setConnectTimeout(TIMEOUT_MS)
                .setConnectionRequestTimeout(TIMEOUT_MS).setSocketTimeout(TIMEOUT_MS).build();
        // Plain HTTP only: android-all carries old org.apache.http.conn.ssl classes that break the
        // initialisation of httpclient's SSL socket factory.
        Registry<ConnectionSocketFactory> schemes = RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory()).build();
        return HttpClientBuilder.create().useSystemProperties().setConnectionManager(new PoolingHttpClientConnectionManager(schemes))
                .setDefaultRequestConfig(config).build();
    }

    // One pooled client serves all requests; the answer's entity must be read to free its connection.
    private static synchronized HttpClient getClient() {
        if (sharedClient == null)
            sharedClient = newClient();
        return sharedClient;
    }

    public HttpResponse getHttpResponseByGet(String url, List<NameValuePair> headers) throws IOException {
        return execute(new HttpGet(url), headers);
    }

    public HttpResponse getHttpResponseByPost(String url) throws IOException {
        return getHttpResponseByPost(url, null, null);
    }

    public HttpResponse getHttpResponseByPost(String url, List<NameValuePair> headers,
            List<NameValuePair> params) throws IOException {
        HttpPost post = new HttpPost(url);
        if (params != null)
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        return execute(post, headers);
    }

    private HttpResponse execute(HttpRequestBase request, List<NameValuePair> headers) throws IOException {
        if (headers != null) {
            for (NameValuePair header : headers)
                request.addHeader(header.getName(), header.getValue());
        }
        return getClient().execute(request);
    }
}
