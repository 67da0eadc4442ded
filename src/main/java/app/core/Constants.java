/*
 * Collects fixed strings used across the app: the API base address, the name of the settings
 * store, the keys under which single settings and cached data are saved, the product label, and
 * the list of grouping choices.
 */
package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Constants {

  /**
   * A single shared instance; every member is static, so nothing in the class reads it.
   */
  public static final Constants INSTANCE = new Constants();

  public static final String APIBASEURL = "https://api.app.example/api";

  public static final String SPName = "app_settings";
  public static final String SPEmail = "SPEmail";////邮箱

  public static final String SPCode = "SPCode";////口令

  public static final String SaveFormat = "saveFormat";


  public static final String OutputQualityBIT = "outputQualityBIT";


  public static final String OutputQualityKB = "outputQualityKB";


  public static final String SPRegisterType = "registerType";


  public static final String ProductName = "SpotifyC Android";


  public static final String DeviceId = "DeviceId";


  public static final String ExpirationDate = "expire_date";


  public static final String PathOption = "pathOption";

  public static final String PathNotReminder = "PathNotReminder";


  public static final String CheckUpdateTime = "checkUpdateTime";

  public static final String AccountInfoCount = "AccountInfoCount";

  public static final String KEY_FIRST_LAUNCH = "KEY_FIRST_LAUNCH";

  public static final String KEY_ERROR_CODES = "stored_error_codes";

  public static final String USERTRACE_ERROR_CODES = "userTrace_error_codes";


  public static final String KEY_CACHED_EVENTS = "KEY_CACHED_EVENTS";


  /**
   * Built with Kotlin's listOf over an array, so the list is fixed-size and adding or removing
   * throws. Positions follow the order written here, with None at index 0.
   */
  public static final List<String> GROUPING_OPTIONS = CollectionsKt.listOf(new String[]{"None", "Playlist", "Artist", "Album",
          "Artist/Album", "Album/Artist", "Playlist/Artist", "Playlist/Album"});

  public static final String UUID = "UUID";
}
