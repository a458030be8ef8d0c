package com.solsavio.android.wisefy.core;

public final class R {
    private R() {
    }
}
