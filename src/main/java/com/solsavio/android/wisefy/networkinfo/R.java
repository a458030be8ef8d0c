package com.solsavio.android.wisefy.networkinfo;

public final class R {
    private R() {
    }
}
