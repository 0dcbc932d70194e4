package com.lanlatra.base;

public final class R {

    private R() {}

    public static final class anim {
        public static final int popup_enter = 0x7f02002a;
        public static final int popup_exit = 0x7f02002b;
        private anim() {}
    }

    public static final class array {
        public static final int az = 0x7f030000;
        private array() {}
    }

    public static final class attr {
        public static final int Spinner_First = 0x7f040002;
        public static final int Spinner_Icon = 0x7f040003;
        public static final int Spinner_IconHeight = 0x7f040004;
        public static final int Spinner_IconPadding = 0x7f040005;
        public static final int Spinner_IconWidth = 0x7f040006;
        public static final int Spinner_ShowFull = 0x7f040007;
        public static final int Spinner_WindowBackground = 0x7f040008;
        public static final int Spinner_adapterSelectTextColor = 0x7f040009;
        public static final int Spinner_adapterTextColor = 0x7f04000a;
        public static final int Spinner_adapterTextSize = 0x7f04000b;
        public static final int Spinner_checkIcon = 0x7f04000c;
        public static final int Spinner_checkTextColor = 0x7f04000d;
        public static final int Spinner_fitViewFull = 0x7f04000e;
        public static final int Spinner_gravity_mode = 0x7f04000f;
        public static final int Spinner_shadeColor = 0x7f040010;
        public static final int Spinner_text = 0x7f040011;
        public static final int Spinner_textColor = 0x7f040012;
        public static final int Spinner_textSize = 0x7f040013;
        public static final int alpha = 0x7f040042;
        public static final int attr_ShapeType = 0x7f040051;
        public static final int attr_background = 0x7f040052;
        public static final int attr_bottomLeftRadius = 0x7f040053;
        public static final int attr_bottomRightRadius = 0x7f040054;
        public static final int attr_centerColor = 0x7f040055;
        public static final int attr_cornersRadius = 0x7f040056;
        public static final int attr_dasWidth = 0x7f040057;
        public static final int attr_dashGap = 0x7f040058;
        public static final int attr_disableBackground = 0x7f040059;
        public static final int attr_drawableBottomHeight = 0x7f04005a;
        public static final int attr_drawableBottomWidth = 0x7f04005b;
        public static final int attr_drawableEndHeight = 0x7f04005c;
        public static final int attr_drawableEndWidth = 0x7f04005d;
        public static final int attr_drawableSize = 0x7f04005e;
        public static final int attr_drawableStartHeight = 0x7f04005f;
        public static final int attr_drawableStartWidth = 0x7f040060;
        public static final int attr_drawableTopHeight = 0x7f040061;
        public static final int attr_drawableTopWidth = 0x7f040062;
        public static final int attr_endColor = 0x7f040063;
        public static final int attr_gradientOrientation = 0x7f040064;
        public static final int attr_isAlignCenter = 0x7f040065;
        public static final int attr_startColor = 0x7f040066;
        public static final int attr_strokeColor = 0x7f040067;
        public static final int attr_strokeWidth = 0x7f040068;
        public static final int attr_topLeftRadius = 0x7f040069;
        public static final int attr_topRightRadius = 0x7f04006a;
        public static final int bar_background = 0x7f040095;
        public static final int bar_foreground = 0x7f040096;
        public static final int bar_height = 0x7f040098;
        public static final int bar_margin = 0x7f040099;
        public static final int bar_width = 0x7f04009a;
        public static final int canLeftSwipe = 0x7f0400d3;
        public static final int canRightSwipe = 0x7f0400d4;
        public static final int ced_Size_clear = 0x7f0400e7;
        public static final int ced_clear_Icon = 0x7f0400e8;
        public static final int ced_interval = 0x7f0400e9;
        public static final int classify_ShowIndicator = 0x7f040117;
        public static final int classify_column = 0x7f040118;
        public static final int classify_line = 0x7f040119;
        public static final int clickable = 0x7f04011c;
        public static final int closeIcon = 0x7f040121;
        public static final int closeIconHeight = 0x7f040124;
        public static final int closeIconWidth = 0x7f040129;
        public static final int code_background = 0x7f04012b;
        public static final int code_cursor_color = 0x7f04012c;
        public static final int code_cursor_height = 0x7f04012d;
        public static final int code_cursor_width = 0x7f04012e;
        public static final int code_foucs_background = 0x7f04012f;
        public static final int code_height = 0x7f040130;
        public static final int code_inputType = 0x7f040131;
        public static final int code_number = 0x7f040132;
        public static final int code_spacing = 0x7f040133;
        public static final int code_text_color = 0x7f040134;
        public static final int code_text_size = 0x7f040135;
        public static final int code_underline_default_color = 0x7f040136;
        public static final int code_underline_focus_color = 0x7f040137;
        public static final int code_underline_height = 0x7f040138;
        public static final int code_underline_show = 0x7f040139;
        public static final int code_width = 0x7f04013a;
        public static final int contentView = 0x7f04019d;
        public static final int dividerColor = 0x7f0401d5;
        public static final int dividerMargin = 0x7f0401d9;
        public static final int dividerSize = 0x7f0401db;
        public static final int dividerVisible = 0x7f0401de;
        public static final int editFocusable = 0x7f0401f4;
        public static final int edit_background = 0x7f0401f8;
        public static final int edit_editable = 0x7f0401f9;
        public static final int edit_gravity = 0x7f0401fa;
        public static final int edit_leftPadding = 0x7f0401fb;
        public static final int edit_margin = 0x7f0401fc;
        public static final int edit_rightIcon = 0x7f0401fd;
        public static final int edit_rightIconSize = 0x7f0401fe;
        public static final int edit_rightPadding = 0x7f0401ff;
        public static final int edit_title = 0x7f040200;
        public static final int edit_titleBold = 0x7f040201;
        public static final int edit_titleColor = 0x7f040202;
        public static final int edit_titleIcon = 0x7f040203;
        public static final int edit_titleIconHeight = 0x7f040204;
        public static final int edit_titleIconPadding = 0x7f040205;
        public static final int edit_titleIconSize = 0x7f040206;
        public static final int edit_titleIconWidth = 0x7f040207;
        public static final int edit_titleSize = 0x7f040208;
        public static final int edit_titleWidth = 0x7f040209;
        public static final int fraction = 0x7f040279;
        public static final int iconifiedByDefault = 0x7f0402a1;
        public static final int indicator = 0x7f0402ae;
        public static final int indicatorColor = 0x7f0402af;
        public static final int indicatorHeight = 0x7f0402b2;
        public static final int indicatorMargin = 0x7f0402b4;
        public static final int indicatorSelect = 0x7f0402b5;
        public static final int indicatorSelectColor = 0x7f0402b6;
        public static final int indicatorSelectHeight = 0x7f0402b7;
        public static final int indicatorSelectWidth = 0x7f0402b8;
        public static final int indicatorWidth = 0x7f0402ba;
        public static final int isLoop = 0x7f0402be;
        public static final int leftMenuView = 0x7f040336;
        public static final int number_TextColor = 0x7f0403d8;
        public static final int number_TextSize = 0x7f0403d9;
        public static final int number_margin = 0x7f0403da;
        public static final int orientation = 0x7f0403e4;
        public static final int queryBackground = 0x7f040419;
        public static final int queryHintColor = 0x7f04041b;
        public static final int rightMenuView = 0x7f040433;
        public static final int scaleX = 0x7f04043a;
        public static final int scaleY = 0x7f04043b;
        public static final int searchIcon = 0x7f040446;
        public static final int searchIconHeight = 0x7f040447;
        public static final int searchIconWidth = 0x7f040448;
        public static final int selectedIsBold = 0x7f04044e;
        public static final int selectedTextColor = 0x7f04044f;
        public static final int selectedTextSize = 0x7f040450;
        public static final int sidebar_Data = 0x7f04048c;
        public static final int sidebar_TextColor = 0x7f04048d;
        public static final int sidebar_TextPadding = 0x7f04048e;
        public static final int sidebar_TextSelectColor = 0x7f04048f;
        public static final int sidebar_TextSize = 0x7f040490;
        public static final int textColor = 0x7f04055b;
        public static final int textSize = 0x7f04056d;
        public static final int top_Immerse = 0x7f0405a7;
        public static final int top_LeftIcon = 0x7f0405a8;
        public static final int top_LeftIconHeight = 0x7f0405a9;
        public static final int top_LeftIconPadding = 0x7f0405aa;
        public static final int top_LeftIconShow = 0x7f0405ab;
        public static final int top_LeftIconTint = 0x7f0405ac;
        public static final int top_LeftIconWidth = 0x7f0405ad;
        public static final int top_LeftText = 0x7f0405ae;
        public static final int top_LeftTextColor = 0x7f0405af;
        public static final int top_LeftTextSize = 0x7f0405b0;
        public static final int top_RightBg = 0x7f0405b1;
        public static final int top_RightHeight = 0x7f0405b2;
        public static final int top_RightIcon = 0x7f0405b3;
        public static final int top_RightIconGravity = 0x7f0405b4;
        public static final int top_RightIconHeight = 0x7f0405b5;
        public static final int top_RightIconPadding = 0x7f0405b6;
        public static final int top_RightIconTint = 0x7f0405b7;
        public static final int top_RightIconWidth = 0x7f0405b8;
        public static final int top_RightText = 0x7f0405b9;
        public static final int top_RightTextColor = 0x7f0405ba;
        public static final int top_RightTextSize = 0x7f0405bb;
        public static final int top_Title = 0x7f0405bc;
        public static final int top_TitleBold = 0x7f0405bd;
        public static final int top_TitleColor = 0x7f0405be;
        public static final int top_TitleSize = 0x7f0405bf;
        public static final int unSelectedTextColor = 0x7f0405da;
        public static final int unSelectedTextSize = 0x7f0405db;
        public static final int visibleCount = 0x7f0405ed;
        private attr() {}
    }

