/*
 * Static table pairing integer keys 0 and 1 with the names "_all" and "vm".
 */
package com.evvovia.aicartoon;

import android.util.SparseArray;

public abstract class BindingVariables {
    public static final SparseArray variables = new SparseArray(2);

    static {
        variables.put(0, "_all");
        variables.put(1, "vm");
    }
}
