/*
 * Fluent status-bar setup. with() makes a helper, the setters record the colour, icon darkness, a
 * title bar id and whether content fits the system windows, and apply() writes these to the
 * window, the decor flags and the views. apply() looks views up, so it needs the content view
 * already set; without a content child or a title bar those steps are skipped.
 */
package com.raltetix.news.yuhangrb.weiget.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.raltetix.news.yuhangrb.common.Settings;

/**
 * 状态栏：颜色、深浅字体，以及内容延伸到状态栏下时给标题栏让出状态栏的高度
 */
public class StatusBarHelper {
    private final Activity activity;
    /**
     * Defaults when no setter is called: a black bar, light icons, and content laid out below the
     * bar.
     */
    private int color = Color.BLACK;
    private boolean darkFont;
    private int titleBarId;
    private boolean fitsSystemWindows = true;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    /** The colour "#rrggbb", darkened toward black by alpha (0 keeps it, 1 is black). */
    public StatusBarHelper statusBarColor(String color, float alpha) {
        int c = Color.parseColor(color);
        // Each channel is scaled by 1 - alpha and truncated, so "#3366cc" at 0.2 gives rgb(40, 81,
        // 163). The result is opaque even for an "#aarrggbb" input.
        this.color = Color.rgb((int) (Color.red(c) * (1 - alpha)), (int) (Color.green(c) * (1 - alpha)),
                (int) (Color.blue(c) * (1 - alpha)));
        return this;
    }

    public StatusBarHelper statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public StatusBarHelper titleBar(int viewId) {
        titleBarId = viewId;
        return this;
    }

    public StatusBarHelper fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public void apply() {
        Window window = activity.getWindow();
        // The window paints the colour passed to setStatusBarColor only while it draws the system
        // bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // Clearing the full-screen layout flag first lets a later apply() with fitsSystemWindows
        // true undo an earlier false.
        int flags = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark icons exist only from API 23; on older versions this flag is left as it was.
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (!fitsSystemWindows) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decor.setSystemUiVisibility(flags);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
        View titleBar = titleBarId == 0 ? null : activity.findViewById(titleBarId);
        // The tag, keyed by the title bar's own id, marks the padding as added, so repeated
        // apply() calls don't add the status bar height twice.
        if (titleBar != null && !fitsSystemWindows && titleBar.getTag(titleBarId) == null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The height is also stored in the shared Settings.STATUS_BAR_HEIGHT, and is 0 when
            // the platform has no such dimension.
            Settings.STATUS_BAR_HEIGHT = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + Settings.STATUS_BAR_HEIGHT,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            titleBar.setTag(titleBarId, Boolean.TRUE);
        }
    }

    /** Back to the plain status bar: black, light icons. */
    public void reset() {
        apply();
    }
}