    public static final class color {
        public static final int background = 0x7f06001d;
        public static final int bg_white = 0x7f060022;
        public static final int calendar_text_color = 0x7f06002e;
        public static final int contentColor = 0x7f060040;
        public static final int dark_transparent = 0x7f060041;
        public static final int dividerColor = 0x7f06006c;
        public static final int hintColor = 0x7f06007f;
        public static final int light_transparent = 0x7f060081;
        public static final int lineColor = 0x7f060082;
        public static final int menuBgColor = 0x7f0602bc;
        public static final int picker_select_color = 0x7f0602f8;
        public static final int textColor = 0x7f060315;
        public static final int titleColor = 0x7f060317;
        public static final int transparent = 0x7f06031c;
        public static final int wheel_line_color = 0x7f06031d;
        private color() {}
    }

    public static final class dimen {
        public static final int buttonHeight = 0x7f070052;
        public static final int buttonRadius = 0x7f070053;
        public static final int contentTextSize = 0x7f07005f;
        public static final int editHeight = 0x7f070093;
        public static final int elevation = 0x7f070094;
        public static final int itemHeight = 0x7f0700cb;
        public static final int labelSize = 0x7f0700cf;
        public static final int lingHeight = 0x7f0700d0;
        public static final int margin = 0x7f07024e;
        public static final int pageMargin = 0x7f070348;
        public static final int radius = 0x7f070349;
        public static final int sidebar_text_size = 0x7f07034a;
        public static final int switchHeight = 0x7f07034b;
        public static final int switchWidth = 0x7f07034c;
        public static final int textSize = 0x7f07034d;
        public static final int textSize2 = 0x7f07034e;
        public static final int textSize3 = 0x7f07034f;
        public static final int textSize4 = 0x7f070350;
        public static final int textSize5 = 0x7f070351;
        private dimen() {}
    }

