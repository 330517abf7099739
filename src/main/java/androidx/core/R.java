package androidx.core;

public final class R {

    public static final class layout {
        private layout() {}

        public static final int notification_action = 0x7f0c007d;
        public static final int notification_action_tombstone = 0x7f0c007e;
        public static final int notification_template_custom_big = 0x7f0c0087;
        public static final int notification_template_icon_group = 0x7f0c0088;
        public static final int notification_template_part_chronometer = 0x7f0c008c;
        public static final int notification_template_part_time = 0x7f0c008d;
    }

    public static final class attr {
        private attr() {}

        public static final int font = 0x7f040126;
        public static final int fontProviderAuthority = 0x7f040128;
        public static final int fontProviderCerts = 0x7f040129;
        public static final int fontProviderFetchStrategy = 0x7f04012a;
        public static final int fontProviderFetchTimeout = 0x7f04012b;
        public static final int fontProviderPackage = 0x7f04012c;
        public static final int fontProviderQuery = 0x7f04012d;
        public static final int fontStyle = 0x7f04012e;
        public static final int fontVariationSettings = 0x7f04012f;
        public static final int fontWeight = 0x7f040130;
        public static final int ttcIndex = 0x7f040288;
        public static final int alpha = 0x7f04002c;
    }

    public static final class dimen {
        private dimen() {}
        public static final int notification_action_icon_size = 0x7f07017a;
        public static final int notification_action_text_size = 0x7f07017b;
        public static final int notification_big_circle_margin = 0x7f07017c;
        public static final int notification_content_margin_start = 0x7f07017d;
        public static final int notification_large_icon_height = 0x7f07017e;
        public static final int notification_large_icon_width = 0x7f07017f;
        public static final int notification_main_column_padding_top = 0x7f070180;
        public static final int notification_media_narrow_margin = 0x7f070181;
        public static final int notification_right_icon_size = 0x7f070182;
        public static final int notification_right_side_padding_top = 0x7f070183;
        public static final int notification_small_icon_background_padding = 0x7f070184;
        public static final int notification_small_icon_size_as_large = 0x7f070185;
        public static final int notification_subtext_size = 0x7f070186;
        public static final int notification_top_pad = 0x7f070187;
        public static final int notification_top_pad_large_text = 0x7f070188;
        public static final int compat_control_corner_material = 0x7f07008d;
        public static final int compat_notification_large_icon_max_height = 0x7f07008e;
        public static final int compat_notification_large_icon_max_width = 0x7f07008f;
        public static final int compat_button_inset_horizontal_material = 0x7f070089;
        public static final int compat_button_inset_vertical_material = 0x7f07008a;
        public static final int compat_button_padding_horizontal_material = 0x7f07008b;
        public static final int compat_button_padding_vertical_material = 0x7f07008c;
    }

    public static final class drawable {
        private drawable() {}
        public static final int notification_action_background = 0x7f08020d;
        public static final int notification_bg = 0x7f08020e;
        public static final int notification_bg_low = 0x7f08020f;
        public static final int notification_bg_low_normal = 0x7f080210;
        public static final int notification_bg_low_pressed = 0x7f080211;
        public static final int notification_bg_normal = 0x7f080212;
        public static final int notification_bg_normal_pressed = 0x7f080213;
        public static final int notification_icon_background = 0x7f080215;
        public static final int notification_template_icon_bg = 0x7f080216;
        public static final int notification_template_icon_low_bg = 0x7f080217;
        public static final int notification_tile_bg = 0x7f080218;
        public static final int notify_panel_notification_icon_bg = 0x7f080219;
    }

    public static final class id {
        private id() {}

        public static final int async = 0x7f09003d;
        public static final int blocking = 0x7f090043;
        public static final int forever = 0x7f0900e0;
        public static final int italic = 0x7f090117;
        public static final int normal = 0x7f0901c9;
        public static final int tag_unhandled_key_listeners = 0x7f09023c;
        public static final int tag_unhandled_key_event_manager = 0x7f09023b;
        public static final int tag_transition_group = 0x7f09023a;
        public static final int action_container = 0x7f09000e;
        public static final int action_divider = 0x7f090010;
        public static final int action_image = 0x7f090011;
        public static final int action_text = 0x7f090017;
        public static final int actions = 0x7f090018;
        public static final int chronometer = 0x7f090077;
        public static final int icon = 0x7f0900eb;
        public static final int icon_group = 0x7f0900ec;
        public static final int info = 0x7f090111;
        public static final int line1 = 0x7f090187;
        public static final int line3 = 0x7f090188;
        public static final int notification_background = 0x7f0901ca;
        public static final int notification_main_column = 0x7f0901cb;
        public static final int notification_main_column_container = 0x7f0901cc;
        public static final int right_icon = 0x7f0901fd;
        public static final int right_side = 0x7f0901fe;
        public static final int text = 0x7f09023d;
        public static final int text2 = 0x7f09023e;
        public static final int time = 0x7f090246;
        public static final int title = 0x7f090247;
    }

