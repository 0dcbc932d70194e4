package com.lanlatra.network;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int icon_login = 0x7f080150;
        public static final int load_anim = 0x7f080172;
        public static final int loading_background = 0x7f080173;

        private drawable() {
        }
    }

    public static final class id {
        public static final int dialogMessage = 0x7f0a00d9;
        public static final int dialogProgressBar = 0x7f0a00dc;

        private id() {
        }
    }

    public static final class layout {
        public static final int view_dialog = 0x7f0d00bb;

        private layout() {
        }
    }

    public static final class string {
        public static final int loading = 0x7f1100e0;

        private string() {
        }
    }

    public static final class style {
        public static final int LoginDialog = 0x7f120145;

        private style() {
        }
    }
}
