/*
 * Holds 96 named int ids as public static fields of a final class whose private constructor leaves
 * it with no instances. Names appear in character order, uppercase before lowercase, and the
 * values rise with them, but not everywhere in steps of one, so no id should be derived from
 * another by adding an offset. The fields are not final, so they are not constant expressions: a
 * Java switch cannot use them as case labels, and each read fetches the current value at run time.
 */
package com.evvovia.aicartoon;

public final class R$color {
    public static int black = 2131099681;
    public static int black_010106 = 2131099682;
    public static int black_061317 = 2131099683;
    public static int black_0B141F = 2131099684;
    public static int black_0C2430 = 2131099685;
    public static int black_0E1B29 = 2131099686;
    public static int black_0F1B29 = 2131099687;
    public static int black_101727 = 2131099688;
    public static int black_111D2B = 2131099689;
    public static int black_121423 = 2131099690;
    public static int black_152034 = 2131099691;
    public static int black_17263D = 2131099692;
    public static int black_173957 = 2131099693;
    public static int black_191921 = 2131099694;
    public static int black_1A2735 = 2131099695;
    public static int black_1A2D42 = 2131099696;
    public static int black_1A3D42 = 2131099697;
    public static int black_1B2F45 = 2131099698;
    public static int black_1E202F = 2131099699;
    public static int black_1E2A3A = 2131099700;
    /**
     * black_1E2A3A above and this field differ only in letter case and hold different ids,
     * 2131099700 and 2131099701, so they are not interchangeable.
     */
    public static int black_1e2a3a = 2131099701;
    public static int black_222A35 = 2131099702;
    public static int black_242637 = 2131099703;
    public static int black_243442 = 2131099704;
    public static int black_2A435E = 2131099705;
    public static int black_2C2C34 = 2131099706;
    public static int black_342e44 = 2131099707;
    public static int blue_0A3E5A = 2131099708;
    public static int blue_344B6E = 2131099709;
    public static int blue_3AA3FB = 2131099710;
    public static int blue_68CAFF = 2131099711;
    public static int blue_73CEFF = 2131099712;
    public static int blue_80D1F9 = 2131099713;
    public static int blue_9ECCEC = 2131099714;
    public static int blue_d_7E9CBA = 2131099715;
    public static int blue_l_E7EDFD = 2131099716;
    /**
     * The sequence jumps here from 2131099716 to 2131099723, one of several gaps in this list.
     */
    public static int brown_6B470F = 2131099723;
    public static int brown_6C4A18 = 2131099724;
    public static int brown_805718 = 2131099725;
    public static int brown_ACA58C = 2131099726;
    /**
     * dark_344B6E and blue_344B6E share a suffix but hold different ids, 2131099735 and
     * 2131099709.
     */
    public static int dark_344B6E = 2131099735;
    /**
     * grad_9d9da6 and gray_9d9da6 are separate fields, 2131099789 and 2131099804, one letter apart
     * in the prefix.
     */
    public static int grad_9d9da6 = 2131099789;
    public static int gray_4B5459 = 2131099790;
    public static int gray_4D4E5A = 2131099791;
    public static int gray_6 = 2131099792;
    public static int gray_666573 = 2131099793;
    public static int gray_6B7F92 = 2131099794;
    public static int gray_6C767C = 2131099795;
    public static int gray_767887 = 2131099796;
    public static int gray_7E9CBA = 2131099797;
    public static int gray_83848C = 2131099798;
    public static int gray_8593A1 = 2131099799;
    public static int gray_8E999B = 2131099800;
    public static int gray_98a0b0 = 2131099801;
    public static int gray_9b = 2131099802;
    public static int gray_9ba0a2 = 2131099803;
    public static int gray_9d9da6 = 2131099804;
    public static int gray_9d9ea2 = 2131099805;
    public static int gray_A0A8AD = 2131099806;
    public static int gray_C6C5CC = 2131099807;
    public static int gray_D1D1E9 = 2131099808;
    public static int gray_E9EAF1 = 2131099809;
    public static int gray_EAE6F0 = 2131099810;
    public static int gray_EDEEF0 = 2131099811;
    public static int gray_F3F6F7 = 2131099812;
    public static int gray_F5 = 2131099813;
    public static int gray_F6F7FB = 2131099814;
    public static int gray_F8 = 2131099815;
    public static int gray_F9FBFD = 2131099816;
    public static int gray_a5a8ac = 2131099817;
    public static int gray_a9 = 2131099818;
    public static int gray_b6b9c6 = 2131099819;
    /**
     * gray_c6c5cc and gray_C6C5CC, like gray_f3f6f7 and gray_F3F6F7, differ only in case;
     * uppercase sorts first, so the uppercase one holds the lower id, 2131099807 against
     * 2131099820.
     */
    public static int gray_c6c5cc = 2131099820;
    public static int gray_f2 = 2131099821;
    public static int gray_f3f6f7 = 2131099822;
    public static int gray_f6 = 2131099823;
    public static int green_08C77B = 2131099824;
    /**
     * The largest jump in this list: from 2131099824 straight to 2131100433.
     */
    public static int main_color = 2131100433;
    public static int orange_F9B580 = 2131100655;
    public static int purple_200 = 2131100665;
    public static int purple_500 = 2131100666;
    public static int purple_700 = 2131100667;
    public static int purple_AF80FF = 2131100668;
    public static int red_FB4447 = 2131100669;
    public static int red_FF5943 = 2131100670;
    public static int tab_scolor = 2131100683;
    public static int tab_uscolor = 2131100684;
    public static int teal_200 = 2131100685;
    public static int teal_700 = 2131100686;
    public static int trans = 2131100689;
    public static int white = 2131100692;
    public static int white_F3EDF7 = 2131100693;
    public static int yellow_FDCD6B = 2131100694;
    public static int yellow_FEECAA = 2131100695;
    public static int yellow_FFD50F = 2131100696;
    public static int yellow_ffda57 = 2131100697;

    /**
     * Private, so no instance can be made from outside; every member is static.
     */
    private R$color() {
    }
}
