package com.solsavio.android.wisefy;

public final class R {
    private R() {
    }
}
