/*
 * Holds a flat table of named int values in one abstract class. Every field is public, static and
 * non-final, so other classes read the field's current value at run time rather than a copy fixed
 * at compile time, and any class can reassign one. The values are distinct and rise down the list
 * in step with the names sorted by character code. Uppercase names such as Bit128 and Tvhome
 * therefore come before every lowercase one. Gaps between neighbouring values mean that a field's
 * distance from the first value is not its position in the list.
 */
package app.core;

/**
 * Abstract only so that it cannot be created with new. It declares no abstract method and every
 * member is static, so it is used through the class name, as in Ids.webView.
 */
public abstract class Ids
{
    /**
     * Bit128 to Bit320 hold four consecutive values, 2131230723 to 2131230726, in the order their
     * digits sort. 2131230723 is the lowest value in the class.
     */
    public static int Bit128 = 2131230723;
    public static int Bit192 = 2131230724;
    public static int Bit256 = 2131230725;
    public static int Bit320 = 2131230726;
    /**
     * Imhome is three above Bit320, not one, because 2131230727 and 2131230728 are skipped. So
     * Imhome is the fifth field but sits 6 above Bit128, and a field's offset from Bit128 cannot
     * serve as its index.
     */
    public static int Imhome = 2131230729;
    /**
     * Statistics, TvAudio, TvDownload and Tvhome precede abort because 'S' and 'T' have lower
     * character codes than any lowercase letter.
     */
    public static int Statistics = 2131230737;
    public static int TvAudio = 2131230740;
    /**
     * TvDownload precedes Tvhome because 'D' (68) sorts before 'h' (104) in character-code order;
     * a case-insensitive order would not give this result.
     */
    public static int TvDownload = 2131230741;
    public static int Tvhome = 2131230742;
    public static int abort = 2131230743;
    public static int abort_im = 2131230744;
    public static int about_tv = 2131230745;
    /**
     * actionDown jumps 36 above about_tv, from 2131230745 to 2131230781. Gaps like this mean no
     * field's value can be computed from its neighbour's.
     */
    public static int actionDown = 2131230781;
    public static int addTime = 2131230804;
    public static int app_im = 2131230814;
    public static int app_im2 = 2131230815;
    /**
     * The name is shared with Strings.app_name but the value is not: this one is 2131230816 and
     * that one is 2131755041. The two fields are different ints wherever they are passed.
     */
    public static int app_name = 2131230816;
    public static int app_name2 = 2131230817;
    public static int appname_tv = 2131230818;
    public static int arrow_left = 2131230820;
    public static int arrow_rigth = 2131230821;
    public static int attach_log_files = 2131230824;
    public static int audio = 2131230825;
    public static int audio_library = 2131230826;
    public static int audio_select = 2131230827;
    public static int back = 2131230832;
    /**
     * btnCancel precedes btn_cancel because 'C' (67) has a lower code than '_' (95). Both names
     * exist as separate fields with different values, 2131230844 and 2131230850.
     */
    public static int btnCancel = 2131230844;
    public static int btnConfirm = 2131230845;
    public static int btnExperience = 2131230846;
    public static int btnNext = 2131230847;
    public static int btnPlay = 2131230848;
    public static int btnPrev = 2131230849;
    public static int btn_cancel = 2131230850;
    public static int btn_confirm = 2131230851;
    public static int buttonConfirm = 2131230852;
    public static int buyNow = 2131230854;
    public static int by_download_date = 2131230855;
    /**
     * checkBox, checkBox2, checkIcon and check_delete_local run from 2131230869 to 2131230872 in
     * that order. A prefix sorts before its extensions, 'B' sorts before 'I', and both sort before
     * '_'.
     */
    public static int checkBox = 2131230869;
    public static int checkBox2 = 2131230870;
    public static int checkIcon = 2131230871;
    public static int check_delete_local = 2131230872;
    public static int check_for_updates = 2131230873;
    public static int check_net = 2131230874;
    public static int choose_format_desc = 2131230877;
    public static int choose_format_imge = 2131230878;
    public static int close = 2131230885;
    public static int closeDialog = 2131230886;
    public static int close_error = 2131230887;
    public static int code_et = 2131230888;
    public static int code_tv = 2131230889;
    /**
     * constraintLayout and its numbered forms 2 to 7 take seven consecutive values, 2131230894 to
     * 2131230900. The single digits keep numeric order here only because no two-digit suffix
     * exists.
     */
    public static int constraintLayout = 2131230894;
    public static int constraintLayout2 = 2131230895;
    public static int constraintLayout3 = 2131230896;
    public static int constraintLayout4 = 2131230897;
    public static int constraintLayout5 = 2131230898;
    public static int constraintLayout6 = 2131230899;
    public static int constraintLayout7 = 2131230900;
    public static int copyright = 2131230907;
    public static int dataBinding = 2131230908;
    public static int delete = 2131230921;
    public static int deleteAll = 2131230922;
    public static int deleteButton = 2131230923;
    public static int deleteButtonContainer = 2131230924;
    public static int deleteDesc = 2131230925;
    public static int deleteDownload = 2131230926;
    public static int deleteImg = 2131230927;
    /**
     * deleteView (2131230928) precedes delete_music (2131230929) because uppercase letters sort
     * before '_'. As a result, all the camel-case delete names come before the underscored ones.
     */
    public static int deleteView = 2131230928;
    public static int delete_music = 2131230929;
    public static int delete_music_all = 2131230930;
    public static int delete_music_desc = 2131230931;
    public static int delete_music_img = 2131230932;
    public static int delete_search = 2131230933;
    public static int delete_tv = 2131230934;
    public static int download = 2131230950;
    public static int downloadSetting = 2131230951;
    public static int download_badge = 2131230952;
    public static int download_music = 2131230953;
    public static int download_select = 2131230954;
    public static int download_settings = 2131230955;
    public static int duration = 2131230965;
    public static int email_address = 2131230973;
    public static int email_et = 2131230974;
    public static int email_tv = 2131230975;
    public static int empty_view = 2131230977;
    public static int enter_email_address = 2131230983;
    public static int enter_feedback_details = 2131230984;
    public static int fast_download = 2131230989;
    public static int feedback = 2131230990;
    public static int feedback_details = 2131230991;
    public static int feedback_tv = 2131230992;
    public static int fileSize = 2131230993;
    public static int formate = 2131231007;
    public static int fragment_container = 2131231008;
    public static int free_trial = 2131231010;
    public static int full_format_conversion = 2131231012;
    public static int general_settings = 2131231014;
    public static int got_it = 2131231019;
    /**
     * guideline2 is 2131231036, eleven above guideline1 at 2131231025, because guideline10 to
     * guideline19 sort between them by character code. The block ends with guideline_center at
     * 2131231064, since '_' sorts after every digit.
     */
    public static int guideline1 = 2131231025;
    public static int guideline10 = 2131231026;
    public static int guideline11 = 2131231027;
    public static int guideline12 = 2131231028;
    public static int guideline13 = 2131231029;
    public static int guideline14 = 2131231030;
    public static int guideline15 = 2131231031;
    public static int guideline16 = 2131231032;
    public static int guideline17 = 2131231033;
    public static int guideline18 = 2131231034;
    public static int guideline19 = 2131231035;
    public static int guideline2 = 2131231036;
    public static int guideline20 = 2131231037;
    public static int guideline21 = 2131231038;
    public static int guideline22 = 2131231039;
    public static int guideline23 = 2131231040;
    public static int guideline24 = 2131231041;
    public static int guideline25 = 2131231042;
    public static int guideline26 = 2131231043;
    public static int guideline27 = 2131231044;
    public static int guideline28 = 2131231045;
    public static int guideline29 = 2131231046;
    public static int guideline3 = 2131231047;
    public static int guideline30 = 2131231048;
    public static int guideline31 = 2131231049;
    public static int guideline32 = 2131231050;
    public static int guideline33 = 2131231051;
    public static int guideline34 = 2131231052;
    public static int guideline35 = 2131231053;
    public static int guideline36 = 2131231054;
    public static int guideline37 = 2131231055;
    public static int guideline38 = 2131231056;
    public static int guideline39 = 2131231057;
    public static int guideline4 = 2131231058;
    public static int guideline5 = 2131231059;
    public static int guideline6 = 2131231060;
    public static int guideline7 = 2131231061;
    public static int guideline8 = 2131231062;
    public static int guideline9 = 2131231063;
    public static int guideline_center = 2131231064;
    public static int hideImg = 2131231066;
    public static int home_im = 2131231070;
    public static int home_select = 2131231071;
    public static int ikown = 2131231079;
    public static int image128 = 2131231081;
    public static int image192 = 2131231082;
    public static int image256 = 2131231083;
    public static int image320 = 2131231084;
    public static int imageAac = 2131231085;
    public static int imageFlac = 2131231086;
    public static int imageMp3 = 2131231087;
    public static int imageOriginal = 2131231088;
    /**
     * imageView sorts first as a prefix of the numbered names. imageView2 lands at 2131231100,
     * after imageView19, and imageWav at 2131231109 follows imageView9 because 'W' sorts after
     * 'V'.
     */
    public static int imageView = 2131231089;
    public static int imageView10 = 2131231090;
    public static int imageView11 = 2131231091;
    public static int imageView12 = 2131231092;
    public static int imageView13 = 2131231093;
    public static int imageView14 = 2131231094;
    public static int imageView15 = 2131231095;
    public static int imageView16 = 2131231096;
    public static int imageView17 = 2131231097;
    public static int imageView18 = 2131231098;
    public static int imageView19 = 2131231099;
    public static int imageView2 = 2131231100;
    public static int imageView20 = 2131231101;
    public static int imageView3 = 2131231102;
    public static int imageView4 = 2131231103;
    public static int imageView5 = 2131231104;
    public static int imageView6 = 2131231105;
    public static int imageView7 = 2131231106;
    public static int imageView8 = 2131231107;
    public static int imageView9 = 2131231108;
    public static int imageWav = 2131231109;
    /**
     * image_app follows imageWav because '_' (95) is above every uppercase letter. imgCover
     * follows image_text names because 'g' is above 'a' at the third character.
     */
    public static int image_app = 2131231110;
    public static int image_user = 2131231111;
    public static int imgCover = 2131231112;
    public static int indicator_icon = 2131231116;
    public static int interface_language = 2131231118;
    public static int ivIcon = 2131231123;
    public static int keySearch = 2131231126;
    public static int languageName = 2131231128;
    public static int layoutAac = 2131231130;
    public static int layoutFlac = 2131231131;
    public static int layoutMp3 = 2131231132;
    public static int layoutOriginal = 2131231133;
    public static int layoutWav = 2131231134;
    public static int leftTime = 2131231136;
    public static int left_back = 2131231138;
    public static int lib_no_music = 2131231140;
    public static int limited_time_offer = 2131231141;
    public static int linearLayout = 2131231145;
    public static int linearLayout2 = 2131231146;
    public static int linearLayout3 = 2131231147;
    public static int linearLayout4 = 2131231148;
    public static int loginProcess = 2131231151;
    public static int login_but = 2131231152;
    public static int login_desc = 2131231153;
    public static int login_process_dialog = 2131231154;
    public static int login_tip = 2131231155;
    public static int login_title = 2131231156;
    public static int logining = 2131231157;
    public static int logining_wait = 2131231158;
    public static int logout_button = 2131231159;
    public static int message = 2131231187;
    public static int miniPlayer = 2131231190;
    /**
     * music_list is 2131231222, 32 above miniPlayer at 2131231190, which is another gap with no
     * field in it.
     */
    public static int music_list = 2131231222;
    public static int net_error = 2131231230;
    public static int no_email = 2131231236;
    public static int no_feedback = 2131231237;
    public static int no_tasks = 2131231238;
    public static int notReminder = 2131231242;
    public static int notReminder_im = 2131231243;
    public static int not_code = 2131231244;
    public static int not_email = 2131231245;
    public static int not_net_desc = 2131231246;
    public static int not_updata = 2131231247;
    public static int notification_text = 2131231251;
    public static int notification_title = 2131231252;
    public static int optionDesc = 2131231258;
    public static int optionText = 2131231259;
    public static int output = 2131231261;
    public static int outputQuality = 2131231262;
    public static int output_format = 2131231263;
    public static int output_format_tv = 2131231264;
    public static int output_organized = 2131231265;
    public static int output_path = 2131231266;
    public static int output_path2 = 2131231267;
    public static int output_quality_tv = 2131231268;
    public static int overlayText = 2131231269;
    public static int pageIndicator = 2131231272;
    public static int parseing = 2131231278;
    public static int parseingProgress = 2131231279;
    public static int parser_download = 2131231280;
    public static int parser_progress = 2131231281;
    public static int parserlist = 2131231282;
    public static int pause = 2131231286;
    public static int pauseAll = 2131231287;
    public static int pauseOrDownload = 2131231288;
    public static int play = 2131231292;
    public static int play_last = 2131231293;
    public static int play_next = 2131231294;
    public static int playlist = 2131231295;
    public static int please_login = 2131231296;
    public static int pro_tips1 = 2131231300;
    public static int pro_tips2 = 2131231301;
    public static int pro_tips3 = 2131231302;
    public static int process = 2131231303;
    public static int progressBar = 2131231304;
    public static int progressBar2 = 2131231305;
    /**
     * The rb, layout and tvrb groups share the suffixes Aac, Flac, Mp3, Original and Wav, in the
     * same alphabetical order. Each of these groups takes consecutive values, here 2131231310 to
     * 2131231314. The image group does not, because imageView and its numbered forms sort between
     * imageOriginal and imageWav.
     */
    public static int rbAac = 2131231310;
    public static int rbFlac = 2131231311;
    public static int rbMp3 = 2131231312;
    public static int rbOriginal = 2131231313;
    public static int rbWav = 2131231314;
    public static int recyclerView = 2131231316;
    public static int resultDesc = 2131231318;
    public static int resultTitle = 2131231319;
    public static int searchTrack = 2131231337;
    public static int searchTrack_im = 2131231338;
    public static int search_music = 2131231347;
    public static int seekBar = 2131231364;
    public static int selectPath = 2131231365;
    public static int selectTask = 2131231366;
    public static int select_all = 2131231367;
    public static int select_music = 2131231369;
    public static int selected = 2131231370;
    public static int selectedAll = 2131231371;
    public static int selected_log = 2131231372;
    public static int setFormat = 2131231374;
    public static int setPath = 2131231375;
    public static int setPathBack = 2131231376;
    public static int setPathRc = 2131231377;
    public static int setPathTv = 2131231378;
    public static int setting = 2131231379;
    public static int setting_container = 2131231380;
    public static int setting_language = 2131231381;
    public static int setting_select = 2131231382;
    public static int share = 2131231383;
    public static int shuffleIcon = 2131231384;
    public static int sign_in = 2131231390;
    public static int sign_out = 2131231391;
    public static int sortButton = 2131231400;
    public static int status_bar_placeholder = 2131231421;
    public static int submit = 2131231425;
    public static int submitProcess = 2131231426;
    public static int submit_process_dialog = 2131231428;
    public static int submit_result = 2131231429;
    public static int submiting = 2131231430;
    public static int swipeRefreshLayout = 2131231432;
    public static int taskList = 2131231447;
    public static int taskStatus = 2131231448;
    public static int task_img = 2131231449;
    public static int textContainer = 2131231452;
    public static int textMessage = 2131231454;
    public static int textTitle = 2131231458;
    public static int textView2 = 2131231460;
    public static int title = 2131231472;
    public static int title_bar = 2131231474;
    public static int total = 2131231479;
    public static int touchBlocker = 2131231480;
    public static int trackArtists = 2131231482;
    public static int trackDescription = 2131231483;
    public static int trackImg = 2131231484;
    public static int trackName = 2131231485;
    public static int track_desc = 2131231486;
    public static int try_again = 2131231495;
    /**
     * tvBit128 to tvBit320 (2131231496 to 2131231499) run straight into tvDescription, tvTitle and
     * then the tvrb group at 2131231502 to 2131231506. This follows from 'B' < 'D' < 'T' < 'r' in
     * character codes.
     */
    public static int tvBit128 = 2131231496;
    public static int tvBit192 = 2131231497;
    public static int tvBit256 = 2131231498;
    public static int tvBit320 = 2131231499;
    public static int tvDescription = 2131231500;
    public static int tvTitle = 2131231501;
    public static int tvrbAac = 2131231502;
    public static int tvrbFlac = 2131231503;
    public static int tvrbMp3 = 2131231504;
    public static int tvrbOriginal = 2131231505;
    public static int tvrbWav = 2131231506;
    public static int txtArtist = 2131231507;
    public static int txtTitle = 2131231508;
    public static int unlock_all_features = 2131231512;
    public static int unlock_pro_now = 2131231513;
    public static int updata_desc = 2131231515;
    public static int updata_now = 2131231516;
    public static int uploading = 2131231517;
    public static int uploading_wait = 2131231518;
    public static int user = 2131231520;
    public static int userName = 2131231521;
    public static int version = 2131231522;
    public static int versionName = 2131231523;
    public static int view = 2131231525;
    public static int view2 = 2131231526;
    public static int view3 = 2131231527;
    public static int view4 = 2131231528;
    public static int view6 = 2131231529;
    public static int viewPager = 2131231530;
    /**
     * webView is the highest value of the sorted run, 2131231539. Each field declared after it
     * holds a larger value, from 2131231540 up.
     */
    public static int webView = 2131231539;
    /**
     * Added after webView: each of these names sorts between two entries with consecutive values
     * (parser_progress_tv after parser_progress, upload_progress after updata_now, the username
     * ids after userName), so they take the next free values above the range, in name order.
     */
    public static int parser_progress_tv = 2131231540;
    public static int upload_progress = 2131231541;
    /**
     * username differs from userName only in case, so both exist as distinct fields, 2131231542
     * and 2131231521.
     */
    public static int username = 2131231542;
    public static int username_in = 2131231543;
    public static int username_tv = 2131231544;
    public static int counter = 2131231545;
}
