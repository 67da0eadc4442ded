/*
 * Holds integer ids for the app's drawables, one public static int per name. From add_parse up to
 * white_radius8 the values rise in alphabetical name order, with gaps at several points, and the
 * two entries after that break the order. Because the fields are not final, they are not
 * compile-time constants, cannot label switch cases, and can be reassigned by any code.
 */
package app.core;

public abstract class DrawableResourceIds {
  public static int add_parse = 2131165314;

  public static int app_updata = 2131165315;

  public static int arrow_downward = 2131165316;

  public static int arrow_left = 2131165317;

  public static int arrow_rigth = 2131165318;

  public static int arrow_up = 2131165319;

  /**
   * Several names end in _select, such as audio_select, checkbox_select, delete_select,
   * download_select, home_select, radio_select and setting_select; these are distinct from the
   * select_ prefix group further down.
   */
  public static int audio_select = 2131165320;

  /**
   * The value skips from 2131165320 to 2131165323 here; ids in this class are not consecutive, so
   * never compute one by offsetting another.
   */
  public static int badge_background = 2131165323;

  public static int baseline_pause_24 = 2131165324;

  public static int baseline_play_circle_24 = 2131165325;

  public static int bg_buy = 2131165326;

  public static int bg_buy4 = 2131165327;

  public static int bg_color_component4 = 2131165328;

  public static int bg_color_component6 = 2131165329;

  public static int bg_color_component8 = 2131165330;

  public static int bg_color_container16 = 2131165331;

  public static int bg_color_container8 = 2131165332;

  public static int bg_error = 2131165333;

  public static int bg_gradient = 2131165334;

  public static int bg_main = 2131165335;

  public static int bg_navbg = 2131165336;

  public static int bg_navbg_18 = 2131165337;

  public static int bg_option_selector = 2131165338;

  public static int bg_option_selector2 = 2131165339;

  public static int bg_play_mini = 2131165340;

  public static int bg_subject = 2131165341;

  public static int bg_updata = 2131165342;

  public static int bg_version = 2131165343;

  public static int btn_blue_background = 2131165344;

  public static int btn_blue_background6 = 2131165345;

  public static int btn_blue_background8 = 2131165346;

  /**
   * Four values are skipped before this one and four more before btn_success_background, so the
   * btn_ groups are not evenly spaced.
   */
  public static int btn_gray_background = 2131165351;

  public static int btn_gray_background12 = 2131165352;

  public static int btn_gray_background8 = 2131165353;

  public static int btn_success_background = 2131165358;

  public static int buld_radius4 = 2131165359;

  public static int checkbox_circle_choose = 2131165360;

  public static int checkbox_rectangles = 2131165361;

  public static int checkbox_rectangles_choose = 2131165362;

  public static int checkbox_select = 2131165363;

  public static int circle = 2131165364;

  public static int continue_download = 2131165365;

  public static int custom_checkbox = 2131165366;

  public static int dashed_border = 2131165367;

  public static int delete = 2131165368;

  public static int delete22 = 2131165369;

  public static int delete_90 = 2131165370;

  public static int delete_but = 2131165371;

  public static int delete_search = 2131165372;

  public static int delete_select = 2131165373;

  /**
   * Five values are skipped between delete_select and dialog_background.
   */
  public static int dialog_background = 2131165379;

  public static int down_s = 2131165380;

  public static int download = 2131165381;

  public static int download_complete = 2131165382;

  public static int download_complete2 = 2131165383;

  public static int download_pause = 2131165384;

  public static int download_select = 2131165385;

  public static int download_start = 2131165386;

  public static int ellipse_654 = 2131165387;

  public static int ellipse_655 = 2131165388;

  public static int ellipse_656 = 2131165389;

  public static int ellipse_657 = 2131165390;

  public static int ellipse_658 = 2131165391;

  public static int feedback = 2131165392;

  public static int frame_632300 = 2131165393;

  public static int get_pro_bg = 2131165394;

  public static int get_pro_icon_1 = 2131165395;

  public static int get_pro_icon_2 = 2131165396;

  public static int get_pro_icon_3 = 2131165397;

  public static int group_8 = 2131165398;

  public static int hide = 2131165399;

  public static int home_select = 2131165400;

  /**
   * After home_select the ids skip to 2131165404, and they skip again before
   * ic_launcher_background, ic_notification and ic_tag, so the ic_ entries are spread across
   * several gaps.
   */
  public static int ic_format = 2131165404;

