/*
 * Wraps one Apache HttpClient configured for HTTP/1.1, UTF-8 content, redirect following and a
 * thread-safe connection pool, and shares it through a lazily created static instance. The
 * constructor builds the client by reading the overridable getter methods once, so their values
 * take effect only when configureClient runs. execute then sends GET requests through that client.
 */
package com.at;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRoute;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class ATHttpManager
{
    private static ATHttpManager instance;
    private DefaultHttpClient client;

    public ATHttpManager()
    {
        configureClient();
    }

    /**
     * Each call builds a new connection manager and client and replaces the client field, so only
     * requests issued afterwards use the new settings.
     */
    public void configureClient()
    {
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, getContentCharset());
        HttpConnectionParams.setStaleCheckingEnabled(params, isStaleCheckingEnabled());
        // The getters give seconds; multiplying by 1000 converts them to milliseconds, so the
        // default 20 becomes 20000 ms for both the connect and the socket read timeout.
        HttpConnectionParams.setConnectionTimeout(params, 1000 * getConnectionTimeout());
        HttpConnectionParams.setSoTimeout(params, 1000 * getSoTimeout());
        HttpConnectionParams.setSocketBufferSize(params, getSocketBufferSize());
        HttpClientParams.setRedirecting(params, isRedirecting());
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        // Caps each route at 10 pooled connections, shared by concurrent execute calls.
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRoute()
        {
            public int getMaxForRoute(HttpRoute route) {
                return 10;
            }
        });
        ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(params, schemeRegistry);
        client = new DefaultHttpClient(connManager, params);
    }

    public static ATHttpManager getInstance()
    {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new ATHttpManager();
        }
        return instance;
    }

    public boolean isStaleCheckingEnabled()
    {
        return false;
    }

    public String getContentCharset()
    {
        return "UTF-8";
    }

    public int getConnectionTimeout()
    {
        return 20;
    }

    public int getSoTimeout()
    {
        return 20;
    }

    public int getSocketBufferSize()
    {
        return 8192;
    }

    public boolean isRedirecting()
    {
        return true;
    }

    public HttpResponse execute(HttpGet request)
            throws IOException
    {
        // An IOException from the request propagates to the caller. By HttpClient rules, the
        // caller must consume or close the response entity to free the pooled connection.
        return client.execute(request);
    }
}
