package com.syvozo.wifianalyzer.ui.ping

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnero.speedtest.Ping
import kotlinx.coroutines.launch

/**
 * Keeps the most recently built Ping and whether a run is in progress.
 */
class PingViewModel : ViewModel() {

    // Ping instance built for the current run
    var ping: Ping? = null

    // LiveData is boolean set to false by default
    var isPingRunning = MutableLiveData(false)

    fun startPing(
        host: String,
        count: Int? = null,
        interval: Int? = null,
        timeout: Int? = null,
        ttl: Int? = null,
        listener: (String) -> Unit
    ) {

        // Running from the tap on, so a second tap stops this run instead of starting another.
        isPingRunning.value = true

        // Launch a coroutine within the viewModelScope
        viewModelScope.launch {

            // Each start replaces the stored instance, so stopPing only reaches the most recent
            // run.
            // Set the host or IP address for the ping class
            ping = Ping.Builder(host)

                // Set the number of ping requests to be sent
                .setCount(count ?: 10)

                // Set the listener that will listen to ping events
                .setListener(object : Ping.PingListener {
                    override fun onStarted() {
                        // postValue may be called from any thread. Every later change to the run
                        // state comes from these callbacks.
                        isPingRunning.postValue(true)
                    }

                    override fun onError(error: String) {
                        isPingRunning.postValue(false)
                    }

                    override fun onInstantRtt(instantRtt: Double) {
                        Log.w("log", "onInstantRtt: ${instantRtt.toInt()}")
                    }

                    override fun onAvgRtt(avgRtt: Double) {
                        Log.w("log", "onAvgRtt: ${avgRtt.toInt()}")
                    }

                    override fun onFinished(jitter: Int) {
                        isPingRunning.postValue(false)
                    }

                    override fun onReadLine(line: String) {
                        listener(line)
                    }

                })
                .build()

            ping?.start(interval, timeout, ttl) // ARGS: interval, timeout, ttl
        }
    }

    fun stopPing() {
        // Only signals the run to finish. isPingRunning turns false when onFinished or onError is
        // reported.
        ping?.setFinished(true)
    }
}
