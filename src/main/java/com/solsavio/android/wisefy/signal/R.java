package com.solsavio.android.wisefy.signal;

public final class R {
    private R() {
    }
}
