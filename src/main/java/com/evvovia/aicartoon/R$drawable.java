/*
 * Holds 25 named int ids as public static fields of a final class with a private constructor.
 * Values rise with the names' character order, mostly by one but with gaps such as 2131230867 to
 * 2131230949, and being non-final the fields cannot serve as switch case labels.
 */
package com.evvovia.aicartoon;

public final class R$drawable {
    /**
     * Same name as R$layout.dialog_loading_progress but a different value, 2131230867 against
     * 2131558460.
     */
    public static int dialog_loading_progress = 2131230867;
    public static int gradient_blue2blue_c10 = 2131230949;
    public static int gradient_blue2blue_c8 = 2131230950;
    /**
     * This ic_launcher, 2131230963, is a different value from R$mipmap.ic_launcher, 2131689522, so
     * the two are not interchangeable.
     */
    public static int ic_launcher = 2131230963;
    public static int ic_launcher_background = 2131230964;
    public static int ic_launcher_foreground = 2131230965;
    public static int icon_box_checked = 2131230975;
    public static int icon_box_unchecked = 2131230976;
    public static int login_btn_bg = 2131230977;
    public static int shape_bg_black34_c5 = 2131231051;
    public static int shape_bg_black_c12 = 2131231052;
    public static int shape_bg_black_c12_top = 2131231053;
    public static int shape_bg_black_c16 = 2131231054;
    public static int shape_bg_black_c20 = 2131231055;
    public static int shape_bg_black_c20_top = 2131231056;
    public static int shape_bg_dgray_c1o5 = 2131231057;
    public static int shape_bg_gray_c1o5 = 2131231058;
    public static int shape_bg_white_c10 = 2131231059;
    public static int shape_bg_white_c12 = 2131231060;
    public static int shape_bg_white_c16 = 2131231061;
    public static int stroke_bg_blue_c10 = 2131231062;
    public static int stroke_bg_blue_c8 = 2131231063;
    public static int stroke_gray_c10 = 2131231064;
    public static int tab_indecator_blue = 2131231065;
    public static int thumb_seekbar_s10 = 2131231067;

    private R$drawable() {
    }
}
