/*
 * Runs a speed test as a chain of asynchronous steps and publishes each stage through LiveData for
 * the UI to observe. loadServers fetches the premium server list and stores the first server's
 * base url, which startPing, startDownloadTest and startUploadTest all read. When the ping
 * finishes or fails, the download starts, and a finished download starts the upload; both testers
 * use the shared timeout and thread count. Listener callbacks publish with postValue, which
 * LiveData accepts from any thread, while loadServers sets speedTestActive directly inside
 * viewModelScope on the main thread.
 */
package com.syvozo.wifianalyzer.ui.home

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alnero.speedtest.Ping
import com.alnero.speedtest.Servers
import com.alnero.speedtest.TestDownloader
import com.alnero.speedtest.TestUploader
import com.alnero.speedtest.models.ServersResponse

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {

    var url: String? = null
    var mTimeOut = 12
    var mThreadsCount = 2
    var mDownloader: TestDownloader? = null
    var mUploader: TestUploader? = null

    /**
     * The first value is the phase: 1 while downloading, 2 while uploading, and -1 after a test
     * finishes or fails. The second is the progress the listener reports, or 0.0 when a phase
     * starts or ends.
     */
    val speedometerData: MutableLiveData<Pair<Int, Double>> = MutableLiveData()

    val uploadResult: MutableLiveData<Double> = MutableLiveData()

    val downloadResult: MutableLiveData<Double> = MutableLiveData()

    val pingValue: MutableLiveData<Int> = MutableLiveData()

    /**
     * This is set true when a run starts. It is cleared on a server-list, download or upload
     * error, or by a repeated loadServers call.
     */
    val speedTestActive: MutableLiveData<Boolean> = MutableLiveData(false)

    fun startDownloadTest() {

        viewModelScope.launch {
            // Each phase waits 1.5 seconds inside its coroutine before its tester is built and
            // started.
            delay(1500)
            mDownloader = TestDownloader.Builder(url!!)
                .addListener(object : TestDownloader.TestDownloadListener {
                    override fun onStart() {
                        speedometerData.postValue(Pair(1, 0.0))
                    }

                    override fun onProgress(progress: Double, elapsedTimeMillis: Double) {
                        Log.w("log", "onProgress: $progress $elapsedTimeMillis")
                        speedometerData.postValue(Pair(1, progress))
                    }

                    override fun onFinished(
                        finalprogress: Double,
                        datausedinkb: Int,
                        elapsedTimeMillis: Double
                    ) {
                        speedometerData.postValue(Pair(-1, 0.0))
                        downloadResult.postValue(finalprogress)
                        // Upload starts only from a finished download; a failed one ends the
                        // test in onError.
                        startUploadTest()
                    }

                    override fun onError(msg: String) {
                        Log.w("abc", "mDownloader: error $msg")
                        speedometerData.postValue(Pair(-1, 0.0))
                        speedTestActive.postValue(false)
                    }

                })
                .setTimeOUt(mTimeOut)
                .setThreadsCount(mThreadsCount)
                .build()
            mDownloader?.start()
        }
    }

    fun startUploadTest() {

        viewModelScope.launch {
            delay(1500)
            // The base url stored by loadServers ends in a slash, so appending the script name
            // points at a file in the same directory as the server's listed file.
            mUploader = TestUploader.Builder("${url}upload.php")
                .addListener(object : TestUploader.TestUploadListener {
                    override fun onStart() {
                        speedometerData.postValue(Pair(2, 0.0))
                    }

                    override fun onProgress(progress: Double, elapsedTimeMillis: Double) {
                        Log.w("log", "onProgress: $progress $elapsedTimeMillis")
                        speedometerData.postValue(Pair(2, progress))
                    }

                    override fun onFinished(
                        finalprogress: Double,
                        datausedinkb: Int,
                        elapsedTimeMillis: Double
                    ) {
                        speedometerData.postValue(Pair(-1, 0.0))
                        uploadResult.postValue(finalprogress)
                    }

                    override fun onError(msg: String) {
                        speedometerData.postValue(Pair(-1, 0.0))
                        speedTestActive.postValue(false)
                    }

                })
                .setTimeOUt(mTimeOut)
                .setThreadsCount(mThreadsCount)
                .build()
            mUploader?.start()

        }
    }

    fun startPing() {

        viewModelScope.launch {

            // Host part of the server url, without scheme, port and path
            val hostName =
                url?.split("//")?.getOrNull(1)?.split(":", "/")?.getOrNull(0) ?: "www.google.com"

            val ping = Ping.Builder(hostName)
                .setListener(object : Ping.PingListener {
                    override fun onStarted() {

                    }

                    override fun onReadLine(line: String) {

                    }

                    // An error and a finish both start the download, so a failed ping does not end
                    // the run.
                    override fun onError(error: String) {
                        startDownloadTest()
                    }

                    override fun onFinished(jitter: Int) {
                        startDownloadTest()
                    }

                    override fun onAvgRtt(avgRtt: Double) {
                        // Fractions are truncated, so 23.9 posts 23. Instant and average values
                        // share pingValue, so whichever arrives last is what observers see.
                        val value = avgRtt.toInt()
                        pingValue.postValue(value)
                        Log.w("log", "onAvgRtt: $value")
                    }

                    override fun onInstantRtt(instantRtt: Double) {
                        val value = instantRtt.toInt()
                        pingValue.postValue(value)
                        Log.w("log", "onInstantRtt: $value")
                    }
                })
                .build()
            ping.start()
        }
    }

    fun loadServers() {

        viewModelScope.launch {

            // A call while the flag is true only clears it and returns, so repeated calls toggle
            // the run on and off.
            if(speedTestActive.value == true) {
                speedTestActive.value = false
                return@launch
            } else {
                speedTestActive.value = true
            }

            val builder = Servers.Builder()
                .setServerType("premium")
                .build()
            builder.listServers(object : Servers.ServerStatusListener {
                override fun onSuccess(response: ServersResponse) {
                    // With an empty or missing server list, the url becomes an empty string rather
                    // than null.
                    url = response.servers?.getOrNull(0)?.url ?: ""
                    // Strip the last path segment to get the server base url
                    url = url?.replace(url!!.split("/").toTypedArray()[url!!.split("/").toTypedArray().size - 1], "")
                    Log.w("log", "onSuccess: $url")
                    startPing()
                }

                override fun onError(error: String) {
                    speedTestActive.postValue(false)
                }

                override fun onLoading() {
                }
            })
        }
    }
}