    public static final class drawable {
        public static final int bg_dialog_bottom = 0x7f0800a2;
        public static final int bg_item = 0x7f0800a7;
        public static final int bg_time = 0x7f0800ab;
        public static final int code_copy_bg = 0x7f0800b9;
        public static final int edit_close = 0x7f0800d2;
        public static final int edit_gone = 0x7f0800d3;
        public static final int edit_visible = 0x7f0800d4;
        public static final int icon_asterisk = 0x7f08013d;
        public static final int icon_calendar_mark = 0x7f080141;
        public static final int icon_close_round = 0x7f080144;
        public static final int icon_label = 0x7f08014f;
        public static final int icon_spinner_img = 0x7f080159;
        public static final int icon_spinner_select = 0x7f08015a;
        public static final int icon_star = 0x7f08015b;
        public static final int icon_star_un = 0x7f08015c;
        public static final int icon_triangle_left = 0x7f080164;
        public static final int icon_triangle_right = 0x7f080165;
        public static final int icon_vip2 = 0x7f08016b;
        public static final int indicator_select = 0x7f08016e;
        public static final int indicator_unselect = 0x7f08016f;
        public static final int item_divider_h = 0x7f080170;
        public static final int item_divider_v = 0x7f080171;
        public static final int spinner_window_bg = 0x7f0801bd;
        private drawable() {}
    }

    public static final class id {
        public static final int BL_TR = 0x7f0a0001;
        public static final int BOTTOM_TOP = 0x7f0a0004;
        public static final int BR_TL = 0x7f0a0005;
        public static final int LEFT_RIGHT = 0x7f0a000f;
        public static final int LINE = 0x7f0a0010;
        public static final int OVAL = 0x7f0a0014;
        public static final int RECTANGLE = 0x7f0a0015;
        public static final int RIGHT_LEFT = 0x7f0a0016;
        public static final int RING = 0x7f0a0017;
        public static final int TL_BR = 0x7f0a001e;
        public static final int TOP_BOTTOM = 0x7f0a001f;
        public static final int TR_BL = 0x7f0a0022;
        public static final int calenderMothPlus = 0x7f0a008c;
        public static final int calenderMothSubtract = 0x7f0a008d;
        public static final int calenderMothWeek = 0x7f0a008e;
        public static final int calenderPager = 0x7f0a008f;
        public static final int calenderText = 0x7f0a0090;
        public static final int center = 0x7f0a0096;
        public static final int classifyIndicator = 0x7f0a00a4;
        public static final int classifyPager = 0x7f0a00a5;
        public static final int dialogEdit = 0x7f0a00d7;
        public static final int dialogLayout = 0x7f0a00d8;
        public static final int dialogMessage = 0x7f0a00d9;
        public static final int dialogNegative = 0x7f0a00da;
        public static final int dialogPositive = 0x7f0a00db;
        public static final int dialogTitle = 0x7f0a00dd;
        public static final int end = 0x7f0a00fc;
        public static final int horizontal = 0x7f0a016c;
        public static final int itemCalendarMark = 0x7f0a0181;
        public static final int itemCalendarText = 0x7f0a0182;
        public static final int itemIcon = 0x7f0a0190;
        public static final int itemMenuText = 0x7f0a0196;
        public static final int itemPickerText = 0x7f0a019c;
        public static final int itemRecyclerView = 0x7f0a01a1;
        public static final int itemSpinnerText = 0x7f0a01a7;
        public static final int itemText = 0x7f0a01a8;
        public static final int itemWheelText = 0x7f0a01ab;
        public static final int itmSheetText = 0x7f0a01ad;
        public static final int left = 0x7f0a01b6;
        public static final int llDialog = 0x7f0a01c0;
        public static final int llDialogBottom = 0x7f0a01c1;
        public static final int number = 0x7f0a0222;
        public static final int optionCancel = 0x7f0a0239;
        public static final int optionLayout = 0x7f0a023a;
        public static final int optionRec = 0x7f0a023b;
        public static final int optionTitle = 0x7f0a023c;
        public static final int passwordEdit = 0x7f0a0247;
        public static final int passwordShow = 0x7f0a0248;
        public static final int pickerBottomCancel = 0x7f0a0250;
        public static final int pickerBottomConfirm = 0x7f0a0251;
        public static final int pickerDateBt = 0x7f0a0252;
        public static final int pickerDateClose = 0x7f0a0253;
        public static final int pickerDateCover = 0x7f0a0254;
        public static final int pickerDateDay = 0x7f0a0255;
        public static final int pickerDateHour = 0x7f0a0256;
        public static final int pickerDateMinute = 0x7f0a0257;
        public static final int pickerDateMonth = 0x7f0a0258;
        public static final int pickerDateSubTitle = 0x7f0a0259;
        public static final int pickerDateTitle = 0x7f0a025a;
        public static final int pickerDateYear = 0x7f0a025b;
        public static final int pickerRec = 0x7f0a025c;
        public static final int pickerTitle = 0x7f0a025d;
        public static final int pickerTitleLayout = 0x7f0a025e;
        public static final int pickerTopCancel = 0x7f0a025f;
        public static final int pickerTopConfirm = 0x7f0a0260;
        public static final int right = 0x7f0a0283;
        public static final int spinnerLayout = 0x7f0a02be;
        public static final int spinnerRec = 0x7f0a02bf;
        public static final int start = 0x7f0a02d0;
        public static final int text = 0x7f0a02f0;
        public static final int vertical = 0x7f0a0322;
        private id() {}
    }

    public static final class layout {
        public static final int dialog_custom = 0x7f0d0042;
        public static final int dialog_option_sheet = 0x7f0d0043;
        public static final int dialog_picker = 0x7f0d0044;
        public static final int dialog_picker_date = 0x7f0d0045;
        public static final int item_calendar = 0x7f0d0055;
        public static final int item_classify = 0x7f0d0056;
        public static final int item_default_skeleton = 0x7f0d005a;
        public static final int item_menu = 0x7f0d005e;
        public static final int item_pager_list = 0x7f0d0060;
        public static final int item_picker_text = 0x7f0d0061;
        public static final int item_sheet_text = 0x7f0d0064;
        public static final int item_spionner_text = 0x7f0d0066;
        public static final int item_wheel = 0x7f0d006a;
        public static final int layout_classify = 0x7f0d006c;
        public static final int layout_shimmer = 0x7f0d006e;
        public static final int pop_spinner = 0x7f0d00b2;
        public static final int view_calendar = 0x7f0d00ba;
        public static final int view_password = 0x7f0d00bd;
        private layout() {}
    }

