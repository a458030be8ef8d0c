package com.beldarex.pushmodule;

public final class R {
    private R() {
    }
}