  public static int ic_high_speed = 2131165405;

  public static int ic_launcher_background = 2131165407;

  public static int ic_launcher_foreground = 2131165408;

  public static int ic_notification = 2131165416;

  public static int ic_progress = 2131165417;

  public static int ic_tag = 2131165419;

  public static int information = 2131165420;

  public static int left_back = 2131165421;

  public static int left_back8c = 2131165422;

  /**
   * left_s and right_s each have a _disable id one value above them: 2131165423 pairs with
   * 2131165424, and 2131165531 with 2131165532.
   */
  public static int left_s = 2131165423;

  public static int left_s_disable = 2131165424;

  public static int library_no_music = 2131165425;

  public static int limited_time = 2131165426;

  public static int login_error_tip = 2131165427;

  public static int login_profile = 2131165428;

  /**
   * The widest gap in the class sits here, from login_profile at 2131165428 to next at 2131165488;
   * alphabetical order still holds across it.
   */
  public static int next = 2131165488;

  public static int no_download_task = 2131165489;

  public static int no_net = 2131165490;

  /**
   * The four no_select_ ids pair by suffix with the select_ ids further down, except that this one
   * is spelled dowmload while its counterpart is select_download; code that builds names from a
   * shared suffix must allow for that.
   */
  public static int no_select_dowmload = 2131165491;

  public static int no_select_home = 2131165492;

  public static int no_select_library = 2131165493;

  public static int no_select_profile = 2131165494;

  public static int not_select = 2131165495;

  public static int not_select1 = 2131165496;

    public static int notifi_down = 2131165497;

    public static int notifi_pause = 2131165498;

  /**
   * Values skip from notifi_pause at 2131165498 to 2131165511 here.
   */
  public static int path_background = 2131165511;

  /**
   * pause and play are separate ids from ic_pause and ic_play at the end of the class, and each
   * must be referenced through its own field.
   */
  public static int pause = 2131165512;

  public static int pause_dowmload = 2131165513;

  public static int pause_dowmload22 = 2131165514;

  public static int platform_icon = 2131165515;

  public static int play = 2131165516;

  /**
   * play_last and play_next each come as three consecutive ids, plain, _enable and _not_enable;
   * the play_last trio runs from 2131165517 to 2131165519.
   */
  public static int play_last = 2131165517;

  public static int play_last_enable = 2131165518;

  public static int play_last_not_enable = 2131165519;

  public static int play_next = 2131165520;

  public static int play_next_enable = 2131165521;

  public static int play_next_not_enable = 2131165522;

  public static int player_background = 2131165523;

  public static int pro_background = 2131165524;

  public static int profile = 2131165525;

  public static int progress_bar_rounded = 2131165526;

  public static int protectbg = 2131165527;

  public static int radio_select = 2131165528;

  public static int rectangle = 2131165529;

  public static int rectangle_12748 = 2131165530;

  public static int right_s = 2131165531;

  public static int right_s_disable = 2131165532;

  public static int search = 2131165533;

  public static int seekbar_progress = 2131165534;

  public static int seekbar_thumb = 2131165535;

  public static int select = 2131165536;

  /**
   * select_download, select_home, select_library and select_profile occupy consecutive values and
   * mirror the no_select_ group above.
   */
  public static int select_download = 2131165537;

  public static int select_home = 2131165538;

  public static int select_library = 2131165539;

  public static int select_profile = 2131165540;

  public static int setting_select = 2131165541;

  public static int settings = 2131165542;

  public static int share = 2131165543;

  public static int tab_indicator_selector = 2131165544;

  /**
   * Three values are skipped after tab_indicator_selector before the vip_ group.
   */
  public static int vip_background = 2131165548;

  public static int vip_background10 = 2131165549;

  public static int vip_bg = 2131165550;

  public static int vip_icon = 2131165551;

  public static int warn = 2131165552;

  public static int web_home = 2131165553;

  public static int white_radius4 = 2131165554;

  public static int white_radius8 = 2131165555;

  /**
   * Added after white_radius8: ic_pause and ic_play sort between ic_notification (2131165416) and
   * ic_progress (2131165417), which leaves no free value in their sorted place, so they take the
   * next free values above the range, in name order.
   */
  public static int ic_pause = 2131165556;

  public static int ic_play = 2131165557;
}
