/*
 * Checks the thread that runs posted work. Work posted without a delay runs in posting order on a
 * thread named after the queue. Delayed work waits for Robolectric's clock. Callers that post
 * before the looper exists are held until it is ready, and their work still runs. Each test quits
 * the queue's looper at the end so its thread can finish.
 */
package com.melviza.ttf.APIThread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DispatchQueueTest {

    @Test
    public void runsPostedWorkInOrderOnItsOwnThread() throws Exception {
        DispatchQueue queue = new DispatchQueue("workQueue");
        // Synchronized because the queue thread appends to it while the test thread reads it after
        // the latch opens.
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(3);
        queue.postRunnable(() -> {
            ran.add("delayed");
            done.countDown();
        }, 200);
        for (String name : new String[]{"first", "second"}) {
            queue.postRunnable(() -> {
                ran.add(name + "@" + Thread.currentThread().getName());
                done.countDown();
            });
        }
        // the delayed one waits on Robolectric's clock
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        // The delayed item was posted first, but it only falls due once the clock has passed 200
        // ms, so the expected order puts it after both immediate items.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(List.of("first@workQueue", "second@workQueue", "delayed"), ran);
        queue.handler.getLooper().quit();
    }

    /**
     * Static, and counted down only once: after that, any later LateQueue starts its looper at
     * once.
     */
    private static final CountDownLatch LOOPER_MAY_START = new CountDownLatch(1);

    /** A queue whose looper thread starts only once the test lets it. */
    private static class LateQueue extends DispatchQueue {
        LateQueue() {
            super("lateQueue");
        }

        @Override
        public void run() {
            try {
                LOOPER_MAY_START.await();
            } catch (InterruptedException e) {
                // An interrupted wait ends the thread without ever starting a looper.
                return;
            }
            super.run();
        }
    }

    @Test
    public void everyCallerWaitingForTheLooperGetsItsWorkRun() throws Exception {
        DispatchQueue queue = new LateQueue();
        CountDownLatch ran = new CountDownLatch(2);
        List<Thread> callers = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // The test never starts the queue thread itself, so the work can run only once the
            // queue's own thread is past the latch.
            Thread caller = new Thread(() -> queue.postRunnable(ran::countDown));
            // Daemon threads, so a caller left blocked cannot keep the test JVM from exiting.
            caller.setDaemon(true);
            caller.start();
            callers.add(caller);
        }
        // Polls until both callers are parked inside postRunnable, so the looper is released only
        // after each has begun waiting for it.
        for (Thread caller : callers) {
            while (caller.getState() != Thread.State.WAITING) Thread.sleep(5);
        }
        LOOPER_MAY_START.countDown();
        assertTrue(ran.await(10, TimeUnit.SECONDS));
        queue.handler.getLooper().quit();
    }
}
