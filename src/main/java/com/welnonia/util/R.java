package com.welnonia.util;

public final class R {
    public static final class string {
        public static final int title_activity_alipay=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int action_settings=0x7f050002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class layout {
        public static final int activity_alipay=0x7f030000;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class menu {
        public static final int alipay=0x7f060000;
    }
    public static final class id {
        public static final int action_settings=0x7f070000;
    }
}
