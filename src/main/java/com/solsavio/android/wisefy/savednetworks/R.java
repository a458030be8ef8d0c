package com.solsavio.android.wisefy.savednetworks;

public final class R {
    private R() {
    }
}
