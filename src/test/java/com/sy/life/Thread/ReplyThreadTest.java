/*
 * Checks how each worker thread turns an HTTP reply into a handler message. A local HttpServer
 * answers with whatever text follows "r=" in the query, so each test writes its JSON reply into
 * the URL. The thread runs synchronously on the test thread, and the main looper is then drained
 * so the handler collects what was posted.
 */
package com.sy.life.Thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReplyThreadTest {

    private HttpServer server;
    private String base;
    private final List<Message> got = new ArrayList<Message>();
    /**
     * Message.obtain(msg) takes a copy because the looper recycles the original after
     * handleMessage returns, which would clear its fields before the asserts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Message copy = Message.obtain(msg);
            got.add(copy);
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // the reply is the query text after "r=", e.g. /x?r={"code":"0"}
            String q = ex.getRequestURI().getQuery();
            byte[] out = (q == null ? "<html>busy</html>" : q.substring(2)).getBytes("UTF-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/x?r=";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Calling run() instead of start() keeps the request on this thread, so every message is
     * already posted when idle() delivers it; a thread that posts nothing gives null.
     */
    private Message run(Thread t) {
        got.clear();
        t.run();
        shadowOf(Looper.getMainLooper()).idle();
        return got.isEmpty() ? null : got.get(0);
    }

    private String url(String json) {
        // Braces, quotes and spaces are percent-encoded so the JSON forms a valid URL; getQuery()
        // on the server decodes them again.
        return base + json.replace("{", "%7B").replace("}", "%7D").replace("\"", "%22").replace(" ", "%20");
    }

    @Test
    public void successAndFailureCodesFollowEachScreensContract() {
        // A numeric code 0 gives what 3; a string code "1" gives what 10 with the message as obj.
        assertEquals(3, run(new AttentionOperationThread(handler, url("{\"code\":0,\"message\":\"ok\"}"))).what);
        Message m = run(new AttentionOperationThread(handler, url("{\"code\":\"1\",\"message\":\"no\"}")));
        assertEquals(10, m.what);
        assertEquals("no", m.obj);
        m = run(new IsAttentionBCThread(handler, url("{\"code\":\"0\",\"message\":\"ok\",\"result\":\"1\"}")));
        assertEquals(5, m.what);
        assertEquals("1", m.getData().getString("result"));
        assertNull(m.obj);
        assertNull(run(new UnBindThread(handler, url("{\"code\":\"0\",\"message\":\"ok\"}"))).obj);
        assertEquals("bad", run(new ShareSyncThread(handler, url("{\"code\":\"2\",\"message\":\"bad\"}"))).obj);
        m = run(new DeleteCouponThread(handler, url("{\"code\":\"0\",\"message\":\"ok\"}")));
        assertEquals(2, m.what);
        assertEquals("0", m.getData().getString("code"));
    }

    @Test
    public void noReplyOrNonJsonSendsNothing() {
        // With no query the server answers with an HTML page, and port 1 refuses the connection;
        // in neither case may a message arrive.
        assertNull(run(new UserLogoutThread(handler, base.substring(0, base.indexOf('?')))));
        assertNull(run(new FeedBackThread(handler, "http://127.0.0.1:1/Feedback.aspx")));
    }

    @Test
    public void orderCoveredByPointsIsReportedAsPaid() {
        Message m = run(new CheckOrderThread(handler, url("{\"code\":\"0\",\"message\":\"\",\"mpno\":\"13800000000\",\"tradename\":\"t\","
                + "\"tradecount\":\"2\",\"tradeprice\":\"15.5\",\"tradenum\":\"N1\",\"tradescore\":\"500\"}")));
        // The two replies differ only in count, price and trade number: 2 at 15.5 gives what 1
        // with the parsed entity, and 1 at 5 gives what 3.
        assertEquals(1, m.what);
        assertEquals("N1", ((com.sy.life.entity.CheckSMSCode) m.getData().getSerializable("CheckSMSCode")).getTradenum());
        assertEquals(3, run(new CheckOrderThread(handler, url("{\"code\":\"0\",\"message\":\"\",\"mpno\":\"13800000000\",\"tradename\":\"t\","
                + "\"tradecount\":\"1\",\"tradeprice\":\"5\",\"tradenum\":\"N2\",\"tradescore\":\"500\"}"))).what);
        m = run(new CheckOrderThread(handler, url("{\"code\":\"1\",\"message\":\"sold out\"}")));
        assertNull(m.getData().getSerializable("CheckSMSCode"));
        assertEquals("sold out", m.getData().getString("message"));
    }
}
