package com.solsavio.android.wisefy.removenetwork;

public final class R {
    private R() {
    }
}
