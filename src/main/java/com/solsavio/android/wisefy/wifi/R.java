package com.solsavio.android.wisefy.wifi;

public final class R {
    private R() {
    }
}
