/*
 * Holds a SplashAct reference in a final field and nothing else.
 */
package com.evvovia.aicartoon.ui.act;

public final class SplashActRef {
    public final SplashAct splashAct;

    public SplashActRef(SplashAct splashAct) {
        this.splashAct = splashAct;
    }
}