    public static final class string {
        public static final int add = 0x7f110020;
        public static final int agree = 0x7f110023;
        public static final int cancel = 0x7f110046;
        public static final int confirm = 0x7f110068;
        public static final int date_select = 0x7f11006f;
        public static final int day = 0x7f110070;
        public static final int disagree = 0x7f110073;
        public static final int friday = 0x7f1100c9;
        public static final int get_verify_code = 0x7f1100cb;
        public static final int hour = 0x7f1100d6;
        public static final int input_login_password = 0x7f1100d8;
        public static final int minute = 0x7f11010f;
        public static final int monday = 0x7f110113;
        public static final int month = 0x7f110114;
        public static final int reget_sms_code = 0x7f110178;
        public static final int reget_sms_code_countdown = 0x7f110179;
        public static final int reset = 0x7f11017c;
        public static final int returen = 0x7f11017d;
        public static final int saturday = 0x7f11017e;
        public static final int select_operation = 0x7f11018a;
        public static final int sunday = 0x7f1101a8;
        public static final int thursday = 0x7f1101ab;
        public static final int tuesday = 0x7f1101af;
        public static final int warm_prompt = 0x7f1101c6;
        public static final int wednesday = 0x7f1101c8;
        public static final int year = 0x7f1101cb;
        private string() {}
    }

    public static final class style {
        public static final int BottomSheetDialogBgTransparent = 0x7f120121;
        public static final int PopupAnimation = 0x7f120168;
        public static final int bottomSheetStyleWrapper = 0x7f12048e;
        public static final int dialog = 0x7f12048f;
        private style() {}
    }

    public static final class styleable {
        public static final int[] ClassifyView = {
                R.attr.classify_ShowIndicator,
                R.attr.classify_column,
                R.attr.classify_line,
                R.attr.indicator,
                R.attr.indicatorColor,
                R.attr.indicatorHeight,
                R.attr.indicatorMargin,
                R.attr.indicatorSelect,
                R.attr.indicatorSelectColor,
                R.attr.indicatorSelectHeight,
                R.attr.indicatorSelectWidth,
                R.attr.indicatorWidth
        };

        public static final int ClassifyView_classify_ShowIndicator = 0;
        public static final int ClassifyView_classify_column = 1;
        public static final int ClassifyView_classify_line = 2;
        public static final int ClassifyView_indicator = 3;
        public static final int ClassifyView_indicatorColor = 4;
        public static final int ClassifyView_indicatorHeight = 5;
        public static final int ClassifyView_indicatorMargin = 6;
        public static final int ClassifyView_indicatorSelect = 7;
        public static final int ClassifyView_indicatorSelectColor = 8;
        public static final int ClassifyView_indicatorSelectHeight = 9;
        public static final int ClassifyView_indicatorSelectWidth = 10;
        public static final int ClassifyView_indicatorWidth = 11;

        public static final int[] ClearEditView = {
                R.attr.ced_Size_clear,
                R.attr.ced_clear_Icon,
                R.attr.ced_interval
        };

        public static final int ClearEditView_ced_Size_clear = 0;
        public static final int ClearEditView_ced_clear_Icon = 1;
        public static final int ClearEditView_ced_interval = 2;

        public static final int[] CodeInputView = {
                R.attr.code_background,
                R.attr.code_cursor_color,
                R.attr.code_cursor_height,
                R.attr.code_cursor_width,
                R.attr.code_foucs_background,
                R.attr.code_height,
                R.attr.code_inputType,
                R.attr.code_number,
                R.attr.code_spacing,
                R.attr.code_text_color,
                R.attr.code_text_size,
                R.attr.code_underline_default_color,
                R.attr.code_underline_focus_color,
                R.attr.code_underline_height,
                R.attr.code_underline_show,
                R.attr.code_width
        };

        public static final int CodeInputView_code_background = 0;
        public static final int CodeInputView_code_cursor_color = 1;
        public static final int CodeInputView_code_cursor_height = 2;
        public static final int CodeInputView_code_cursor_width = 3;
        public static final int CodeInputView_code_foucs_background = 4;
        public static final int CodeInputView_code_height = 5;
        public static final int CodeInputView_code_inputType = 6;
        public static final int CodeInputView_code_number = 7;
        public static final int CodeInputView_code_spacing = 8;
        public static final int CodeInputView_code_text_color = 9;
        public static final int CodeInputView_code_text_size = 10;
        public static final int CodeInputView_code_underline_default_color = 11;
        public static final int CodeInputView_code_underline_focus_color = 12;
        public static final int CodeInputView_code_underline_height = 13;
        public static final int CodeInputView_code_underline_show = 14;
        public static final int CodeInputView_code_width = 15;

        public static final int[] CustomizeCheckBox = {android.R.attr.button, android.R.attr.drawablePadding};

        public static final int CustomizeCheckBox_android_button = 0;
        public static final int CustomizeCheckBox_android_drawablePadding = 1;

        public static final int[] CustomizeConstraintLayout = {
                R.attr.attr_ShapeType,
                R.attr.attr_background,
                R.attr.attr_bottomLeftRadius,
                R.attr.attr_bottomRightRadius,
                R.attr.attr_centerColor,
                R.attr.attr_cornersRadius,
                R.attr.attr_dasWidth,
                R.attr.attr_dashGap,
                R.attr.attr_disableBackground,
                R.attr.attr_endColor,
                R.attr.attr_gradientOrientation,
                R.attr.attr_startColor,
                R.attr.attr_strokeColor,
                R.attr.attr_strokeWidth,
                R.attr.attr_topLeftRadius,
                R.attr.attr_topRightRadius
        };

