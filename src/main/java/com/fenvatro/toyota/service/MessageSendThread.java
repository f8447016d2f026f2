/*
 * Background thread that uploads queued scores one at a time. While it is not stopped, it holds
 * lock and sends the first entry of the app's push score list through optScore with the shared
 * MessageSendCallback. It then waits on lock until that callback notifies it. When the list is
 * empty it sleeps 5 seconds and checks again. setStopped(true) notifies lock so the loop can leave
 * its wait, and running is true only while run is executing.
 */
package com.fenvatro.toyota.service;

import com.fenvatro.toyota.application.MyApplication;
import com.fenvatro.toyota.net.ResultCallback;

public class MessageSendThread extends Thread {

    MyApplication app;
    private volatile boolean running = false;
    private volatile boolean stopped = false;
    public MessageSendThread(MyApplication app) {
        this.app = app;
    }

    public boolean isRunning() {
        return running;
    }



    public void setRunning(boolean running) {
        this.running = running;
    }



    public boolean isStopped() {
        return stopped;
    }



    public void setStopped(boolean stopped) {
        this.stopped = stopped;
        if (stopped) {
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }



    @Override
    public void run() {
        super.run();
        running = true;
        synchronized (lock) {
            while (!stopped) {
                if (app.getPushScoreList().size() > 0) {
                    app.getDataManager().optScore(app.getUserInfo().getId(), app.getPushScoreList().get(0), callback);
                    try {
                        // wait releases lock, so the callback's synchronized notify can reach this
                        // thread. The head entry stays in the list until the callback removes it,
                        // so an entry that fails with any other code is sent again.
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // 5s发送一次
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
        running = false;
    }

    ResultCallback.BaseCallback<String> callback = new MessageSendCallback(this);
    Object lock = new Object();

}
