/*
 * Declares how callers reach a content view, a context, and views found by name, layout or tag,
 * plus a refresh hook.
 */
package app.web;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * UI 定位帮助类
 *
 */
public interface ViewLocator {


    View getContentView();


    View findBottomView(boolean find);

    View findViewById2(String name);

    View findViewByLayout(String id, @LayoutRes int layout, boolean find);

    View findViewWithTag(String tag, boolean find);


    /**
     * 获取上下文
     */
    Context getContext();

    void refresh();

}
