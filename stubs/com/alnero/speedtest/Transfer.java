// Stand-in for the com.alnero.speedtest library (not served by any registry here): the speed
// measurement shared by TestDownloader and TestUploader. start() runs threadsCount HTTP transfers at
// once, each capped at timeOut seconds, and reports the speed while they run and at the end.
package com.alnero.speedtest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public abstract class Transfer {

    static final int BUFFER_SIZE = 64 * 1024;
    private static final long PROGRESS_MILLIS = 200;

    public static class Builder<T extends Transfer> {
        private final T transfer;

        Builder(T transfer, String url) {
            this.transfer = transfer;
            transfer.url = url;
        }

        public Builder<T> addListener(TransferListener listener) {
            transfer.listeners.add(listener);
            return this;
        }

        public Builder<T> setTimeOUt(int seconds) {
            transfer.timeOutSeconds = seconds;
            return this;
        }

        public Builder<T> setThreadsCount(int count) {
            transfer.threadsCount = count;
            return this;
        }

        public T build() {
            return transfer;
        }
    }

    String url;
    final List<TransferListener> listeners = new ArrayList<>();
    int timeOutSeconds = 15;
    int threadsCount = 1;

    /** Moves data over the connection until done or past deadline (System.nanoTime), counting bytes. */
    abstract void transfer(HttpURLConnection connection, AtomicLong bytes, long deadline) throws IOException;

    public void start() {
        new Thread(this::run, getClass().getSimpleName()).start();
    }

    private void run() {
        listeners.forEach(TransferListener::onStart);
        AtomicLong bytes = new AtomicLong();
        AtomicReference<Exception> error = new AtomicReference<>();
        long begin = System.nanoTime();
        long deadline = begin + timeOutSeconds * 1_000_000_000L;
        List<Thread> workers = new ArrayList<>();
        for (int i = 0; i < threadsCount; i++) {
            Thread worker = new Thread(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(timeOutSeconds * 1000);
                    connection.setReadTimeout(timeOutSeconds * 1000);
                    try {
                        transfer(connection, bytes, deadline);
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    error.compareAndSet(null, e);
                }
            });
            worker.start();
            workers.add(worker);
        }
        try {
            for (Thread worker : workers) {
                while (worker.isAlive()) {
                    worker.join(PROGRESS_MILLIS);
                    double elapsedMillis = (System.nanoTime() - begin) / 1e6;
                    listeners.forEach(listener -> listener.onProgress(mbps(bytes.get(), elapsedMillis), elapsedMillis));
                }
            }
        } catch (InterruptedException e) {
            error.compareAndSet(null, e);
        }
        double elapsedMillis = (System.nanoTime() - begin) / 1e6;
        if (error.get() != null) {
            listeners.forEach(listener -> listener.onError(error.get().toString()));
        } else {
            listeners.forEach(listener ->
                    listener.onFinished(mbps(bytes.get(), elapsedMillis), (int) (bytes.get() / 1024), elapsedMillis));
        }
    }

    private static double mbps(long bytes, double elapsedMillis) {
        return elapsedMillis > 0 ? bytes * 8 / 1000.0 / elapsedMillis : 0;
    }
}
