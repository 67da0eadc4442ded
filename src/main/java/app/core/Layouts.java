/*
 * Holds named int values in one abstract class; each is public, static and non-final, so readers
 * get the field's current value at run time and any class may reassign it. Values rise with the
 * names in character-code order, from activity_login at 2131427356 to notification_download at
 * 2131427454. There are gaps, such as the 16 values skipped after bottom_player.
 */
package app.core;

public abstract class Layouts
{
    public static int activity_login = 2131427356;
    public static int activity_logout = 2131427357;
    public static int activity_main = 2131427358;
    public static int activity_welcome = 2131427359;
    public static int bottom_player = 2131427360;
    public static int dialog_app_updata = 2131427377;
    public static int dialog_login_tip = 2131427378;
    public static int dialog_logout = 2131427379;
    public static int dialog_music_remove = 2131427380;
    public static int dialog_not_select = 2131427381;
    public static int dialog_pro_tip = 2131427382;
    public static int dialog_progress = 2131427383;
    public static int fragment_abort = 2131427384;
    public static int fragment_download = 2131427385;
    public static int fragment_download_setting = 2131427386;
    public static int fragment_feedback = 2131427387;
    public static int fragment_home = 2131427388;
    public static int fragment_language_setting = 2131427389;
    public static int fragment_library = 2131427390;
    public static int fragment_parser = 2131427391;
    public static int fragment_setting = 2131427392;
    public static int fragment_setting_path = 2131427393;
    public static int fragment_welcome_page = 2131427394;
    public static int item_audio = 2131427395;
    public static int item_language = 2131427396;
    public static int item_output_path = 2131427397;
    public static int item_page_indicator = 2131427398;
    public static int item_task = 2131427399;
    public static int item_track = 2131427400;
    /**
     * notification_download sits 54 above item_track (2131427400 to 2131427454), the largest gap
     * in the class, so no value can be derived from a field's position.
     */
    public static int notification_download = 2131427454;
}
