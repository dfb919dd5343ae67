/*
 * Animation-end callback that removes the view from the container, passes the stored event name to
 * the container's j.b() and sets the container's f field back to false.
 */
package app.webview;

import android.view.animation.Animation;

public final class RemoveViewLogListener extends AnimationEndListener {
    public final com.alipay.sdk.m.c0.d container;
    public final String eventName;
    public final com.alipay.sdk.m.c0.e view;

    public RemoveViewLogListener(com.alipay.sdk.m.c0.d container, com.alipay.sdk.m.c0.e view, String str) {
        this.container = container;
        this.view = view;
        this.eventName = str;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.container.removeView(this.view);
        this.container.j.b(this.eventName);
        this.container.f = false;
    }
}