        public static final int CustomizeConstraintLayout_attr_ShapeType = 0;
        public static final int CustomizeConstraintLayout_attr_background = 1;
        public static final int CustomizeConstraintLayout_attr_bottomLeftRadius = 2;
        public static final int CustomizeConstraintLayout_attr_bottomRightRadius = 3;
        public static final int CustomizeConstraintLayout_attr_centerColor = 4;
        public static final int CustomizeConstraintLayout_attr_cornersRadius = 5;
        public static final int CustomizeConstraintLayout_attr_dasWidth = 6;
        public static final int CustomizeConstraintLayout_attr_dashGap = 7;
        public static final int CustomizeConstraintLayout_attr_disableBackground = 8;
        public static final int CustomizeConstraintLayout_attr_endColor = 9;
        public static final int CustomizeConstraintLayout_attr_gradientOrientation = 10;
        public static final int CustomizeConstraintLayout_attr_startColor = 11;
        public static final int CustomizeConstraintLayout_attr_strokeColor = 12;
        public static final int CustomizeConstraintLayout_attr_strokeWidth = 13;
        public static final int CustomizeConstraintLayout_attr_topLeftRadius = 14;
        public static final int CustomizeConstraintLayout_attr_topRightRadius = 15;

        public static final int[] CustomizeEditView = {
                R.attr.attr_drawableBottomHeight,
                R.attr.attr_drawableBottomWidth,
                R.attr.attr_drawableEndHeight,
                R.attr.attr_drawableEndWidth,
                R.attr.attr_drawableSize,
                R.attr.attr_drawableStartHeight,
                R.attr.attr_drawableStartWidth,
                R.attr.attr_drawableTopHeight,
                R.attr.attr_drawableTopWidth,
                R.attr.attr_isAlignCenter
        };

        public static final int CustomizeEditView_attr_drawableBottomHeight = 0;
        public static final int CustomizeEditView_attr_drawableBottomWidth = 1;
        public static final int CustomizeEditView_attr_drawableEndHeight = 2;
        public static final int CustomizeEditView_attr_drawableEndWidth = 3;
        public static final int CustomizeEditView_attr_drawableSize = 4;
        public static final int CustomizeEditView_attr_drawableStartHeight = 5;
        public static final int CustomizeEditView_attr_drawableStartWidth = 6;
        public static final int CustomizeEditView_attr_drawableTopHeight = 7;
        public static final int CustomizeEditView_attr_drawableTopWidth = 8;
        public static final int CustomizeEditView_attr_isAlignCenter = 9;

        public static final int[] CustomizeLinearLayout = {
                android.R.attr.maxHeight,
                R.attr.attr_ShapeType,
                R.attr.attr_background,
                R.attr.attr_bottomLeftRadius,
                R.attr.attr_bottomRightRadius,
                R.attr.attr_centerColor,
                R.attr.attr_cornersRadius,
                R.attr.attr_dasWidth,
                R.attr.attr_dashGap,
                R.attr.attr_disableBackground,
                R.attr.attr_endColor,
                R.attr.attr_gradientOrientation,
                R.attr.attr_startColor,
                R.attr.attr_strokeColor,
                R.attr.attr_strokeWidth,
                R.attr.attr_topLeftRadius,
                R.attr.attr_topRightRadius
        };

        public static final int CustomizeLinearLayout_android_maxHeight = 0;
        public static final int CustomizeLinearLayout_attr_ShapeType = 1;
        public static final int CustomizeLinearLayout_attr_background = 2;
        public static final int CustomizeLinearLayout_attr_bottomLeftRadius = 3;
        public static final int CustomizeLinearLayout_attr_bottomRightRadius = 4;
        public static final int CustomizeLinearLayout_attr_centerColor = 5;
        public static final int CustomizeLinearLayout_attr_cornersRadius = 6;
        public static final int CustomizeLinearLayout_attr_dasWidth = 7;
        public static final int CustomizeLinearLayout_attr_dashGap = 8;
        public static final int CustomizeLinearLayout_attr_disableBackground = 9;
        public static final int CustomizeLinearLayout_attr_endColor = 10;
        public static final int CustomizeLinearLayout_attr_gradientOrientation = 11;
        public static final int CustomizeLinearLayout_attr_startColor = 12;
        public static final int CustomizeLinearLayout_attr_strokeColor = 13;
        public static final int CustomizeLinearLayout_attr_strokeWidth = 14;
        public static final int CustomizeLinearLayout_attr_topLeftRadius = 15;
        public static final int CustomizeLinearLayout_attr_topRightRadius = 16;

        public static final int[] CustomizeSearchView = {
                R.attr.closeIcon,
                R.attr.closeIconHeight,
                R.attr.closeIconWidth,
                R.attr.editFocusable,
                R.attr.iconifiedByDefault,
                R.attr.queryBackground,
                R.attr.queryHintColor,
                R.attr.searchIcon,
                R.attr.searchIconHeight,
                R.attr.searchIconWidth,
                R.attr.textColor,
                R.attr.textSize
        };

        public static final int CustomizeSearchView_closeIcon = 0;
        public static final int CustomizeSearchView_closeIconHeight = 1;
        public static final int CustomizeSearchView_closeIconWidth = 2;
        public static final int CustomizeSearchView_editFocusable = 3;
        public static final int CustomizeSearchView_iconifiedByDefault = 4;
        public static final int CustomizeSearchView_queryBackground = 5;
        public static final int CustomizeSearchView_queryHintColor = 6;
        public static final int CustomizeSearchView_searchIcon = 7;
        public static final int CustomizeSearchView_searchIconHeight = 8;
        public static final int CustomizeSearchView_searchIconWidth = 9;
        public static final int CustomizeSearchView_textColor = 10;
        public static final int CustomizeSearchView_textSize = 11;

        public static final int[] CustomizeSpinnerView = {
                android.R.attr.layout_gravity,
                R.attr.Spinner_First,
                R.attr.Spinner_Icon,
                R.attr.Spinner_IconHeight,
                R.attr.Spinner_IconPadding,
                R.attr.Spinner_IconWidth,
                R.attr.Spinner_ShowFull,
                R.attr.Spinner_WindowBackground,
                R.attr.Spinner_adapterSelectTextColor,
                R.attr.Spinner_adapterTextColor,
                R.attr.Spinner_adapterTextSize,
                R.attr.Spinner_checkIcon,
                R.attr.Spinner_checkTextColor,
                R.attr.Spinner_fitViewFull,
                R.attr.Spinner_gravity_mode,
                R.attr.Spinner_shadeColor,
                R.attr.Spinner_text,
                R.attr.Spinner_textColor,
                R.attr.Spinner_textSize
        };

