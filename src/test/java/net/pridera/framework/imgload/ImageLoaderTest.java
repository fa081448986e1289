/*
 * Drives ImageLoader end to end against a local server that serves a 40x20 PNG at /logo.png and a
 * 404 with a two-byte body anywhere else, counting every request so the test can tell network
 * fetches from cache hits. Background work is held in queue through the AsyncTask executor
 * override and released by runAll. The first test walks a miss, a memory hit, a disk hit from a
 * fresh loader, and a refetch after clearCache. The second checks that a 404 ends progress at -1
 * and that a cancelled load reports no progress and never reaches the server.
 */
package net.pridera.framework.imgload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {

    private final List<Runnable> queue = new ArrayList<>();
    /**
     * Incremented by the handler on every request, whatever the path, so it counts network
     * fetches.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Every value the indicators receive in onProgressChanged, in order.
     */
    private final List<Integer> progress = new ArrayList<>();
    private HttpServer server;
    private String base;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(queue::add);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The PNG is encoded once here and served from memory on each request.
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().equals("/logo.png");
            byte[] body = found ? png.toByteArray() : new byte[] {'n', 'o'};
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        ShadowPausedAsyncTask.reset();
    }

    private void runAll() {
        while (!queue.isEmpty()) queue.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ImageLoader loader() {
        // Every loader built here adds a disk cache named "test_images" in the same app, so a
        // second loader sees what the first wrote to disk.
        ImageLoader loader = new ImageLoader(app, 100);
        loader.addImageCache(new ImageCacheParams(app, "test_images"));
        return loader;
    }

    private LoadingIndicatorView indicator() {
        return new LoadingIndicatorView(app) {
            public void onProgressChanged(int value) { progress.add(value); }
        };
    }

    private static Bitmap shown(ImageView view) {
        // Null when no drawable or a non-bitmap drawable is shown.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void missDownloadsThenMemoryAndDiskHit() {
        ImageLoader loader = loader();
        ImageView first = new ImageView(app);
        loader.loadImage(base + "/logo.png", first, indicator());
        // On a miss nothing is shown until the queued download has run.
        assertNull(shown(first));
        runAll();
        Bitmap bitmap = shown(first);
        assertNotNull(bitmap);
        // A successful download ends with progress 100.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));

        ImageView second = new ImageView(app);
        // display on the same loader gives the very same Bitmap from memory, with no queued work
        // or request.
        loader.display(base + "/logo.png", second);
        assertSame(bitmap, shown(second));

        // Closing the cache and making a new loader drops the memory copy but keeps the disk one,
        // so the third view is filled without a second request.
        loader.closeCache();
        ImageLoader other = loader();
        ImageView third = new ImageView(app);
        other.displayImage(base + "/logo.png", third);
        runAll();
        assertNotNull(shown(third));
        assertEquals(1, requests.get());

        other.clearCache();
        // clearCache empties the disk copy too, so the next load must fetch again and requests
        // reaches 2.
        assertNull(other.getBitmap(base + "/logo.png"));
        other.loadImage(base + "/logo.png", new ImageView(app));
        runAll();
        assertEquals(2, requests.get());
    }

    @Test
    public void failedOrCancelledLoadsShowNothing() {
        ImageLoader loader = loader();
        ImageView view = new ImageView(app);
        loader.loadImage(base + "/gone.png", view, indicator());
        runAll();
        assertNull(shown(view));
        // A 404 ends with progress -1 and leaves the view empty.
        assertEquals(Integer.valueOf(-1), progress.get(progress.size() - 1));

        progress.clear();
        loader.loadImage(base + "/logo.png", view, indicator());
        // Cancelling before runAll means no progress at all and no request, so the count stays at
        // the 1 from the 404.
        ImageLoader.cancelWork(view);
        runAll();
        assertEquals(0, progress.size());
        assertEquals(1, requests.get());
    }
}
