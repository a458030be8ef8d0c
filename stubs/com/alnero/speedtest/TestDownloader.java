// Stand-in for the com.alnero.speedtest library's TestDownloader (not served by any registry here):
// measures the download speed by GETting the server's base address (see Transfer).
package com.alnero.speedtest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicLong;

public class TestDownloader extends Transfer {

    public interface TestDownloadListener extends TransferListener {
    }

    public static class Builder extends Transfer.Builder<TestDownloader> {
        public Builder(String url) {
            super(new TestDownloader(), url);
        }
    }

    @Override
    void transfer(HttpURLConnection connection, AtomicLong bytes, long deadline) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        try (InputStream in = connection.getInputStream()) {
            for (int read; System.nanoTime() < deadline && (read = in.read(buffer)) >= 0; ) bytes.addAndGet(read);
        }
    }
}