        public static final int CustomizeSpinnerView_android_layout_gravity = 0;
        public static final int CustomizeSpinnerView_Spinner_First = 1;
        public static final int CustomizeSpinnerView_Spinner_Icon = 2;
        public static final int CustomizeSpinnerView_Spinner_IconHeight = 3;
        public static final int CustomizeSpinnerView_Spinner_IconPadding = 4;
        public static final int CustomizeSpinnerView_Spinner_IconWidth = 5;
        public static final int CustomizeSpinnerView_Spinner_ShowFull = 6;
        public static final int CustomizeSpinnerView_Spinner_WindowBackground = 7;
        public static final int CustomizeSpinnerView_Spinner_adapterSelectTextColor = 8;
        public static final int CustomizeSpinnerView_Spinner_adapterTextColor = 9;
        public static final int CustomizeSpinnerView_Spinner_adapterTextSize = 10;
        public static final int CustomizeSpinnerView_Spinner_checkIcon = 11;
        public static final int CustomizeSpinnerView_Spinner_checkTextColor = 12;
        public static final int CustomizeSpinnerView_Spinner_fitViewFull = 13;
        public static final int CustomizeSpinnerView_Spinner_gravity_mode = 14;
        public static final int CustomizeSpinnerView_Spinner_shadeColor = 15;
        public static final int CustomizeSpinnerView_Spinner_text = 16;
        public static final int CustomizeSpinnerView_Spinner_textColor = 17;
        public static final int CustomizeSpinnerView_Spinner_textSize = 18;

        public static final int[] CustomizeTextView = {
                android.R.attr.drawableTop,
                android.R.attr.drawableBottom,
                android.R.attr.drawableLeft,
                android.R.attr.drawableRight,
                R.attr.attr_ShapeType,
                R.attr.attr_background,
                R.attr.attr_bottomLeftRadius,
                R.attr.attr_bottomRightRadius,
                R.attr.attr_centerColor,
                R.attr.attr_cornersRadius,
                R.attr.attr_dasWidth,
                R.attr.attr_dashGap,
                R.attr.attr_disableBackground,
                R.attr.attr_drawableBottomHeight,
                R.attr.attr_drawableBottomWidth,
                R.attr.attr_drawableEndHeight,
                R.attr.attr_drawableEndWidth,
                R.attr.attr_drawableSize,
                R.attr.attr_drawableStartHeight,
                R.attr.attr_drawableStartWidth,
                R.attr.attr_drawableTopHeight,
                R.attr.attr_drawableTopWidth,
                R.attr.attr_endColor,
                R.attr.attr_gradientOrientation,
                R.attr.attr_isAlignCenter,
                R.attr.attr_startColor,
                R.attr.attr_strokeColor,
                R.attr.attr_strokeWidth,
                R.attr.attr_topLeftRadius,
                R.attr.attr_topRightRadius
        };

        public static final int CustomizeTextView_android_drawableTop = 0;
        public static final int CustomizeTextView_android_drawableBottom = 1;
        public static final int CustomizeTextView_android_drawableLeft = 2;
        public static final int CustomizeTextView_android_drawableRight = 3;
        public static final int CustomizeTextView_attr_ShapeType = 4;
        public static final int CustomizeTextView_attr_background = 5;
        public static final int CustomizeTextView_attr_bottomLeftRadius = 6;
        public static final int CustomizeTextView_attr_bottomRightRadius = 7;
        public static final int CustomizeTextView_attr_centerColor = 8;
        public static final int CustomizeTextView_attr_cornersRadius = 9;
        public static final int CustomizeTextView_attr_dasWidth = 10;
        public static final int CustomizeTextView_attr_dashGap = 11;
        public static final int CustomizeTextView_attr_disableBackground = 12;
        public static final int CustomizeTextView_attr_drawableBottomHeight = 13;
        public static final int CustomizeTextView_attr_drawableBottomWidth = 14;
        public static final int CustomizeTextView_attr_drawableEndHeight = 15;
        public static final int CustomizeTextView_attr_drawableEndWidth = 16;
        public static final int CustomizeTextView_attr_drawableSize = 17;
        public static final int CustomizeTextView_attr_drawableStartHeight = 18;
        public static final int CustomizeTextView_attr_drawableStartWidth = 19;
        public static final int CustomizeTextView_attr_drawableTopHeight = 20;
        public static final int CustomizeTextView_attr_drawableTopWidth = 21;
        public static final int CustomizeTextView_attr_endColor = 22;
        public static final int CustomizeTextView_attr_gradientOrientation = 23;
        public static final int CustomizeTextView_attr_isAlignCenter = 24;
        public static final int CustomizeTextView_attr_startColor = 25;
        public static final int CustomizeTextView_attr_strokeColor = 26;
        public static final int CustomizeTextView_attr_strokeWidth = 27;
        public static final int CustomizeTextView_attr_topLeftRadius = 28;
        public static final int CustomizeTextView_attr_topRightRadius = 29;

        public static final int[] EasySwipeMenuLayout = {
                R.attr.canLeftSwipe,
                R.attr.canRightSwipe,
                R.attr.contentView,
                R.attr.fraction,
                R.attr.leftMenuView,
                R.attr.rightMenuView
        };

        public static final int EasySwipeMenuLayout_canLeftSwipe = 0;
        public static final int EasySwipeMenuLayout_canRightSwipe = 1;
        public static final int EasySwipeMenuLayout_contentView = 2;
        public static final int EasySwipeMenuLayout_fraction = 3;
        public static final int EasySwipeMenuLayout_leftMenuView = 4;
        public static final int EasySwipeMenuLayout_rightMenuView = 5;

