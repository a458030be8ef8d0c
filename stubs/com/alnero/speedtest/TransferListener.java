// Stand-in for the com.alnero.speedtest library (not served by any registry here): the callbacks
// that TestDownloader.TestDownloadListener and TestUploader.TestUploadListener share.
// Speeds are in Mbps and times in milliseconds.
package com.alnero.speedtest;

public interface TransferListener {
    void onStart();

    void onProgress(double progress, double elapsedTimeMillis);

    void onFinished(double finalprogress, int datausedinkb, double elapsedTimeMillis);

    void onError(String msg);
}
