/*
 * Holds a single public static int id, point_trans, in a non-instantiable final class.
 */
package com.evvovia.aicartoon;

public final class R$raw {
    public static int point_trans = 2131820585;

    private R$raw() {
    }
}
