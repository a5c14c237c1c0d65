package dp.android.NightsOfArabian;

public final class R {

    private R() {}

    public static final class bool {
        private bool() {}

        public static final int ga_autoActivityTracking = 0x7f010000;
        public static final int ga_reportUncaughtExceptions = 0x7f010001;
    }

    public static final class color {
        private color() {}

        public static final int error_message = 0x7f020000;
        public static final int screen_background = 0x7f020001;
    }

    public static final class drawable {
        private drawable() {}

        public static final int icon = 0x7f030000;
    }

    public static final class id {
        private id() {}

        public static final int billing_supported = 0x7f040000;
        public static final int buy_button = 0x7f040001;
        public static final int description = 0x7f040002;
        public static final int item_choices = 0x7f040003;
        public static final int item_name = 0x7f040004;
        public static final int item_quantity = 0x7f040005;
        public static final int log = 0x7f040006;
        public static final int main = 0x7f040007;
        public static final int message = 0x7f040008;
        public static final int owned_items = 0x7f040009;
        public static final int payload_edit_button = 0x7f04000a;
        public static final int payload_text = 0x7f04000b;
        public static final int return_button = 0x7f04000c;
    }

    public static final class layout {
        private layout() {}

        public static final int billing_not_supported = 0x7f050000;
        public static final int edit_payload = 0x7f050001;
        public static final int item_row = 0x7f050002;
        public static final int main = 0x7f050003;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f060000;
        public static final int billing_not_supported_message = 0x7f060001;
        public static final int billing_not_supported_title = 0x7f060002;
        public static final int buy = 0x7f060003;
        public static final int cannot_connect_message = 0x7f060004;
        public static final int cannot_connect_title = 0x7f060005;
        public static final int edit_payload = 0x7f060006;
        public static final int edit_payload_accept = 0x7f060007;
        public static final int edit_payload_clear = 0x7f060008;
        public static final int edit_payload_title = 0x7f060009;
        public static final int ga_trackingId = 0x7f06000a;
        public static final int hello = 0x7f06000b;
        public static final int help_url = 0x7f06000c;
        public static final int items_for_sale = 0x7f06000d;
        public static final int items_you_own = 0x7f06000e;
        public static final int learn_more = 0x7f06000f;
        public static final int recent_transactions = 0x7f060010;
        public static final int restoring_transactions = 0x7f060011;
        public static final int ret = 0x7f060012;
        public static final int select_item = 0x7f060013;
    }
}
