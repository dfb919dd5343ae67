/*
 * Three named int ids as public static fields; the private constructor blocks instances.
 */
package com.evvovia.aicartoon;

public final class R$style {
    public static int DialogTipTheme = 2131951910;
    public static int Purple_check_box = 2131951987;
    public static int Theme_QuickMVVMComposeFrame = 2131952351;

    private R$style() {
    }
}
