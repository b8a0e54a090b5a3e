package com.umeng;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f0e002a;
        public static final int umeng_socialize_sharetodouban = 0x7f0e005d;
        public static final int umeng_socialize_sharetolinkin = 0x7f0e005e;
        public static final int umeng_socialize_sharetorenren = 0x7f0e005f;
        public static final int umeng_socialize_sharetosina = 0x7f0e0060;
        public static final int umeng_socialize_sharetotencent = 0x7f0e0061;
        public static final int umeng_socialize_sharetotwitter = 0x7f0e0062;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 0x7f0f01f0;
        public static final int umeng_socialize_popup_dialog = 0x7f0f02a0;

        private style() {
        }
    }

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 0x7f08010c;
        public static final int umeng_socialize_btn_bg = 0x7f08010d;
        public static final int umeng_socialize_copy = 0x7f08010e;
        public static final int umeng_socialize_copyurl = 0x7f08010f;
        public static final int umeng_socialize_delete = 0x7f080110;
        public static final int umeng_socialize_edit_bg = 0x7f080111;
        public static final int umeng_socialize_menu_default = 0x7f080113;
        public static final int umeng_socialize_more = 0x7f080114;
        public static final int umeng_socialize_share_music = 0x7f080117;
        public static final int umeng_socialize_share_video = 0x7f080118;
        public static final int umeng_socialize_share_web = 0x7f080119;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 0x7f0901bd;
        public static final int root = 0x7f0901fb;
        public static final int socialize_image_view = 0x7f090269;
        public static final int socialize_text_view = 0x7f09026a;
        public static final int umeng_back = 0x7f090312;
        public static final int umeng_del = 0x7f090313;
        public static final int umeng_image_edge = 0x7f090314;
        public static final int umeng_share_btn = 0x7f090315;
        public static final int umeng_share_icon = 0x7f090316;
        public static final int umeng_socialize_follow = 0x7f090317;
        public static final int umeng_socialize_follow_check = 0x7f090318;
        public static final int umeng_socialize_share_bottom_area = 0x7f090319;
        public static final int umeng_socialize_share_edittext = 0x7f09031a;
        public static final int umeng_socialize_share_titlebar = 0x7f09031b;
        public static final int umeng_socialize_share_word_num = 0x7f09031c;
        public static final int umeng_socialize_titlebar = 0x7f09031d;
        public static final int umeng_title = 0x7f09031e;
        public static final int umeng_web_title = 0x7f09031f;
        public static final int webView = 0x7f09032d;

        private id() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 0x7f0c0132;
        public static final int umeng_socialize_oauth_dialog = 0x7f0c0134;
        public static final int umeng_socialize_share = 0x7f0c0135;

        private layout() {
        }
    }
}
