package com.melviza.ttf.APIThread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A thread running its own Looper. Runnables posted to it run one at a time, in order, on this
 * thread. The thread starts inside the constructor.
 */
public class DispatchQueue extends Thread {
    private final Object handlerSyncObject = new Object();
    public Handler handler;

    public DispatchQueue(String threadName) {
        setName(threadName);
        start();
    }

    @Override
    public void run() {
        Looper.prepare();
        // The handler is set under the lock that callers check it under, so none can miss the
        // wake-up, and every waiting caller is woken.
        synchronized (handlerSyncObject) {
            handler = new Handler();
            handlerSyncObject.notifyAll();
        }
        Looper.loop();
    }

    private void sendMessage(Message msg, int delay) {
        try {
            synchronized (handlerSyncObject) {
                while (handler == null) {
                    handlerSyncObject.wait();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (handler == null) {
            return;
        }

        if (delay <= 0) {
            handler.sendMessage(msg);
        } else {
            handler.sendMessageDelayed(msg, delay);
        }
    }

    public void postRunnable(Runnable runnable) {
        postRunnable(runnable, 0);
    }

    /**
     * If the handler is not ready yet, callers block until the looper thread has set it. If the
     * wait is interrupted first, the runnable is dropped without notice.
     */
    public void postRunnable(Runnable runnable, int delay) {
        try {
            synchronized (handlerSyncObject) {
                while (handler == null) {
                    handlerSyncObject.wait();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (handler == null) {
            return;
        }

        // A delay of zero or less posts right away. Otherwise the delay is in milliseconds.
        if (delay <= 0) {
            handler.post(runnable);
        } else {
            handler.postDelayed(runnable, delay);
        }
    }

}
