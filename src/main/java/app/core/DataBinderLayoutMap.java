/*
 * Maps layout tag strings of the form layout/<name>_0 to the matching ids from Layouts, filled
 * once when the class loads; a lookup by tag yields that id, or null for a tag not listed.
 */
package app.core;

import java.util.HashMap;

public abstract class DataBinderLayoutMap {
  /**
   * A raw HashMap, so get returns Object and callers must cast. The final modifier fixes only the
   * reference; entries can still be added or removed.
   */
  public static final HashMap LAYOUT_IDS;

  static {
      // Capacity 22 matches the 22 entries: HashMap rounds it up to 32 buckets with a resize
      // threshold of 24 (32 × 0.75), so filling the map never triggers a resize.
      LAYOUT_IDS = new HashMap(22);
      LAYOUT_IDS.put("layout/activity_login_0", Layouts.activity_login);
      LAYOUT_IDS.put("layout/activity_logout_0", Layouts.activity_logout);
      LAYOUT_IDS.put("layout/activity_main_0", Layouts.activity_main);
      LAYOUT_IDS.put("layout/activity_welcome_0", Layouts.activity_welcome);
      LAYOUT_IDS.put("layout/bottom_player_0", Layouts.bottom_player);
      LAYOUT_IDS.put("layout/dialog_progress_0", Layouts.dialog_progress);
      LAYOUT_IDS.put("layout/fragment_abort_0", Layouts.fragment_abort);
      LAYOUT_IDS.put("layout/fragment_download_0", Layouts.fragment_download);
      LAYOUT_IDS.put("layout/fragment_download_setting_0", Layouts.fragment_download_setting);
      LAYOUT_IDS.put("layout/fragment_feedback_0", Layouts.fragment_feedback);
      LAYOUT_IDS.put("layout/fragment_home_0", Layouts.fragment_home);
      LAYOUT_IDS.put("layout/fragment_language_setting_0", Layouts.fragment_language_setting);
      LAYOUT_IDS.put("layout/fragment_library_0", Layouts.fragment_library);
      LAYOUT_IDS.put("layout/fragment_parser_0", Layouts.fragment_parser);
      LAYOUT_IDS.put("layout/fragment_setting_0", Layouts.fragment_setting);
      LAYOUT_IDS.put("layout/fragment_setting_path_0", Layouts.fragment_setting_path);
      LAYOUT_IDS.put("layout/fragment_welcome_page_0", Layouts.fragment_welcome_page);
      LAYOUT_IDS.put("layout/item_audio_0", Layouts.item_audio);
      LAYOUT_IDS.put("layout/item_language_0", Layouts.item_language);
      LAYOUT_IDS.put("layout/item_output_path_0", Layouts.item_output_path);
      LAYOUT_IDS.put("layout/item_task_0", Layouts.item_task);
      LAYOUT_IDS.put("layout/item_track_0", Layouts.item_track);
  }
}
