/*
 * Holds 16 named int ids as public static, non-final fields of a final class with a private
 * constructor; values rise with the names' order.
 */
package com.evvovia.aicartoon;

public final class R$string {
    public static int app_name = 2131886113;
    public static int beian = 2131886116;
    /**
     * The five errcode_ fields take consecutive ids, 2131886142 to 2131886146.
     */
    public static int errcode_cancel = 2131886142;
    public static int errcode_deny = 2131886143;
    public static int errcode_success = 2131886144;
    public static int errcode_unknown = 2131886145;
    public static int errcode_unsupported = 2131886146;
    public static int md51 = 2131886305;
    public static int md52 = 2131886306;
    public static int md53 = 2131886307;
    public static int mzurl = 2131886374;
    public static int sc1 = 2131886386;
    public static int sc2 = 2131886387;
    public static int str_cartoon_tip = 2131886400;
    public static int text2audio_hint = 2131886404;
    public static int wechat_not_install = 2131886407;

    private R$string() {
    }
}
