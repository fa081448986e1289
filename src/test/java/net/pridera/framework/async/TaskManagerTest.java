/*
 * Checks that TaskManager hands each background result or ErrorCodeException to its callback in
 * the order submitted, that a new task under a used id replaces the old one, and that cancelling
 * by id or all at once stops callbacks and empties manager.tasks. The executor override parks
 * AsyncTask work in queue, so nothing runs until runAll executes it and idles the main looper.
 */
package net.pridera.framework.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.exception.FrameworkException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskManagerTest {

    /**
     * Runnables the AsyncTask executor would have run; tests decide when background work happens.
     */
    private final List<Runnable> queue = new ArrayList<>();
    /**
     * Outcomes in arrival order, as "name:result" on success and "name!code" on error.
     */
    private final List<String> log = new ArrayList<>();
    private final TaskManager manager = new TaskManager();

    @Before
    public void setUp() { ShadowPausedAsyncTask.overrideExecutor(queue::add); }

    /**
     * Restores the default executor so the override does not leak into other tests.
     */
    @After
    public void tearDown() { ShadowPausedAsyncTask.reset(); }

    private TaskCallback callback(String name) {
        return new AbstractCallback() {
            public void onSuccess(Object param) { log.add(name + ":" + param); }
            // The cast expects every error here to be an ErrorCodeException; any other
            // FrameworkException would throw ClassCastException.
            public void onError(FrameworkException e) { log.add(name + "!" + ((ErrorCodeException) e).getErrorCode()); }
        };
    }

    private void runAll() {
        // Iterates a copy so a runnable that enqueues more cannot break the loop; such additions
        // are discarded by the clear below.
        for (Runnable r : new ArrayList<>(queue)) r.run();
        queue.clear();
        // Callbacks posted to the main looper only run once it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resultsAndErrorsReachCallbacksInOrder() {
        // The trailing "x" becomes args[0], so callback "a" receives "x-done".
        manager.execute(1, callback("a"), args -> args[0] + "-done", "x");
        manager.executeMission(2, callback("b"), args -> { throw new ErrorCodeException("E7"); });
        runAll();
        assertEquals(Arrays.asList("a:x-done", "b!E7"), log);
        assertTrue(manager.tasks.isEmpty());
    }

    @Test
    public void sameIdReplacesAndCancelStopsCallbacks() {
        manager.execute(1, callback("old"), args -> "1");
        // Reusing id 1 drops the "old" task, so only "new:2" is logged.
        manager.execute(1, callback("new"), args -> "2");
        manager.execute(2, callback("two"), args -> "3");
        manager.cancel(2);
        runAll();
        assertEquals(Arrays.asList("new:2"), log);
        manager.execute(3, callback("c"), args -> "4");
        // A String id works too; cancel() with no id stops both pending tasks.
        manager.execute("4", callback("d"), args -> "5");
        manager.cancel();
        runAll();
        assertEquals(Arrays.asList("new:2"), log);
        assertTrue(manager.tasks.isEmpty());
    }
}
