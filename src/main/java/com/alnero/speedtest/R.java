package com.alnero.speedtest;

public final class R {
    private R() {
    }
}
