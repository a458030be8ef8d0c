package com.utils.postback;

public final class R {
    private R() {
    }
}
