/*
 * Runs HttpClient's static get and post against a local HttpServer that echoes back the method,
 * raw query and request body, so the assertions see exactly how parameters were encoded and sent.
 * The first test also shows that a non-200 status is returned as an ordinary HttpResponse. The
 * second test covers error mapping: a refused connection, a URL without a scheme and a missing
 * active network each end in an ErrorCodeException or subtype. BaseApplication is the Robolectric
 * application so its static getContext reaches the shadowed ConnectivityManager.
 */
package net.pridera.framework.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.exception.NoNetworkException;
import net.pridera.framework.exception.TimeoutException;
import net.pridera.framework.util.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HttpClientTest {

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the real one after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            // Echo format is "METHOD rawQuery body"; for example GET /a?q=a+b with an empty body
            // gives "GET q=a+b ".
            byte[] body = (exchange.getRequestMethod() + " " + query + " " + form).getBytes("UTF-8");
            // Only /missing answers 404, to check that error statuses come back as responses
            // rather than exceptions.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() { server.stop(0); }

    private static HashMap<String, String> params(String k, String v) {
        HashMap<String, String> map = new HashMap<>();
        map.put(k, v);
        return map;
    }

    @Test
    public void getAndPostEncodeParamsAndReturnNon200AsResponse() throws Exception {
        // The space in "a b" must arrive form-encoded as '+'.
        HttpResponse ok = HttpClient.get(base + "/a", params("q", "a b"));
        assertEquals("200", ok.getCode());
        assertEquals("GET q=a+b ", ok.getBody());
        HttpResponse post = HttpClient.post(base + "/a", params("k", null));
        // A null value is sent as "k=" in the body; with no query string getRawQuery is null and
        // prints as "null".
        assertEquals("POST null k=", post.getBody());
        HttpResponse missing = HttpClient.get(base + "/missing", null);
        assertEquals("404", missing.getCode());
        // A null params map is accepted and sends nothing.
        assertEquals("GET null ", missing.getBody());
    }

    @Test
    public void failuresBecomeErrorCodeExceptions() throws Exception {
        int closedPort;
        // Binding port 0 and closing at once leaves a port that is almost surely unbound, so the
        // connect is refused.
        try (ServerSocket socket = new ServerSocket(0)) { closedPort = socket.getLocalPort(); }
        try {
            HttpClient.get("http://127.0.0.1:" + closedPort + "/", null);
            fail();
        } catch (ErrorCodeException e) {
            // Refusal must map to the plain ErrorCodeException, not to the timeout or no-network
            // subtypes.
            assertFalse(e instanceof TimeoutException || e instanceof NoNetworkException);
        }
        try {
            HttpClient.post("no-scheme", new HashMap());
            fail();
        } catch (ErrorCodeException e) {
            // The MalformedURLException must be kept as the cause.
            assertTrue(e.getCause() instanceof java.net.MalformedURLException);
        }
        Context context = BaseApplication.getContext();
        // With no active network HttpClient must throw NoNetworkException even though the local
        // server is reachable, and that exception carries no error code.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        try {
            HttpClient.get(base + "/a", null);
            fail();
        } catch (NoNetworkException e) {
            assertEquals(null, e.getErrorCode());
        }
    }
}
