package com.vellatia.exam;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f060023;

    public static final int black_tiny = 0x7f06031f;

    public static final int blue = 0x7f060024;

    public static final int c4e3f3 = 0x7f06002d;

    public static final int edit_bg = 0x7f06006d;

    public static final int error_color = 0x7f06006e;

    public static final int gray = 0x7f06007a;

    public static final int gray2 = 0x7f06007b;

    public static final int green = 0x7f06007c;

    public static final int indicator = 0x7f060080;

    public static final int orange = 0x7f0602f7;

    public static final int primary = 0x7f0602f9;

    public static final int purple_200 = 0x7f060302;

    public static final int purple_500 = 0x7f060303;

    public static final int purple_700 = 0x7f060304;

    public static final int red = 0x7f060305;

    public static final int stork_color = 0x7f06030c;

    public static final int teal_200 = 0x7f060313;

    public static final int teal_700 = 0x7f060314;

    public static final int textColorSecondary = 0x7f060316;

    public static final int transparency_error_color = 0x7f06031a;

    public static final int transparency_green = 0x7f06031b;

    public static final int white = 0x7f06031e;

    private color() {}
  }

  public static final class dimen {
    public static final int floating_window_button_margin = 0x7f0700bb;

    public static final int floating_window_button_padding = 0x7f0700bc;

    public static final int floating_window_button_size = 0x7f0700bd;

    public static final int floating_window_drag_area_height = 0x7f0700be;

    public static final int floating_window_height = 0x7f0700bf;

    public static final int floating_window_width = 0x7f0700c0;

    public static final int home_course_icon_height = 0x7f0700c8;

    public static final int home_course_icon_size = 0x7f0700c9;

    public static final int home_course_item_padding = 0x7f0700ca;

    private dimen() {}
  }

  public static final class drawable {
    public static final int baseline_clear_24 = 0x7f08009f;

    public static final int bg_blue_r5 = 0x7f0800a0;

    public static final int bg_course_icon_round = 0x7f0800a1;

    public static final int bg_directory_header = 0x7f0800a3;

    public static final int bg_directory_tab = 0x7f0800a4;

    public static final int bg_edit = 0x7f0800a5;

    public static final int bg_gray_r5 = 0x7f0800a6;

    public static final int bg_oval_0 = 0x7f0800a8;

    public static final int bg_oval_1 = 0x7f0800a9;

    public static final int bg_transparent_error_r5 = 0x7f0800ac;

    public static final int bg_transparent_green_r5 = 0x7f0800ad;

    public static final int bg_whit_r5 = 0x7f0800ae;

    public static final int bg_whit_stork1 = 0x7f0800af;

    public static final int button_check = 0x7f0800b8;

    public static final int default_img_bg = 0x7f0801bf;

    public static final int icon_about = 0x7f08013c;

    public static final int icon_back = 0x7f08013e;

    public static final int icon_bookmark_1 = 0x7f08013f;

    public static final int icon_bookmark_2 = 0x7f080140;

    public static final int icon_chapter_play = 0x7f080142;

    public static final int icon_checked = 0x7f080143;

    public static final int icon_course = 0x7f080145;

    public static final int icon_download1 = 0x7f080146;

    public static final int icon_empty = 0x7f080147;

    public static final int icon_exam = 0x7f080148;

    public static final int icon_expand_arrow = 0x7f080149;

    public static final int icon_faq = 0x7f08014a;

    public static final int icon_favorite = 0x7f08014b;

    public static final int icon_favorite_1 = 0x7f08014c;

    public static final int icon_image_error = 0x7f08014d;

    public static final int icon_image_loading = 0x7f08014e;

    public static final int icon_login_top = 0x7f080151;

    public static final int icon_news = 0x7f080152;

    public static final int icon_next = 0x7f080153;

    public static final int icon_option = 0x7f080154;

    public static final int icon_play = 0x7f080155;

    public static final int icon_player = 0x7f080156;

    public static final int icon_radio = 0x7f080157;

    public static final int icon_refresh = 0x7f080158;

    public static final int icon_t2 = 0x7f08015d;

    public static final int icon_t5 = 0x7f08015e;

    public static final int icon_t6 = 0x7f08015f;

    public static final int icon_t7 = 0x7f080160;

    public static final int icon_t8 = 0x7f080161;

    public static final int icon_time = 0x7f080162;

    public static final int icon_title_order = 0x7f080163;

    public static final int icon_unchecked = 0x7f080166;

    public static final int icon_user = 0x7f080167;

    public static final int icon_verify = 0x7f080168;

    public static final int icon_video = 0x7f080169;

    public static final int icon_video_permission = 0x7f08016a;

    public static final int icon_warning = 0x7f08016c;

    public static final int icon_wysiwyg_24 = 0x7f08016d;

    public static final int item_divider_v = 0x7f080171;

    public static final int logo = 0x7f080174;

    public static final int start_download_bg = 0x7f0801be;

    private drawable() {}
  }

  public static final class id {
    public static final int aboutUse = 0x7f0a0024;

    public static final int acceptLogout = 0x7f0a0026;

    public static final int afterClassExercise = 0x7f0a0062;

    public static final int amendPassword = 0x7f0a0068;

    public static final int analyze = 0x7f0a0069;

    public static final int arrowImageView = 0x7f0a006f;

    public static final int autoCacheCheckBox = 0x7f0a0073;

    public static final int autoCacheSwitch = 0x7f0a0074;

    public static final int autoPlayNextCheckBox = 0x7f0a0078;

    public static final int basicmk2Layout = 0x7f0a007b;

    public static final int basicmk2TextView = 0x7f0a007c;

    public static final int basicmkLayout = 0x7f0a007d;

    public static final int basicmkTextView = 0x7f0a007e;

    public static final int btnClose = 0x7f0a0089;

    public static final int cancelUser = 0x7f0a0092;

    public static final int chapter = 0x7f0a009e;

    public static final int checkBox = 0x7f0a009f;

    public static final int cleanButton = 0x7f0a00a6;

    public static final int clearAll = 0x7f0a00a7;

    public static final int confirm_password_edit_text = 0x7f0a00b0;

    public static final int copyright = 0x7f0a00b8;

    public static final int correctRate = 0x7f0a00b9;

    public static final int courseRec = 0x7f0a00bc;

    public static final int courseTitle = 0x7f0a00bd;

    public static final int courseWeb = 0x7f0a00be;

    public static final int delete = 0x7f0a00cb;

    public static final int detailLayout = 0x7f0a00d3;

    public static final int dialogClear = 0x7f0a00d4;

    public static final int dialogClose = 0x7f0a00d5;

    public static final int dialogContinue = 0x7f0a00d6;

    public static final int dialogLayout = 0x7f0a00d8;

    public static final int dialogMessage = 0x7f0a00d9;

    public static final int dialogTitle = 0x7f0a00dd;

    public static final int directoryHeader = 0x7f0a00e1;

    public static final int directoryTipsButton = 0x7f0a00e2;

    public static final int directoryTitle = 0x7f0a00e3;

    public static final int ehsCore = 0x7f0a00f8;

    public static final int emptyView = 0x7f0a00fb;

    public static final int errorRedo = 0x7f0a0101;

    public static final int errorRedoSetting = 0x7f0a0102;

    public static final int errorRedoTitle = 0x7f0a0103;

    public static final int examList = 0x7f0a0104;

    public static final int examRecords = 0x7f0a0105;

    public static final int examTips = 0x7f0a0106;

    public static final int examTitle = 0x7f0a0107;

    public static final int examsTitle = 0x7f0a0108;

    public static final int exerciseCollection = 0x7f0a0109;

    public static final int exerciseListTop = 0x7f0a010a;

    public static final int exerciseRec = 0x7f0a010b;

    public static final int exerciseTitle = 0x7f0a010c;

    public static final int exo_play_pause = 0x7f0a033e;

    public static final int expandLayout = 0x7f0a0141;

    public static final int favorTip = 0x7f0a0145;

    public static final int floatingVideoView = 0x7f0a0155;

    public static final int floatingWindowCheckBox = 0x7f0a0156;

    public static final int fontSizeSetting = 0x7f0a0157;

    public static final int goal = 0x7f0a015f;

    public static final int headerLayout = 0x7f0a0166;

    public static final int iconEnterRec = 0x7f0a016f;

    public static final int itemAction = 0x7f0a017e;

    public static final int itemAddFavor = 0x7f0a017f;

    public static final int itemCacheProgress = 0x7f0a0180;

    public static final int itemChapterIcon = 0x7f0a0183;

    public static final int itemChapterText = 0x7f0a0184;

    public static final int itemClear = 0x7f0a0185;

    public static final int itemCourseDescribe = 0x7f0a0186;

    public static final int itemCourseIcon = 0x7f0a0187;

    public static final int itemCourseStatus = 0x7f0a0188;

    public static final int itemCourseTitle = 0x7f0a0189;

    public static final int itemDelete = 0x7f0a018a;

    public static final int itemExamIcon = 0x7f0a018b;

    public static final int itemExamPassScore = 0x7f0a018c;

    public static final int itemExamScore = 0x7f0a018d;

    public static final int itemExamTitle = 0x7f0a018e;

    public static final int itemFeedback = 0x7f0a018f;

    public static final int itemIcon = 0x7f0a0190;

    public static final int itemImageView = 0x7f0a0191;

    public static final int itemInfo = 0x7f0a0192;

    public static final int itemLastQuestion = 0x7f0a0193;

    public static final int itemLogoutReason = 0x7f0a0194;

    public static final int itemMark = 0x7f0a0195;

    public static final int itemNextQuestion = 0x7f0a0197;

    public static final int itemNumber = 0x7f0a0198;

    public static final int itemOptionRec = 0x7f0a0199;

    public static final int itemOptionText = 0x7f0a019a;

    public static final int itemOptionTips = 0x7f0a019b;

    public static final int itemQuestionContent = 0x7f0a019d;

    public static final int itemQuestionContentEn = 0x7f0a019e;

    public static final int itemQuestionTitle = 0x7f0a019f;

    public static final int itemQuestionTitleEn = 0x7f0a01a0;

    public static final int itemSeeAnswer = 0x7f0a01a2;

    public static final int itemSourceArrow = 0x7f0a01a3;

    public static final int itemSourceContent = 0x7f0a01a4;

    public static final int itemSourceHeader = 0x7f0a01a5;

    public static final int itemText = 0x7f0a01a8;

    public static final int itemTitle = 0x7f0a01a9;

    public static final int itemTitleOrderText = 0x7f0a01aa;

    public static final int itm_emptyIMG = 0x7f0a01ae;

    public static final int itm_emptyTV = 0x7f0a01af;

    public static final int languageSpinner = 0x7f0a01b3;

    public static final int layout = 0x7f0a01b4;

    public static final int learningRecord = 0x7f0a01b5;

    public static final int loginButton = 0x7f0a01c8;

    public static final int loginOut = 0x7f0a01c9;

    public static final int loginTryOutButton = 0x7f0a01ca;

    public static final int mainTab = 0x7f0a01cc;

    public static final int mainTop = 0x7f0a01cd;

    public static final int messageCenter = 0x7f0a01ea;

    public static final int mistakesList = 0x7f0a01ed;

    public static final int mockExams = 0x7f0a01ee;

    public static final int myFeedBack = 0x7f0a020e;

    public static final int new_password_edit_text = 0x7f0a0219;

    public static final int numberCorrectAnswers = 0x7f0a0223;

    public static final int old_password_edit_text = 0x7f0a0225;

    public static final int otherSections = 0x7f0a023d;

    public static final int pdfModeButton = 0x7f0a024c;

    public static final int photo = 0x7f0a024f;

    public static final int pointsRecharge = 0x7f0a0262;

    public static final int questionRec = 0x7f0a0269;

    public static final int questionsNumber = 0x7f0a026a;

    public static final int rateContentLayout = 0x7f0a026d;

    public static final int rateErrorText = 0x7f0a026e;

    public static final int rateLoadingText = 0x7f0a026f;

    public static final int reasonGroup = 0x7f0a0271;

    public static final int record = 0x7f0a0272;

    public static final int recycler = 0x7f0a0274;

    public static final int recyclerView = 0x7f0a0275;

    public static final int redoErrors = 0x7f0a0276;

    public static final int redoPaper = 0x7f0a0277;

    public static final int refreshButton = 0x7f0a0278;

    public static final int refreshLayout = 0x7f0a0279;

    public static final int refreshRecycler = 0x7f0a027a;

    public static final int refreshTitle = 0x7f0a027b;

    public static final int refreshView = 0x7f0a027c;

    public static final int register = 0x7f0a027d;

    public static final int relatedExercises = 0x7f0a027e;

    public static final int saveProgress = 0x7f0a028a;

    public static final int score = 0x7f0a028f;

    public static final int scrollView = 0x7f0a0294;

    public static final int sectionSpinner = 0x7f0a02a0;

    public static final int seeAnswers = 0x7f0a02a1;

    public static final int sourceArrow = 0x7f0a02b3;

    public static final int sourceContent = 0x7f0a02b4;

    public static final int sourceHeader = 0x7f0a02b5;

    public static final int specialTipsButton = 0x7f0a02b8;

    public static final int specialTipsClose = 0x7f0a02b9;

    public static final int specialTipsContainer = 0x7f0a02ba;

    public static final int spinner = 0x7f0a02bd;

    public static final int submitPapers = 0x7f0a02da;

    public static final int submit_button = 0x7f0a02dc;

    public static final int switchButton = 0x7f0a02df;

    public static final int switchFft = 0x7f0a02e0;

    public static final int tabLayout = 0x7f0a02e1;

    public static final int text = 0x7f0a02f0;

    public static final int time = 0x7f0a0302;

    public static final int tips = 0x7f0a0303;

    public static final int titleOrder = 0x7f0a0306;

    public static final int titleOrderRec = 0x7f0a0307;

    public static final int topView = 0x7f0a030c;

    public static final int totalCount = 0x7f0a030e;

    public static final int totalSize = 0x7f0a030f;

    public static final int transcripts = 0x7f0a0311;

    public static final int userDoneCount = 0x7f0a031f;

    public static final int userName = 0x7f0a0320;

    public static final int userPassword = 0x7f0a0321;

    public static final int videoCache = 0x7f0a0324;

    public static final int videoCourseTitle = 0x7f0a0325;

    public static final int videoView = 0x7f0a0326;

    public static final int videoViewPlayer = 0x7f0a0327;

    public static final int webTop = 0x7f0a0331;

    public static final int webView = 0x7f0a0332;

    public static final int wxImage = 0x7f0a033c;

    public static final int wxNumber = 0x7f0a033d;

    private id() {}
  }

  public static final class layout {
    public static final int activity_about = 0x7f0d001c;

    public static final int activity_after_class_exercise = 0x7f0d001d;

    public static final int activity_course = 0x7f0d001e;

    public static final int activity_error_record = 0x7f0d001f;

    public static final int activity_error_redo = 0x7f0d0020;

    public static final int activity_examination_record = 0x7f0d0021;

    public static final int activity_exercise = 0x7f0d0022;

    public static final int activity_exercises_enter = 0x7f0d0023;

    public static final int activity_exercises_list = 0x7f0d0024;

    public static final int activity_login = 0x7f0d0025;

    public static final int activity_logout_account = 0x7f0d0026;

    public static final int activity_main = 0x7f0d0027;

    public static final int activity_modify_password = 0x7f0d0028;

    public static final int activity_refresh = 0x7f0d0029;

    public static final int activity_simulate_exam = 0x7f0d002a;

    public static final int activity_start = 0x7f0d002b;

    public static final int activity_user_center = 0x7f0d002c;

    public static final int activity_video_cache_list = 0x7f0d002d;

    public static final int activity_video_course = 0x7f0d002e;

    public static final int activity_web_view = 0x7f0d002f;

    public static final int dialog_unsubmitted_exam = 0x7f0d0046;

    public static final int exo_player_controller_floating = 0x7f0d004d;

    public static final int item_analysis = 0x7f0d0054;

    public static final int item_course = 0x7f0d0057;

    public static final int item_course_horizon = 0x7f0d0058;

    public static final int item_course_other_chapter = 0x7f0d0059;

    public static final int item_examination_record = 0x7f0d005b;

    public static final int item_icon_enter = 0x7f0d005c;

    public static final int item_logout_off_reason = 0x7f0d005d;

    public static final int item_option = 0x7f0d005f;

    public static final int item_question = 0x7f0d0062;

    public static final int item_question_record = 0x7f0d0063;

    public static final int item_title = 0x7f0d0067;

    public static final int item_title_order = 0x7f0d0068;

    public static final int item_video_cache = 0x7f0d0069;

    public static final int itenm_simulate_exam_room = 0x7f0d006b;

    public static final int layout_floating_window = 0x7f0d00be;

    public static final int skeleton_item_question = 0x7f0d00b6;

    public static final int view_empty = 0x7f0d00bc;

    private layout() {}
  }

  public static final class string {
    public static final int _00_00_00 = 0x7f110001;

    public static final int about = 0x7f11001d;

    public static final int about_use = 0x7f11001e;

    public static final int accept_logout = 0x7f11001f;

    public static final int add_wx = 0x7f110021;

    public static final int after_class_exercise = 0x7f110022;

    public static final int all_rights_reserved = 0x7f110024;

    public static final int all_sections = 0x7f110025;

    public static final int amend_password = 0x7f110026;

    public static final int analysis = 0x7f110027;

    public static final int analyze = 0x7f110028;

    public static final int and = 0x7f110029;

    public static final int answer = 0x7f11002b;

    public static final int answer_analysis = 0x7f11002c;

    public static final int answer_correctly = 0x7f11002d;

    public static final int answer_error = 0x7f11002e;

    public static final int answer_questions_takes_lot_time = 0x7f11002f;

    public static final int app_name = 0x7f110030;

    public static final int auto_cache_video = 0x7f110032;

    public static final int auto_play_next_video = 0x7f110033;

    public static final int cached_finished = 0x7f11003e;

    public static final int cancel_use = 0x7f110047;

    public static final int chapter = 0x7f110048;

    public static final int chapter_based_titles = 0x7f110049;

    public static final int check_it_out = 0x7f11004d;

    public static final int choice_question = 0x7f11004e;

    public static final int clean_lesson_confirm_message = 0x7f11004f;

    public static final int clean_lesson_confirm_positive = 0x7f110050;

    public static final int clean_lesson_confirm_title = 0x7f110051;

    public static final int clean_lesson_record = 0x7f110052;

    public static final int clear_unsubmitted_and_continue = 0x7f110054;

    public static final int close = 0x7f110055;

    public static final int confirm_logout = 0x7f110069;

    public static final int confirm_submit_papers = 0x7f11006a;

    public static final int continue_unsubmitted_exam = 0x7f11006b;

    public static final int correct_answer = 0x7f11006c;

    public static final int correction_review = 0x7f11006d;

    public static final int course_permission = 0x7f11006e;

    public static final int deadline = 0x7f110071;

    public static final int delete = 0x7f110072;

    public static final int download_start_error = 0x7f110074;

    public static final int download_start_error_offline_license = 0x7f110075;

    public static final int empty_data = 0x7f110076;

    public static final int enter_course = 0x7f110077;

    public static final int enter_exam = 0x7f110078;

    public static final int enter_faq = 0x7f110079;

    public static final int enter_system = 0x7f11007a;

    public static final int enter_video = 0x7f11007b;

    public static final int error_redo_setting = 0x7f11007e;

    public static final int error_redo_setting_current = 0x7f11007f;

    public static final int error_redo_setting_no_update = 0x7f110080;

    public static final int error_redo_setting_remove_if_correct = 0x7f110081;

    public static final int exam_detail = 0x7f110082;

    public static final int exam_list = 0x7f110083;

    public static final int examination_permission = 0x7f110084;

    public static final int examination_record = 0x7f110085;

    public static final int exercise_collection = 0x7f110086;

    public static final int exercise_color_legend = 0x7f110087;

    public static final int exercise_selection = 0x7f110088;

    public static final int exercises_permission = 0x7f110089;

    public static final int favor_list_tip = 0x7f1100c1;

    public static final int floating_window_play = 0x7f1100c2;

    public static final int font_size_current = 0x7f1100c3;

    public static final int font_size_large = 0x7f1100c4;

    public static final int font_size_medium = 0x7f1100c5;

    public static final int font_size_setting = 0x7f1100c6;

    public static final int font_size_small = 0x7f1100c7;

    public static final int formal_examination = 0x7f1100c8;

    public static final int ft = 0x7f1100ca;

    public static final int go_to_exam_records = 0x7f1100cc;

    public static final int goal = 0x7f1100cd;

    public static final int grades = 0x7f1100ce;

    public static final int have_finished = 0x7f1100cf;

    public static final int have_learned = 0x7f1100d0;

    public static final int hint_feedback = 0x7f1100d2;

    public static final int hint_other_reason = 0x7f1100d3;

    public static final int hint_password = 0x7f1100d4;

    public static final int hint_user_name = 0x7f1100d5;

    public static final int jt = 0x7f1100da;

    public static final int knowledge_point = 0x7f1100db;

    public static final int last_question = 0x7f1100dc;

    public static final int learning_completed_click_relearn = 0x7f1100dd;

    public static final int learning_incomplete_click_continue = 0x7f1100de;

    public static final int learning_record = 0x7f1100df;

    public static final int login = 0x7f1100e1;

    public static final int login_out = 0x7f1100e2;

    public static final int logout_hint1 = 0x7f1100e3;

    public static final int logout_hint2 = 0x7f1100e4;

    public static final int logout_tips1 = 0x7f1100e5;

    public static final int logout_tips2 = 0x7f1100e6;

    public static final int main_title = 0x7f1100f7;

    public static final int message_center = 0x7f11010e;

    public static final int mistakes_list = 0x7f110110;

    public static final int mock_exams = 0x7f110111;

    public static final int mock_section_header = 0x7f110112;

    public static final int my_course = 0x7f110153;

    public static final int my_exam_room = 0x7f110154;

    public static final int my_feed_back = 0x7f110155;

    public static final int next_question = 0x7f110156;

    public static final int number_of_correct_answers = 0x7f110157;

    public static final int of_confirm_delete = 0x7f110158;

    public static final int offline_mode_tip = 0x7f110159;

    public static final int open_wx_scan_error = 0x7f11015a;

    public static final int other_sections = 0x7f11015b;

    public static final int passing_grade = 0x7f11015c;

    public static final int passing_score = 0x7f11015d;

    public static final int pdf_viewer_switch = 0x7f110163;

    public static final int per_cent = 0x7f110164;

    public static final int playlist = 0x7f110165;

    public static final int please_read_and_agree_to_the_agreement_first = 0x7f110166;

    public static final int please_select_a_reason_for_logout = 0x7f110167;

    public static final int points_recharge = 0x7f110168;

    public static final int practice_test = 0x7f110169;

    public static final int press_once_to_exit_the_program = 0x7f11016a;

    public static final int problem_number = 0x7f11016b;

    public static final int protocol_1 = 0x7f11016c;

    public static final int protocol_2 = 0x7f11016d;

    public static final int protocol_3 = 0x7f11016e;

    public static final int protocol_4 = 0x7f11016f;

    public static final int protocol_5 = 0x7f110170;

    public static final int question_feedback = 0x7f110171;

    public static final int question_number = 0x7f110172;

    public static final int question_score = 0x7f110173;

    public static final int questions = 0x7f110174;

    public static final int questions_number = 0x7f110175;

    public static final int read_and_agree = 0x7f110176;

    public static final int redo_paper = 0x7f110177;

    public static final int register = 0x7f11017a;

    public static final int related_exercises = 0x7f11017b;

    public static final int save_progress = 0x7f11017f;

    public static final int save_tips = 0x7f110180;

    public static final int score = 0x7f110181;

    public static final int see_answer = 0x7f110186;

    public static final int see_answers_explanations = 0x7f110187;

    public static final int select_chapter = 0x7f110188;

    public static final int select_knowledge_point = 0x7f110189;

    public static final int sign_in_to_your_trial_account = 0x7f11018d;

    public static final int source_from_book = 0x7f11018e;

    public static final int special_tips = 0x7f11018f;

    public static final int start_update = 0x7f1101a2;

    public static final int study_exam = 0x7f1101a4;

    public static final int submit = 0x7f1101a5;

    public static final int submit_papers = 0x7f1101a6;

    public static final int submit_papers_tips = 0x7f1101a7;

    public static final int switch_ft = 0x7f1101a9;

    public static final int switch_jt = 0x7f1101aa;

    public static final int tips = 0x7f1101ac;

    public static final int title_order = 0x7f1101ad;

    public static final int transcripts = 0x7f1101ae;

    public static final int unsubmitted_exam_title = 0x7f1101b0;

    public static final int update_later = 0x7f1101b1;

    public static final int user_center = 0x7f1101b2;

    public static final int user_login = 0x7f1101b3;

    public static final int video_cache_auto_all = 0x7f1101b4;

    public static final int video_cache_clear_all = 0x7f1101b5;

    public static final int video_cache_clear_confirm = 0x7f1101b6;

    public static final int video_cache_complete = 0x7f1101b7;

    public static final int video_cache_delete = 0x7f1101b8;

    public static final int video_cache_delete_confirm = 0x7f1101b9;

    public static final int video_cache_empty = 0x7f1101ba;

    public static final int video_cache_failure = 0x7f1101bb;

    public static final int video_cache_list = 0x7f1101bc;

    public static final int video_cache_no_space = 0x7f1101bd;

    public static final int video_cache_play = 0x7f1101be;

    public static final int video_cache_progress = 0x7f1101bf;

    public static final int video_cache_retry = 0x7f1101c0;

    public static final int video_cache_total = 0x7f1101c1;

    public static final int video_in_cache = 0x7f1101c2;

    public static final int video_onPause = 0x7f1101c3;

    public static final int video_permission = 0x7f1101c4;

    public static final int video_waiting = 0x7f1101c5;

    public static final int watch_the_progress = 0x7f1101c7;

    public static final int whether_to_log_out = 0x7f1101c9;

    public static final int wx_number = 0x7f1101ca;

    public static final int your_answer = 0x7f1101cc;

    private string() {}
  }

  public static final class style {
    public static final int Body1 = 0x7f12011f;

    public static final int Body2 = 0x7f120120;

    public static final int ExamDialogStyle = 0x7f120490;

    public static final int StyleButton = 0x7f1201b9;

    public static final int StyleEdit = 0x7f1201ba;

    public static final int StyleTabText = 0x7f1201bb;

    public static final int StyleText = 0x7f1201bc;

    public static final int StyleTopView = 0x7f1201bd;

    public static final int TabLayout = 0x7f1201be;

    public static final int Theme_DaYuApplication = 0x7f120252;

    public static final int Theme_DaYuApplication_NoActionBar = 0x7f120253;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f140000;

    public static final int data_extraction_rules = 0x7f140001;

    public static final int file_paths = 0x7f140002;

    public static final int network_security_config = 0x7f140003;

    private xml() {}
  }
}
