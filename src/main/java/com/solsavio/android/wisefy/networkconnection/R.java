package com.solsavio.android.wisefy.networkconnection;

public final class R {
    private R() {
    }
}