        public static final int[] EditItemView = {
                android.R.attr.enabled,
                android.R.attr.textSize,
                android.R.attr.textColor,
                android.R.attr.text,
                android.R.attr.hint,
                android.R.attr.maxLines,
                android.R.attr.singleLine,
                android.R.attr.maxLength,
                android.R.attr.inputType,
                R.attr.edit_background,
                R.attr.edit_editable,
                R.attr.edit_gravity,
                R.attr.edit_leftPadding,
                R.attr.edit_margin,
                R.attr.edit_rightIcon,
                R.attr.edit_rightIconSize,
                R.attr.edit_rightPadding,
                R.attr.edit_title,
                R.attr.edit_titleBold,
                R.attr.edit_titleColor,
                R.attr.edit_titleIcon,
                R.attr.edit_titleIconHeight,
                R.attr.edit_titleIconPadding,
                R.attr.edit_titleIconSize,
                R.attr.edit_titleIconWidth,
                R.attr.edit_titleSize,
                R.attr.edit_titleWidth
        };

        public static final int EditItemView_android_enabled = 0;
        public static final int EditItemView_android_textSize = 1;
        public static final int EditItemView_android_textColor = 2;
        public static final int EditItemView_android_text = 3;
        public static final int EditItemView_android_hint = 4;
        public static final int EditItemView_android_maxLines = 5;
        public static final int EditItemView_android_singleLine = 6;
        public static final int EditItemView_android_maxLength = 7;
        public static final int EditItemView_android_inputType = 8;
        public static final int EditItemView_edit_background = 9;
        public static final int EditItemView_edit_editable = 10;
        public static final int EditItemView_edit_gravity = 11;
        public static final int EditItemView_edit_leftPadding = 12;
        public static final int EditItemView_edit_margin = 13;
        public static final int EditItemView_edit_rightIcon = 14;
        public static final int EditItemView_edit_rightIconSize = 15;
        public static final int EditItemView_edit_rightPadding = 16;
        public static final int EditItemView_edit_title = 17;
        public static final int EditItemView_edit_titleBold = 18;
        public static final int EditItemView_edit_titleColor = 19;
        public static final int EditItemView_edit_titleIcon = 20;
        public static final int EditItemView_edit_titleIconHeight = 21;
        public static final int EditItemView_edit_titleIconPadding = 22;
        public static final int EditItemView_edit_titleIconSize = 23;
        public static final int EditItemView_edit_titleIconWidth = 24;
        public static final int EditItemView_edit_titleSize = 25;
        public static final int EditItemView_edit_titleWidth = 26;

        public static final int[] EditLengthView = {
                android.R.attr.textSize,
                android.R.attr.textColor,
                android.R.attr.textColorHint,
                android.R.attr.text,
                android.R.attr.hint,
                android.R.attr.maxLines,
                android.R.attr.singleLine,
                android.R.attr.maxLength,
                android.R.attr.inputType,
                R.attr.number_TextColor,
                R.attr.number_TextSize,
                R.attr.number_margin
        };

        public static final int EditLengthView_android_textSize = 0;
        public static final int EditLengthView_android_textColor = 1;
        public static final int EditLengthView_android_textColorHint = 2;
        public static final int EditLengthView_android_text = 3;
        public static final int EditLengthView_android_hint = 4;
        public static final int EditLengthView_android_maxLines = 5;
        public static final int EditLengthView_android_singleLine = 6;
        public static final int EditLengthView_android_maxLength = 7;
        public static final int EditLengthView_android_inputType = 8;
        public static final int EditLengthView_number_TextColor = 9;
        public static final int EditLengthView_number_TextSize = 10;
        public static final int EditLengthView_number_margin = 11;

        public static final int[] FloatRatingBar = {
                android.R.attr.max,
                android.R.attr.numStars,
                android.R.attr.rating,
                android.R.attr.stepSize,
                android.R.attr.isIndicator,
                R.attr.bar_background,
                R.attr.bar_foreground,
                R.attr.bar_height,
                R.attr.bar_margin,
                R.attr.bar_width
        };

        public static final int FloatRatingBar_android_max = 0;
        public static final int FloatRatingBar_android_numStars = 1;
        public static final int FloatRatingBar_android_rating = 2;
        public static final int FloatRatingBar_android_stepSize = 3;
        public static final int FloatRatingBar_android_isIndicator = 4;
        public static final int FloatRatingBar_bar_background = 5;
        public static final int FloatRatingBar_bar_foreground = 6;
        public static final int FloatRatingBar_bar_height = 7;
        public static final int FloatRatingBar_bar_margin = 8;
        public static final int FloatRatingBar_bar_width = 9;

        public static final int[] IndicatorView = {
                R.attr.indicator,
                R.attr.indicatorColor,
                R.attr.indicatorHeight,
                R.attr.indicatorMargin,
                R.attr.indicatorSelect,
                R.attr.indicatorSelectColor,
                R.attr.indicatorSelectHeight,
                R.attr.indicatorSelectWidth,
                R.attr.indicatorWidth
        };

        public static final int IndicatorView_indicator = 0;
        public static final int IndicatorView_indicatorColor = 1;
        public static final int IndicatorView_indicatorHeight = 2;
        public static final int IndicatorView_indicatorMargin = 3;
        public static final int IndicatorView_indicatorSelect = 4;
        public static final int IndicatorView_indicatorSelectColor = 5;
        public static final int IndicatorView_indicatorSelectHeight = 6;
        public static final int IndicatorView_indicatorSelectWidth = 7;
        public static final int IndicatorView_indicatorWidth = 8;

        public static final int[] PasswordView = {
                android.R.attr.textSize,
                android.R.attr.textColor,
                android.R.attr.textColorHint,
                android.R.attr.hint,
                android.R.attr.maxLines,
                android.R.attr.maxLength,
                android.R.attr.inputType
        };

        public static final int PasswordView_android_textSize = 0;
        public static final int PasswordView_android_textColor = 1;
        public static final int PasswordView_android_textColorHint = 2;
        public static final int PasswordView_android_hint = 3;
        public static final int PasswordView_android_maxLines = 4;
        public static final int PasswordView_android_maxLength = 5;
        public static final int PasswordView_android_inputType = 6;

