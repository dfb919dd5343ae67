/*
 * Holds 114 named int ids as public static fields of a final class whose private constructor
 * blocks instances. The values run without a gap from 2131689472 to 2131689585, one per field in
 * the names' character order, so each value equals its zero-based position plus 2131689472:
 * app_name_text at position 0 is 2131689472 and waiting_quan at position 113 is 2131689585. The
 * fields are not final, so Java switch cases cannot use them and reads fetch the value at run
 * time.
 */
package com.evvovia.aicartoon;

public final class R$mipmap {
    /**
     * First entry, 2131689472; app_name_text is a different field from R$string.app_name.
     */
    public static int app_name_text = 2131689472;
    public static int arr_gray_row = 2131689473;
    public static int arr_gray_row_d = 2131689474;
    public static int arr_left_black = 2131689475;
    public static int arr_left_white = 2131689476;
    public static int audio_back_5secs = 2131689477;
    public static int audio_move_5secs = 2131689478;
    public static int audio_playing_icon = 2131689479;
    public static int bg_my_mid = 2131689480;
    public static int black_video_icon = 2131689481;
    public static int blue_recycler = 2131689482;
    public static int btn_vip_icon = 2131689483;
    public static int button_jifen_cq = 2131689484;
    public static int cartoon_cover_default = 2131689485;
    /**
     * check_icon_n and check_icon_s hold adjacent ids, 2131689486 and 2131689487.
     */
    public static int check_icon_n = 2131689486;
    public static int check_icon_s = 2131689487;
    public static int chongzhi_now = 2131689488;
    public static int close_gray_dx = 2131689489;
    public static int close_round_x = 2131689490;
    public static int copy_icon = 2131689491;
    public static int ctl_video_pause = 2131689492;
    public static int ctl_video_play = 2131689493;
    public static int default_add_image = 2131689494;
    public static int default_first_frame = 2131689495;
    public static int delete_icon = 2131689496;
    public static int deleted_item = 2131689497;
    public static int dialog_one_day_pass = 2131689498;
    public static int empty_video_icon = 2131689499;
    public static int episode_default = 2131689500;
    public static int example_rmsy = 2131689501;
    /**
     * header_icon_1 to header_icon_8 take eight consecutive ids, so header_icon_k equals
     * 2131689501 + k for k from 1 to 8.
     */
    public static int header_icon_1 = 2131689502;
    public static int header_icon_2 = 2131689503;
    public static int header_icon_3 = 2131689504;
    public static int header_icon_4 = 2131689505;
    public static int header_icon_5 = 2131689506;
    public static int header_icon_6 = 2131689507;
    public static int header_icon_7 = 2131689508;
    public static int header_icon_8 = 2131689509;
    public static int header_ofmy_default = 2131689510;
    public static int home_ai_cartoon = 2131689511;
    public static int home_ai_svideo = 2131689512;
    public static int home_banner_top = 2131689513;
    public static int home_title_gj = 2131689514;
    public static int home_top_bg = 2131689515;
    /**
     * ic_cartoon_cr1 to ic_cartoon_cr4 likewise take 2131689516 to 2131689519.
     */
    public static int ic_cartoon_cr1 = 2131689516;
    public static int ic_cartoon_cr2 = 2131689517;
    public static int ic_cartoon_cr3 = 2131689518;
    public static int ic_cartoon_cr4 = 2131689519;
    public static int ic_danbao_jz = 2131689520;
    public static int ic_delete_blue = 2131689521;
    /**
     * Differs from R$drawable.ic_launcher (2131230963); this one is 2131689522, and
     * ic_launcher_round follows at 2131689523.
     */
    public static int ic_launcher = 2131689522;
    public static int ic_launcher_round = 2131689523;
    public static int ic_service_phone = 2131689524;
    public static int ic_service_qq = 2131689525;
    /**
     * ic_stape_1 to ic_stape_3 take 2131689526 to 2131689528; ic_stape_s sorts after the digits
     * and gets 2131689529.
     */
    public static int ic_stape_1 = 2131689526;
    public static int ic_stape_2 = 2131689527;
    public static int ic_stape_3 = 2131689528;
    public static int ic_stape_s = 2131689529;
    public static int icon_blue_shield = 2131689530;
    public static int icon_close_gray_round = 2131689531;
    public static int icon_local_file = 2131689532;
    /**
     * The six _n/_s fields for home, my and vip run from 2131689533 to 2131689538, each _n one
     * below its _s.
     */
    public static int icon_main_home_n = 2131689533;
    public static int icon_main_home_s = 2131689534;
    public static int icon_main_my_n = 2131689535;
    public static int icon_main_my_s = 2131689536;
    public static int icon_main_vip_n = 2131689537;
    public static int icon_main_vip_s = 2131689538;
    public static int icon_phone = 2131689539;
    public static int icon_phone_message = 2131689540;
    public static int icon_share_white = 2131689541;
    /**
     * icon_tx2au_1 to icon_tx2au_4 hold 2131689542 to 2131689545.
     */
    public static int icon_tx2au_1 = 2131689542;
    public static int icon_tx2au_2 = 2131689543;
    public static int icon_tx2au_3 = 2131689544;
    public static int icon_tx2au_4 = 2131689545;
    public static int icon_txt_blue = 2131689546;
    public static int icon_video_play_white = 2131689547;
    public static int icon_vip_ofmine = 2131689548;
    public static int icon_wechat_round = 2131689549;
    public static int icon_zoom_purple = 2131689550;
    public static int last_login = 2131689551;
    public static int main_bg = 2131689552;
    public static int myicon_jubao = 2131689553;
    public static int myicon_notify = 2131689554;
    public static int myicon_service = 2131689555;
    public static int myicon_setting = 2131689556;
    public static int myicon_yhxy = 2131689557;
    public static int myicon_yszc = 2131689558;
    public static int other_bg = 2131689559;
    public static int pause_round_white = 2131689560;
    public static int pay_ic_vx = 2131689561;
    public static int pay_ic_zfb = 2131689562;
    /**
     * play_icon, play_icon_playwhite and play_icon_stopwhite are three separate ids, 2131689563 to
     * 2131689565.
     */
    public static int play_icon = 2131689563;
    public static int play_icon_playwhite = 2131689564;
    public static int play_icon_stopwhite = 2131689565;
    public static int play_round_purple = 2131689566;
    public static int reset_purple = 2131689567;
    public static int role_default = 2131689568;
    public static int role_ic_white = 2131689569;
    public static int role_left = 2131689570;
    public static int role_right = 2131689571;
    public static int sc_word_btn = 2131689572;
    public static int stop_icon_purple = 2131689573;
    /**
     * The five tool_home_ names run from 2131689574 to 2131689578.
     */
    public static int tool_home_extv = 2131689574;
    public static int tool_home_jc = 2131689575;
    public static int tool_home_md5 = 2131689576;
    public static int tool_home_more = 2131689577;
    public static int tool_home_wmark = 2131689578;
    public static int trash_grayd = 2131689579;
    public static int vi_nselect = 2131689580;
    public static int vi_select = 2131689581;
    public static int vip_bg_top = 2131689582;
    public static int vip_suggest = 2131689583;
    public static int viphy_tx = 2131689584;
    /**
     * Last entry, 2131689585, closing the gapless run.
     */
    public static int waiting_quan = 2131689585;

    /**
     * Private, so no instance can be made outside the class.
     */
    private R$mipmap() {
    }
}
