package com.jraska.console;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int console_scrollbar_handle = 2131165355;

        private drawable() {
        }
    }

    public static final class id {
        public static final int console_scroll_view = 2131296414;
        public static final int console_text = 2131296415;
        private id() {
        }
    }

    public static final class layout {
        public static final int console_content = 2131492900;

        private layout() {
        }
    }
}
