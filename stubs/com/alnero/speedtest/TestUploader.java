// Stand-in for the com.alnero.speedtest library's TestUploader (not served by any registry here):
// measures the upload speed by POSTing data to the address it is given, <base>upload.php (see Transfer).
package com.alnero.speedtest;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicLong;

public class TestUploader extends Transfer {

    public static class Builder extends Transfer.Builder<TestUploader> {
        public Builder(String url) {
            super(new TestUploader(), url);
        }
    }

    public interface TestUploadListener extends TransferListener {
    }

    // Data each thread posts, unless the time runs out first
    private static final long UPLOAD_BYTES = 32L * 1024 * 1024;

    @Override
    void transfer(HttpURLConnection connection, AtomicLong bytes, long deadline) throws IOException {
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setChunkedStreamingMode(BUFFER_SIZE);
        byte[] buffer = new byte[BUFFER_SIZE];
        try (OutputStream out = connection.getOutputStream()) {
            for (long sent = 0; sent < UPLOAD_BYTES && System.nanoTime() < deadline; sent += buffer.length) {
                out.write(buffer);
                bytes.addAndGet(buffer.length);
            }
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("upload to " + url + " answered " + connection.getResponseCode());
        }
    }
}
