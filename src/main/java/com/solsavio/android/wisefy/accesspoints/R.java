package com.solsavio.android.wisefy.accesspoints;

public final class R {
    private R() {
    }
}
