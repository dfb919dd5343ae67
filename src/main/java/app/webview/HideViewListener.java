/*
 * Animation-end callback that invokes the view's c() and sets the container's f field back to
 * false, the same reset RemoveViewLogListener performs.
 */
package app.webview;

import android.view.animation.Animation;

public final class HideViewListener extends AnimationEndListener {
    public final com.alipay.sdk.m.c0.d container;
    public final com.alipay.sdk.m.c0.e view;

    public HideViewListener(com.alipay.sdk.m.c0.d container, com.alipay.sdk.m.c0.e view) {
        this.container = container;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.c();
        this.container.f = false;
    }
}
