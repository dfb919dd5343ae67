/*
 * Immutable pair of display flags, full screen and title visibility, fixed at construction.
 */
package app.webview;

public final class ViewOptions {
    public final boolean fullScreen;
    public final boolean showTitle;

    public ViewOptions(boolean fullScreen2, boolean showTitle2) {
        this.fullScreen = fullScreen2;
        this.showTitle = showTitle2;
    }
}
