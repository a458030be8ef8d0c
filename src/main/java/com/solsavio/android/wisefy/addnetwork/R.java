package com.solsavio.android.wisefy.addnetwork;

public final class R {
    private R() {
    }
}
