/*
 * Holds 135 named int ids as public static fields of a final class with a private constructor.
 * Declaration order follows the names character by character, uppercase before lowercase and digit
 * by digit rather than by number, and the values rise with that order, often by one but with gaps.
 * Non-final fields are not constant expressions, so Java switch statements cannot use them as case
 * labels, and reads fetch the value at run time.
 */
package com.evvovia.aicartoon;

public final class R$id {
    /**
     * Its leading capital sorts before every lowercase name, which is why it holds the lowest id
     * in the class, 2131361803.
     */
    public static int RlBackClick = 2131361803;
    public static int bgOfWarn = 2131361920;
    public static int btn_agree = 2131361928;
    public static int btn_close = 2131361929;
    public static int btn_re_load = 2131361930;
    public static int cbNoMoreShow = 2131361936;
    /**
     * clRoot and clRootLayout are separate ids, 2131361949 and 2131361950.
     */
    public static int clRoot = 2131361949;
    public static int clRootLayout = 2131361950;
    public static int cui = 2131361973;
    /**
     * empty_base and empty_base_fm are distinct ids, 2131362018 and 2131362019.
     */
    public static int empty_base = 2131362018;
    public static int empty_base_fm = 2131362019;
    public static int et_content = 2131362026;
    public static int exoAudioView = 2131362028;
    /**
     * exoPlayerview and exoPlayerview2 hold adjacent ids, 2131362029 and 2131362030.
     */
    public static int exoPlayerview = 2131362029;
    public static int exoPlayerview2 = 2131362030;
    public static int exoVideoView = 2131362031;
    /**
     * flContainer and fl_container differ only in naming style and hold different ids, 2131362098
     * and 2131362099.
     */
    public static int flContainer = 2131362098;
    public static int fl_container = 2131362099;
    public static int groupController = 2131362112;
    /**
     * The numbered names sort as text, not as numbers: imageView18, 19, 20 and 39 take 2131362133
     * to 2131362136, then imageView7 gets 2131362137 and imageView8 gets 2131362138.
     */
    public static int imageView18 = 2131362133;
    public static int imageView19 = 2131362134;
    public static int imageView20 = 2131362135;
    public static int imageView39 = 2131362136;
    public static int imageView7 = 2131362137;
    public static int imageView8 = 2131362138;
    public static int ivArrBackIcon = 2131362149;
    public static int ivBack5Secs = 2131362150;
    public static int ivDie = 2131362151;
    public static int ivHeader = 2131362152;
    public static int ivImage = 2131362153;
    public static int ivLastLogin = 2131362154;
    public static int ivLogo = 2131362155;
    public static int ivMove5Secs = 2131362156;
    public static int ivPlayState = 2131362157;
    public static int ivShili = 2131362158;
    public static int ivVipIcon1 = 2131362159;
    public static int ivVipIcon2 = 2131362160;
    public static int ivZoom = 2131362161;
    public static int iv_left_image = 2131362162;
    public static int iv_right_image = 2131362163;
    public static int llBaseRoot = 2131362177;
    public static int llSurface = 2131362178;
    public static int maskedView = 2131362193;
    public static int nestedScrollView = 2131362260;
    public static int progressBar = 2131362319;
    public static int recyclerView = 2131362325;
    public static int rl_left_btn_click = 2131362333;
    public static int rl_right_btn_click = 2131362334;
    public static int rl_root_view = 2131362335;
    public static int rvIndicaters = 2131362339;
    public static int seekBar = 2131362360;
    public static int seekBarAlbum = 2131362361;
    public static int seekBarProgress = 2131362362;
    public static int seekBarSpeed = 2131362363;
    public static int seekBarTOfV = 2131362364;
    public static int surfaceView = 2131362408;
    public static int tb_base_title = 2131362427;
    /**
     * Same text ordering: textView is 2131362435, textView27 to textView43 take the next eight
     * values, then textView6 is 2131362444 and textView7 is 2131362445.
     */
    public static int textView = 2131362435;
    public static int textView27 = 2131362436;
    public static int textView34 = 2131362437;
    public static int textView35 = 2131362438;
    public static int textView37 = 2131362439;
    public static int textView38 = 2131362440;
    public static int textView39 = 2131362441;
    public static int textView41 = 2131362442;
    public static int textView43 = 2131362443;
    public static int textView6 = 2131362444;
    public static int textView7 = 2131362445;
    public static int title_bar = 2131362460;
    public static int tvAlbum = 2131362479;
    public static int tvAudio2Word = 2131362480;
    /**
     * tvCancel, tvConfirm, tvContent and tvTitle each have an underscore twin further down with a
     * different id, e.g. tvCancel 2131362481 against tv_cancel 2131362509.
     */
    public static int tvCancel = 2131362481;
    public static int tvConfirm = 2131362482;
    public static int tvContent = 2131362483;
    public static int tvCopyUrl = 2131362484;
    public static int tvCurrentPlayTime = 2131362485;
    public static int tvDownloadVideo = 2131362486;
    public static int tvExport = 2131362487;
    public static int tvFinin = 2131362488;
    public static int tvFuncDes = 2131362489;
    public static int tvIKnown = 2131362490;
    public static int tvNewMd5 = 2131362491;
    public static int tvNomore = 2131362492;
    public static int tvOriMd5 = 2131362493;
    public static int tvPlaySeconds = 2131362494;
    public static int tvProgress = 2131362495;
    public static int tvSave = 2131362496;
    public static int tvSaveAudio = 2131362497;
    public static int tvSaveMd5File = 2131362498;
    public static int tvShuiyin = 2131362499;
    public static int tvSpeed = 2131362500;
    public static int tvSubtitle = 2131362501;
    public static int tvTOfV = 2131362502;
    public static int tvTitle = 2131362503;
    public static int tvTotalPlayTime = 2131362504;
    public static int tvTotalSeconds = 2131362505;
    public static int tvVideoInfo = 2131362506;
    public static int tvVideoName = 2131362507;
    public static int tv_app_intro = 2131362508;
    public static int tv_cancel = 2131362509;
    public static int tv_confirm = 2131362510;
    public static int tv_content = 2131362511;
    public static int tv_disagree = 2131362512;
    public static int tv_empty_text = 2131362513;
    public static int tv_other_login = 2131362514;
    /**
     * The run skips 2131362515 here: tv_other_login is 2131362514 and this field is 2131362516.
     */
    public static int tv_right_title = 2131362516;
    public static int tv_title = 2131362517;
    public static int tvbTry = 2131362518;
    public static int tvbUse = 2131362519;
    public static int vLineF = 2131362529;
    public static int vLineR = 2131362530;
    public static int vewMarginBtm = 2131362533;
    /**
     * view12 through view32 sort as text and take 2131362535 to 2131362540, just before
     * viewAlbumResetClick at 2131362541.
     */
    public static int view12 = 2131362535;
    public static int view13 = 2131362536;
    public static int view16 = 2131362537;
    public static int view23 = 2131362538;
    public static int view30 = 2131362539;
    public static int view32 = 2131362540;
    public static int viewAlbumResetClick = 2131362541;
    /**
     * viewBg, 2131362542, and view_bg, 2131362553, are separate ids despite the similar names.
     */
    public static int viewBg = 2131362542;
    public static int viewBgBtm = 2131362543;
    public static int viewBtmBg = 2131362544;
    public static int viewHalfTrans = 2131362545;
    public static int viewIndicator = 2131362546;
    public static int viewMasked = 2131362547;
    public static int viewPager = 2131362548;
    public static int viewPlayControl = 2131362549;
    public static int viewSpeedResetClick = 2131362550;
    public static int viewStartAndPauseClick = 2131362551;
    public static int viewTOfVResetClick = 2131362552;
    public static int view_bg = 2131362553;
    public static int view_click_phone_login = 2131362554;
    public static int view_click_wechat_login = 2131362555;
    /**
     * Another skip: 2131362556 is passed over between view_click_wechat_login and this field.
     */
    public static int view_state_bar_height = 2131362557;
    public static int view_title_line = 2131362558;

    /**
     * Private, so the class is never instantiated from outside; all its members are static.
     */
    private R$id() {
    }
}
