package com.alsavio.exolibrary;

public final class R {
  private R() {}

  public static final class attr {
    public static final int ad_marker_color = 2130968634;

    public static final int ad_marker_width = 2130968635;

    public static final int animation_enabled = 2130968650;

    public static final int auto_show = 2130968694;

    public static final int bar_gravity = 2130968727;

    public static final int bar_height = 2130968728;

    public static final int buffered_color = 2130968769;

    public static final int played_ad_marker_color = 2130969606;

    public static final int played_color = 2130969607;

    public static final int scrubber_color = 2130969664;

    public static final int scrubber_disabled_size = 2130969665;

    public static final int scrubber_dragged_size = 2130969666;

    public static final int scrubber_drawable = 2130969667;

    public static final int scrubber_enabled_size = 2130969668;

    public static final int show_buffering = 2130969725;

    public static final int show_shuffle_button = 2130969730;

    public static final int show_subtitle_button = 2130969731;

    public static final int show_timeout = 2130969732;

    public static final int show_vr_button = 2130969733;

    public static final int surface_type = 2130969866;

    public static final int time_bar_min_update_interval = 2130969994;

    public static final int touch_target_height = 2130970051;

    public static final int unplayed_color = 2130970076;

    public static final int use_artwork = 2130970081;

    public static final int use_controller = 2130970082;

    public static final int use_speed = 2130970083;

    public static final int controller_layout_id = 2130968992;

    public static final int keep_content_on_player_reset = 2130969312;

    public static final int default_artwork = 2130969036;

    public static final int hide_during_ads = 2130969230;

    public static final int hide_on_touch = 2130969231;

    public static final int player_layout_id = 2130969608;

    public static final int resize_mode = 2130969648;

    public static final int repeat_toggle_modes = 2130969647;

    public static final int shutter_background_color = 2130969737;

    private attr() {}
  }

  public static final class drawable {
    public static final int bg_speed = 2131230890;

    public static final int exo_ic_buffering = 2131230935;

    public static final int exo_ic_fullscreen_enter = 2131230941;

    public static final int exo_ic_fullscreen_exit = 2131230942;

    public static final int exo_ic_pause_circle_filled = 2131230943;

    public static final int exo_ic_play_circle_filled = 2131230944;

    public static final int exo_progress_loading = 2131230990;

    private drawable() {}
  }

  public static final class id {
    public static final int exo_speed = 2131362105;

    public static final int itemSpeedView = 2131362214;

    public static final int recyclerView = 2131362421;

    private id() {}
  }

  public static final class layout {
    public static final int exo_player_controller = 2131558476;

    public static final int exo_video_view = 2131558483;

    public static final int item_speed = 2131558501;

    public static final int pop_speed = 2131558577;

    private layout() {}
  }

  public static final class string {
    public static final int speed = 2131820944;

    private string() {}
  }

  public static final class styleable {
    public static final int[] ExoVideoView = {
      2130968634, 2130968635, 2130968650, 2130968694,
      2130968727, 2130968728, 2130968769, 2130968992,
      2130969036, 2130969230, 2130969231, 2130969312,
      2130969606, 2130969607, 2130969608, 2130969647,
      2130969648, 2130969664, 2130969665, 2130969666,
      2130969667, 2130969668, 2130969725, 2130969730,
      2130969731, 2130969732, 2130969733, 2130969737,
      2130969866, 2130969994, 2130970051, 2130970076,
      2130970081, 2130970082, 2130970083
    };
    public static final int ExoVideoView_ad_marker_color = 0;
    public static final int ExoVideoView_ad_marker_width = 1;
    public static final int ExoVideoView_animation_enabled = 2;
    public static final int ExoVideoView_auto_show = 3;
    public static final int ExoVideoView_bar_gravity = 4;
    public static final int ExoVideoView_bar_height = 5;
    public static final int ExoVideoView_buffered_color = 6;
    public static final int ExoVideoView_controller_layout_id = 7;
    public static final int ExoVideoView_default_artwork = 8;
    public static final int ExoVideoView_hide_during_ads = 9;
    public static final int ExoVideoView_hide_on_touch = 10;
    public static final int ExoVideoView_keep_content_on_player_reset = 11;
    public static final int ExoVideoView_played_ad_marker_color = 12;
    public static final int ExoVideoView_played_color = 13;
    public static final int ExoVideoView_player_layout_id = 14;
    public static final int ExoVideoView_repeat_toggle_modes = 15;
    public static final int ExoVideoView_resize_mode = 16;
    public static final int ExoVideoView_scrubber_color = 17;
    public static final int ExoVideoView_scrubber_disabled_size = 18;
    public static final int ExoVideoView_scrubber_dragged_size = 19;
    public static final int ExoVideoView_scrubber_drawable = 20;
    public static final int ExoVideoView_scrubber_enabled_size = 21;
    public static final int ExoVideoView_show_buffering = 22;
    public static final int ExoVideoView_show_shuffle_button = 23;
    public static final int ExoVideoView_show_subtitle_button = 24;
    public static final int ExoVideoView_show_timeout = 25;
    public static final int ExoVideoView_show_vr_button = 26;
    public static final int ExoVideoView_shutter_background_color = 27;
    public static final int ExoVideoView_surface_type = 28;
    public static final int ExoVideoView_time_bar_min_update_interval = 29;
    public static final int ExoVideoView_touch_target_height = 30;
    public static final int ExoVideoView_unplayed_color = 31;
    public static final int ExoVideoView_use_artwork = 32;
    public static final int ExoVideoView_use_controller = 33;
    public static final int ExoVideoView_use_speed = 34;

    private styleable() {}
  }
}