    public static final class integer {
        private integer() {}
        public static final int status_bar_notification_info_maxnum = 0x7f0a000f;
    }

    public static final class string {
        private string() {}
        public static final int status_bar_notification_info_overflow = 0x7f1001e3;
    }

    public static final class style {
        private style() {}
        public static final int TextAppearance_Compat_Notification = 0x7f11011d;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f11011e;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f110120;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f110123;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f110125;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f1101d0;
        public static final int Widget_Compat_NotificationActionText = 0x7f1101d1;
    }

    public static final class color {
        private color() {}
        public static final int notification_action_color_filter = 0x7f0600ff;
        public static final int notification_icon_bg_color = 0x7f060100;
        public static final int ripple_material_light = 0x7f060126;
        public static final int secondary_text_default_material_light = 0x7f060144;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] ColorStateListItem = new int[]{
                android.R.attr.color,
                android.R.attr.alpha,
                attr.alpha
        };
        public static final int ColorStateListItem_android_color =
                0;
        public static final int ColorStateListItem_android_alpha =
                1;
        public static final int ColorStateListItem_alpha =
                2;
        public static final int[] FontFamily = {
                R.attr.fontProviderAuthority,
                R.attr.fontProviderCerts,
                R.attr.fontProviderFetchStrategy,
                R.attr.fontProviderFetchTimeout,
                R.attr.fontProviderPackage,
                R.attr.fontProviderQuery
        };
        public static final int FontFamily_fontProviderAuthority =
                0;
        public static final int FontFamily_fontProviderCerts =
                1;
        public static final int FontFamily_fontProviderFetchStrategy =
                2;
        public static final int FontFamily_fontProviderFetchTimeout =
                3;
        public static final int FontFamily_fontProviderPackage =
                4;
        public static final int FontFamily_fontProviderQuery =
                5;
        public static final int[] FontFamilyFont = new int[]{
                android.R.attr.font,
                android.R.attr.fontWeight,
                android.R.attr.fontStyle,
                android.R.attr.ttcIndex,
                android.R.attr.fontVariationSettings,
                attr.font,
                attr.fontStyle,
                attr.fontVariationSettings,
                attr.fontWeight,
                attr.ttcIndex
        };
        public static final int FontFamilyFont_android_font =
                0;
        public static final int FontFamilyFont_android_fontStyle =
                2;
        public static final int FontFamilyFont_android_fontVariationSettings =
                4;
        public static final int FontFamilyFont_android_fontWeight =
                1;
        public static final int FontFamilyFont_android_ttcIndex =
                3;
        public static final int FontFamilyFont_font =
                5;
        public static final int FontFamilyFont_fontStyle =
                6;
        public static final int FontFamilyFont_fontVariationSettings =
                7;
        public static final int FontFamilyFont_fontWeight =
                8;
        public static final int FontFamilyFont_ttcIndex =
                9;
        public static final int[] GradientColor = new int[]{
                android.R.attr.startColor,
                android.R.attr.endColor,
                android.R.attr.type,
                android.R.attr.centerX,
                android.R.attr.centerY,
                android.R.attr.gradientRadius,
                android.R.attr.tileMode,
                android.R.attr.centerColor,
                android.R.attr.startX,
                android.R.attr.startY,
                android.R.attr.endX,
                android.R.attr.endY
        };
        public static final int[] GradientColorItem = new int[]{
                android.R.attr.color,
                android.R.attr.offset
        };
        public static final int GradientColorItem_android_color =
                0;
        public static final int GradientColorItem_android_offset =
                1;

        public static final int GradientColor_android_startColor =
                0;
        public static final int GradientColor_android_endColor =
                1;
        public static final int GradientColor_android_type =
                2;
        public static final int GradientColor_android_centerX =
                3;
        public static final int GradientColor_android_centerY =
                4;
        public static final int GradientColor_android_gradientRadius =
                5;
        public static final int GradientColor_android_tileMode =
                6;

        public static final int GradientColor_android_centerColor =
                7;

        public static final int GradientColor_android_startX =
                8;

        public static final int GradientColor_android_startY =
                9;

        public static final int GradientColor_android_endX =
                10;

        public static final int GradientColor_android_endY = 11;


    }
}
