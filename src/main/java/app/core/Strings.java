/*
 * Maps named int ids to display text. Callers pass one of these fields to getText, which asks the
 * application context held by AppConfig.INSTANCE for the string with that id. Each lookup happens
 * at call time, so the returned text follows that context's resources when getText is called, not
 * when the class loads. No text is cached here, and two calls with the same id look the string up
 * twice. Several names here also appear in Ids with other values, so an Ids field passed to
 * getText is a different id from the field of the same name here.
 */
package app.core;

/**
 * Abstract holder of static, non-final int values. They are not constant expressions, so they
 * cannot be switch case labels, and every read happens at run time. Values run from 2131755008 to
 * 2131755312 and rise with the names sorted by character code, so Percent and Search come before
 * about; the names added after that range are listed at the end.
 */
public abstract class Strings
{
    public static int Percent = 2131755008;
    public static int Search = 2131755009;
    public static int about = 2131755037;
    public static int album = 2131755038;
    public static int apk_updata = 2131755040;
    /**
     * app_name here is 2131755041 and Ids.app_name is 2131230816, so passing the Ids field to
     * getText asks for another id.
     */
    public static int app_name = 2131755041;
    public static int app_title = 2131755042;
    public static int artist = 2131755044;
    public static int attach_log_files = 2131755045;
    public static int audio_library = 2131755046;
    public static int audios = 2131755047;
    public static int buy_now = 2131755054;
    public static int by_download_date = 2131755055;
    public static int cancel = 2131755056;
    public static int cancel_all = 2131755057;
    public static int check_for_updates = 2131755061;
    public static int check_net = 2131755062;
    public static int check_version_failed = 2131755063;
    public static int choose_format_desc = 2131755064;
    public static int click_install = 2131755066;
    public static int code = 2131755067;
    public static int confirm = 2131755068;
    public static int copyright = 2131755069;
    public static int current_playlist = 2131755070;
    public static int delete = 2131755071;
    public static int delete_local_files = 2131755072;
    public static int download = 2131755073;
    public static int download_failed = 2131755074;
    public static int download_music = 2131755075;
    public static int download_settings = 2131755076;
    public static int download_tips = 2131755077;
    public static int downloaded = 2131755078;
    public static int downloading = 2131755079;
    public static int downloading_and_paused = 2131755080;
    public static int email = 2131755081;
    public static int email_address = 2131755082;
    public static int enter_code = 2131755083;
    public static int enter_email_address = 2131755084;
    public static int enter_feedback_details = 2131755085;
    public static int experience = 2131755088;
    public static int fail_tips = 2131755092;
    public static int failed = 2131755093;
    public static int failed_to_uploading = 2131755094;
    public static int fast_download = 2131755095;
    public static int feed_fail = 2131755096;
    public static int feed_success = 2131755097;
    public static int feedback = 2131755098;
    public static int feedback_details = 2131755099;
    public static int file_not_exist = 2131755100;
    public static int file_too_large = 2131755101;
    public static int free_trial = 2131755102;
    public static int full_format_conversion = 2131755103;
    public static int general_settings = 2131755104;
    public static int got_it = 2131755105;
    public static int home = 2131755107;
    public static int i_kown = 2131755108;
    /**
     * indicator_desc1 to indicator_desc3 and indicator_title1 to indicator_title3 occupy six
     * consecutive values, 2131755110 to 2131755115. The desc names come first because 'd' sorts
     * before 't'.
     */
    public static int indicator_desc1 = 2131755110;
    public static int indicator_desc2 = 2131755111;
    public static int indicator_desc3 = 2131755112;
    public static int indicator_title1 = 2131755113;
    public static int indicator_title2 = 2131755114;
    public static int indicator_title3 = 2131755115;
    public static int install_persion = 2131755116;
    public static int interface_language = 2131755117;
    public static int is_new_version = 2131755118;
    public static int left_time = 2131755120;
    public static int library_no_music = 2131755121;
    public static int license_has_expired = 2131755122;
    public static int license_has_maximum_number = 2131755123;
    public static int lifetime = 2131755124;
    public static int limited_time_offer = 2131755125;
    public static int line_not_login_tips = 2131755126;
    public static int log_email_and_code = 2131755127;
    public static int login_desc = 2131755128;
    public static int login_failed_code_error = 2131755129;
    public static int login_failed_net_error = 2131755130;
    public static int logining = 2131755131;
    public static int logining_wait = 2131755132;
    public static int logout = 2131755133;
    public static int logout_confirm = 2131755134;
    public static int logout_error = 2131755135;
    public static int logouting = 2131755136;
    public static int logtips = 2131755137;
    /**
     * need_email is 2131755237, 100 above logtips at 2131755137, which is the widest gap in the
     * class. None of the 99 values between them is held by a field here.
     */
    public static int need_email = 2131755237;
    public static int net_error = 2131755238;
    public static int new_version = 2131755239;
    public static int no_email = 2131755240;
    public static int no_feedback = 2131755241;
    public static int no_more_reminders = 2131755242;
    public static int no_tasks = 2131755243;
    public static int none = 2131755244;
    public static int not_enough_space = 2131755245;
    public static int not_net_desc = 2131755246;
    public static int not_support_notPlayable = 2131755247;
    public static int not_support_videos = 2131755248;
    public static int not_updata = 2131755249;
    public static int only_downloading = 2131755250;
    public static int only_paused = 2131755251;
    public static int original = 2131755252;
    public static int output_dir = 2131755253;
    public static int output_format = 2131755254;
    public static int output_organized = 2131755255;
    public static int output_path = 2131755256;
    public static int output_quality = 2131755257;
    public static int parseing = 2131755258;
    public static int parser_fail = 2131755259;
    public static int permanent = 2131755265;
    public static int playlist = 2131755266;
    public static int please_login = 2131755267;
    /**
     * pro_tips1 to pro_tips3 take the consecutive values 2131755268 to 2131755270. Ids has fields
     * with the same three names but holds 2131231300 to 2131231302 in them.
     */
    public static int pro_tips1 = 2131755268;
    public static int pro_tips2 = 2131755269;
    public static int pro_tips3 = 2131755270;
    public static int profile = 2131755271;
    public static int register = 2131755272;
    public static int remove_download_desc = 2131755273;
    public static int remove_from_download = 2131755274;
    public static int remove_from_library = 2131755275;
    public static int remove_music_desc = 2131755276;
    public static int renewal = 2131755277;
    public static int select_all = 2131755282;
    public static int select_one = 2131755283;
    public static int select_songs = 2131755284;
    public static int setting = 2131755285;
    public static int setting_language = 2131755286;
    public static int sign_in = 2131755289;
    /**
     * The five status_ fields take consecutive values, 2131755291 to 2131755295, in alphabetical
     * order: completed, failed, paused, running, waiting.
     */
    public static int status_completed = 2131755291;
    public static int status_failed = 2131755292;
    public static int status_paused = 2131755293;
    public static int status_running = 2131755294;
    public static int status_waiting = 2131755295;
    public static int storage_path = 2131755296;
    public static int submit = 2131755297;
    public static int submiting = 2131755298;
    public static int success_tips = 2131755299;
    public static int success_to_uploading = 2131755300;
    public static int tip = 2131755301;
    public static int totalSongs = 2131755302;
    public static int try_again = 2131755303;
    public static int unlock_all_features = 2131755304;
    public static int unlock_more = 2131755305;
    public static int unlock_pro_now = 2131755306;
    public static int updatanow = 2131755307;
    public static int updating = 2131755308;
    public static int uploading = 2131755309;
    public static int uploading_wait = 2131755310;
    public static int urlNotSupported = 2131755311;
    public static int version = 2131755312;
    /**
     * Added after version: each of these names sorts between two entries with consecutive
     * values (checkingUpdate after check_version_failed, inputUrl after indicator_title3,
     * txt_original and under_maintenance after try_again), so no free value exists in its sorted
     * place. They take the next free values above the range instead, in name order.
     */
    public static int checkingUpdate = 2131755313;
    public static int inputUrl = 2131755314;
    public static int txt_original = 2131755315;
    public static int under_maintenance = 2131755316;

    /** The text of the string with this id, in the application's context. */
    public static String getText(int id) {
        // Context.getString resolves the id against the context's resources on each call and
        // throws Resources.NotFoundException for an id those resources do not hold. If
        // getAppContext() returns null, the call fails with a NullPointerException, so getText
        // returns text only once AppConfig holds a context. The id is used exactly as passed, so a
        // field read at the call site gives whatever value that field holds at that moment.
        return AppConfig.INSTANCE.getAppContext().getString(id);
    }
}
