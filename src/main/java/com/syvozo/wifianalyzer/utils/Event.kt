package com.syvozo.wifianalyzer.utils

/**
 * Wraps a value that should be acted on once, such as a load request posted through LiveData.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * The content on the first read and null on every later one.
     */
    val contentIfNotHandled: T?
        get() {
            if (hasBeenHandled) return null
            hasBeenHandled = true
            return content
        }
}
