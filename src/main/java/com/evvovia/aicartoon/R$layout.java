/*
 * Holds 27 named int ids as public static fields of a final class with a private constructor;
 * values rise with the names' character order, with gaps, and being non-final they cannot be
 * switch case labels.
 */
package com.evvovia.aicartoon;

public final class R$layout {
    /**
     * act_audio2word through activity_compose, with dialog_text2audio and fragment_base, are the
     * nine names LayoutIdMap also keys as layout/<name>_0.
     */
    public static int act_audio2word = 2131558428;
    public static int act_md5_result = 2131558429;
    public static int act_rm_masked_video = 2131558430;
    public static int act_video2audio = 2131558431;
    public static int act_video_full = 2131558432;
    public static int activity_base = 2131558433;
    public static int activity_compose = 2131558434;
    public static int audio_view = 2131558436;
    public static int custom_port_action_bar = 2131558441;
    public static int dialog_edit_name = 2131558457;
    public static int dialog_export = 2131558458;
    public static int dialog_loading = 2131558459;
    /**
     * Same name as R$drawable.dialog_loading_progress, different value.
     */
    public static int dialog_loading_progress = 2131558460;
    public static int dialog_rm_sy = 2131558461;
    public static int dialog_splash = 2131558462;
    public static int dialog_text = 2131558463;
    public static int dialog_text2audio = 2131558464;
    public static int dialog_warn_save = 2131558465;
    public static int empty_view = 2131558466;
    public static int fragment_base = 2131558477;
    public static int item_export = 2131558480;
    public static int item_iamge = 2131558481;
    public static int item_indicater = 2131558482;
    public static int item_voicer = 2131558483;
    public static int masked_view = 2131558491;
    public static int video_view_exo = 2131558549;
    public static int widgit_title_bar = 2131558553;

    private R$layout() {
    }
}