        public static final int[] PickerRecyclerView = {
                R.attr.alpha,
                R.attr.dividerColor,
                R.attr.dividerMargin,
                R.attr.dividerSize,
                R.attr.dividerVisible,
                R.attr.isLoop,
                R.attr.orientation,
                R.attr.scaleX,
                R.attr.scaleY,
                R.attr.visibleCount
        };

        public static final int PickerRecyclerView_alpha = 0;
        public static final int PickerRecyclerView_dividerColor = 1;
        public static final int PickerRecyclerView_dividerMargin = 2;
        public static final int PickerRecyclerView_dividerSize = 3;
        public static final int PickerRecyclerView_dividerVisible = 4;
        public static final int PickerRecyclerView_isLoop = 5;
        public static final int PickerRecyclerView_orientation = 6;
        public static final int PickerRecyclerView_scaleX = 7;
        public static final int PickerRecyclerView_scaleY = 8;
        public static final int PickerRecyclerView_visibleCount = 9;

        public static final int[] SidebarView = {
                R.attr.sidebar_Data,
                R.attr.sidebar_TextColor,
                R.attr.sidebar_TextPadding,
                R.attr.sidebar_TextSelectColor,
                R.attr.sidebar_TextSize
        };

        public static final int SidebarView_sidebar_Data = 0;
        public static final int SidebarView_sidebar_TextColor = 1;
        public static final int SidebarView_sidebar_TextPadding = 2;
        public static final int SidebarView_sidebar_TextSelectColor = 3;
        public static final int SidebarView_sidebar_TextSize = 4;

        public static final int[] TextPickerLinearLayout = {
                R.attr.alpha,
                R.attr.dividerColor,
                R.attr.dividerMargin,
                R.attr.dividerSize,
                R.attr.dividerVisible,
                R.attr.isLoop,
                R.attr.scaleX,
                R.attr.scaleY,
                R.attr.selectedIsBold,
                R.attr.selectedTextColor,
                R.attr.selectedTextSize,
                R.attr.unSelectedTextColor,
                R.attr.unSelectedTextSize,
                R.attr.visibleCount
        };

        public static final int TextPickerLinearLayout_alpha = 0;
        public static final int TextPickerLinearLayout_dividerColor = 1;
        public static final int TextPickerLinearLayout_dividerMargin = 2;
        public static final int TextPickerLinearLayout_dividerSize = 3;
        public static final int TextPickerLinearLayout_dividerVisible = 4;
        public static final int TextPickerLinearLayout_isLoop = 5;
        public static final int TextPickerLinearLayout_scaleX = 6;
        public static final int TextPickerLinearLayout_scaleY = 7;
        public static final int TextPickerLinearLayout_selectedIsBold = 8;
        public static final int TextPickerLinearLayout_selectedTextColor = 9;
        public static final int TextPickerLinearLayout_selectedTextSize = 10;
        public static final int TextPickerLinearLayout_unSelectedTextColor = 11;
        public static final int TextPickerLinearLayout_unSelectedTextSize = 12;
        public static final int TextPickerLinearLayout_visibleCount = 13;

        public static final int[] TextPickerView = {
                R.attr.selectedIsBold,
                R.attr.selectedTextColor,
                R.attr.selectedTextSize,
                R.attr.unSelectedTextColor,
                R.attr.unSelectedTextSize
        };

        public static final int TextPickerView_selectedIsBold = 0;
        public static final int TextPickerView_selectedTextColor = 1;
        public static final int TextPickerView_selectedTextSize = 2;
        public static final int TextPickerView_unSelectedTextColor = 3;
        public static final int TextPickerView_unSelectedTextSize = 4;

        public static final int[] TopView = {
                R.attr.top_Immerse,
                R.attr.top_LeftIcon,
                R.attr.top_LeftIconHeight,
                R.attr.top_LeftIconPadding,
                R.attr.top_LeftIconShow,
                R.attr.top_LeftIconTint,
                R.attr.top_LeftIconWidth,
                R.attr.top_LeftText,
                R.attr.top_LeftTextColor,
                R.attr.top_LeftTextSize,
                R.attr.top_RightBg,
                R.attr.top_RightHeight,
                R.attr.top_RightIcon,
                R.attr.top_RightIconGravity,
                R.attr.top_RightIconHeight,
                R.attr.top_RightIconPadding,
                R.attr.top_RightIconTint,
                R.attr.top_RightIconWidth,
                R.attr.top_RightText,
                R.attr.top_RightTextColor,
                R.attr.top_RightTextSize,
                R.attr.top_Title,
                R.attr.top_TitleBold,
                R.attr.top_TitleColor,
                R.attr.top_TitleSize
        };

        public static final int TopView_top_Immerse = 0;
        public static final int TopView_top_LeftIcon = 1;
        public static final int TopView_top_LeftIconHeight = 2;
        public static final int TopView_top_LeftIconPadding = 3;
        public static final int TopView_top_LeftIconShow = 4;
        public static final int TopView_top_LeftIconTint = 5;
        public static final int TopView_top_LeftIconWidth = 6;
        public static final int TopView_top_LeftText = 7;
        public static final int TopView_top_LeftTextColor = 8;
        public static final int TopView_top_LeftTextSize = 9;
        public static final int TopView_top_RightBg = 10;
        public static final int TopView_top_RightHeight = 11;
        public static final int TopView_top_RightIcon = 12;
        public static final int TopView_top_RightIconGravity = 13;
        public static final int TopView_top_RightIconHeight = 14;
        public static final int TopView_top_RightIconPadding = 15;
        public static final int TopView_top_RightIconTint = 16;
        public static final int TopView_top_RightIconWidth = 17;
        public static final int TopView_top_RightText = 18;
        public static final int TopView_top_RightTextColor = 19;
        public static final int TopView_top_RightTextSize = 20;
        public static final int TopView_top_Title = 21;
        public static final int TopView_top_TitleBold = 22;
        public static final int TopView_top_TitleColor = 23;
        public static final int TopView_top_TitleSize = 24;

        private styleable() {}
    }
}
