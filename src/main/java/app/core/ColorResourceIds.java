/*
 * Holds integer ids for the app's named colors, one public static int per name. The values rise in
 * the same order as the names sort alphabetically. The fields are not final, so they are not
 * compile-time constants: they can't serve as switch case labels, any code can reassign them, and
 * readers see whatever value is current.
 */
package app.core;

public abstract class ColorResourceIds {
  public static int bg_color_22 = 2131034145;

  public static int bg_color_bg = 2131034146;

  public static int bg_color_component = 2131034147;

  public static int bg_color_container = 2131034148;

  public static int bg_color_container_hover = 2131034149;

  public static int bg_color_navbg = 2131034150;

  public static int bg_color_net_error = 2131034151;

  public static int bg_color_secondarycomponent = 2131034152;

  public static int bg_color_secondarycontainer = 2131034153;

  public static int bg_color_specialcomponent = 2131034154;

  public static int bg_color_view = 2131034155;

  public static int black = 2131034156;

  public static int black_tv = 2131034157;

  public static int brand_color_light = 2131034158;

  public static int brand_color_subject = 2131034159;

  /**
   * Values jump from 2131034159 to 2131034168 here and skip again at several later points, so ids
   * are not consecutive; never reach one color by adding an offset to another.
   */
  public static int buy_color = 2131034168;

  public static int component_border = 2131034173;

  public static int component_stroke = 2131034174;

  public static int darker_gray = 2131034175;

  public static int error_color = 2131034218;

  public static int error_color2 = 2131034219;

  public static int imegebackground = 2131034226;

  public static int linear_gradient = 2131034227;

  /**
   * The widest gap in the class, from 2131034227 to 2131034862, falls between linear_gradient and
   * purple_200; alphabetical order still holds across it.
   */
  public static int purple_200 = 2131034862;

  public static int purple_500 = 2131034863;

  public static int purple_700 = 2131034864;

  public static int register1 = 2131034865;

  public static int register2 = 2131034866;

  public static int spotify_web_bg = 2131034873;

  public static int success_color = 2131034874;

  public static int teal_200 = 2131034881;

  public static int teal_700 = 2131034882;

  public static int text_color_disabled = 2131034883;

  public static int text_color_primary = 2131034884;

  public static int text_color_primary2 = 2131034885;

  public static int text_color_specialty = 2131034886;

  public static int text_colort_anti = 2131034887;

  public static int text_colort_anti_white = 2131034888;

  public static int transparent_white_55 = 2131034891;

  /**
   * transparent_white_55_2 is its own id, one above transparent_white_55, not an alias for it.
   */
  public static int transparent_white_55_2 = 2131034892;

  public static int update_color_bg = 2131034893;

  public static int update_color_tab = 2131034894;

  public static int update_color_tabtext = 2131034895;

  public static int update_color_text = 2131034896;

  public static int update_color_text_title = 2131034897;

  public static int view_color = 2131034898;

  public static int viewbackblack = 2131034899;

  public static int viewbackground = 2131034900;

  public static int vip_color_bg = 2131034901;

  public static int vip_color_brand = 2131034902;

  public static int white = 2131034903;
}
