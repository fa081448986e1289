/*
 * Exercises the Helper text, preference, layout and HTTP utilities, plus QE_Post's multipart
 * upload. A local HttpServer is started before each test and stopped after it, so the HTTP tests
 * use a real socket without leaving the machine. The server echoes the request body on /echo,
 * answers 404 on /missing and returns a small JSON message on every other path.
 */
package com.sy.life.help;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;
import com.sy.life.ApiSigner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HelperTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the OS for a free port, and base is built from the port actually bound, so
        // runs do not collide on a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] in = ex.getRequestBody().readAllBytes();
            // The JSON is encoded as UTF-8 so the Chinese character round-trips, and the length
            // sent in the headers is the byte count, not the character count.
            byte[] out = ex.getRequestURI().getPath().equals("/echo") ? in : "{\"message\":\"好\"}".getBytes("UTF-8");
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void textRules() {
        // Null, blank and the literal text null all count as empty, while 0 does not.
        assertTrue(Helper.isNull(null) && Helper.isNull(" ") && Helper.isNull("null"));
        assertFalse(Helper.isNull("0"));
        assertTrue(Helper.isNumeric("120"));
        // An empty string is not numeric.
        assertFalse(Helper.isNumeric("12a") || Helper.isNumeric(""));
        assertEquals(Arrays.asList("日", "月", "星", "星"), Helper.GetVQImage(22));
        assertEquals("3,5", Helper.getString(Arrays.asList("3", "5")));
        assertEquals("满100减20", Helper.getA("满100减20\n周末八折"));
        assertEquals("周末八折", Helper.getB("满100减20\n周末八折"));
        // getA and getB split the text at the newline; with no newline getB returns an empty
        // string.
        assertEquals("", Helper.getB("满100减20"));
        // A 14-digit stamp is reformatted with the seconds dropped; other text, as the next line
        // shows, comes back unchanged.
        assertEquals("2013-05-06 07:08", Helper.getTime("20130506070809"));
        assertEquals("昨天", Helper.getTime("昨天"));
        // Both CRLF and bare LF become one <br>, so a CRLF does not turn into two breaks.
        assertEquals("a<br>b<br>c", Helper.doFormat("a\r\nb\nc"));
        // Mentions starting with @ and topics wrapped in # get font tags whose colour is the given
        // hex prefixed with #.
        assertEquals("<font color='#5886e4'>@小王</font> 看 <font color='#5886e4'>#美食#</font>",
                Helper.ChangeHtml("@小王 看 #美食#", "5886e4"));
        assertEquals(ApiSigner.signParts("SHIYING", "7", 2), Helper.vkeyBack("SHIYING", "7", 2));
    }

    @Test
    public void preferencesAndDailyVersionCheck() {
        Context c = RuntimeEnvironment.getApplication();
        Helper.saveToSP(c, "userinfo", "cid", "9");
        assertEquals("9", Helper.getFromSP(c, "userinfo", "cid"));
        Helper.deleteToSP(c, "userinfo");
        assertNull(Helper.getFromSP(c, "userinfo", "cid"));
        // The first check is allowed, so an immediate second call in the same run returns false.
        assertTrue(Helper.canCheckVersion(c));
        assertFalse(Helper.canCheckVersion(c));
    }

    @Test
    public void richTextGetsNumberedImageViews() {
        Activity a = Robolectric.buildActivity(Activity.class).create().get();
        LinearLayout layout = new LinearLayout(a);
        // Two img tags, single- and double-quoted, give two image views: the layout tag holds the
        // image count, each image view has its index as id and its URL as tag, and the text pieces
        // between them bring the child count to 4.
        Helper.getLinearLayout(a, layout, "门店<br><img src='http://img/1.png'>说明<img src=\"http://img/2.png\"/>");
        assertEquals(2, layout.getTag());
        assertEquals("http://img/1.png", layout.findViewById(0).getTag());
        assertEquals("http://img/2.png", layout.findViewById(1).getTag());
        assertEquals(4, layout.getChildCount());
    }

    @Test
    public void getAndMultipartPost() throws Exception {
        assertEquals("{\"message\":\"好\"}", Helper.getJsonString(base + "/a.aspx"));
        try {
            Helper.getJsonString(base + "/missing");
            fail();
        } catch (FileNotFoundException e) {
            // 404
        }
        File f = File.createTempFile("catemain", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[] {1, 2, 3});
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("cid", "7");
        // The echo path returns the raw multipart body, so the assertions inspect exactly what
        // QE_Post wrote.
        String body = QE_Post.post(base + "/echo", params, Collections.singletonMap("img", f));
        assertTrue(body.contains("name=\"cid\"") && body.contains("\r\n\r\n7\r\n"));
        assertTrue(body.contains("name=\"img\"; filename=\"" + f.getName() + "\""));
        // The file bytes start right after the part header, which ends with octet-stream and a
        // blank line: 12 characters plus two CRLFs give the offset 16, and bytes 1, 2 and 3
        // survive the UTF-8 round trip because they are below 0x80.
        assertArrayEquals(new byte[] {1, 2, 3}, body.substring(body.indexOf("octet-stream\r\n\r\n") + 16).substring(0, 3).getBytes("UTF-8"));
    }
}
