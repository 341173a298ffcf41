/*
 * Adds a per-item popup menu to the engine list. bindViews builds one EngineCustomPop with this
 * fragment as its action listener, and a click on a row's more button moves that popup to the
 * button with the row's data.
 */
package com.renvivik.mobile.ui.browser.engine.base;

import android.os.Bundle;
import android.view.View;

import popup.EngineCustomPop;
import popup.PopActionListener;

import app.ui.ItemClickHelper;

import com.renvivik.mobile.R;

public abstract class BaseEngineMenuFragment<T> extends BaseEngineListFragment<T> implements PopActionListener<T> {

    private EngineCustomPop<T> moreMenu;

    @Override
    public void bindViews(Bundle savedInstanceState, View parent) {
        super.bindViews(savedInstanceState, parent);
        moreMenu = new EngineCustomPop<>(getContext(), this);
    }

    @Override
    public boolean onItemClick(View view, T data, int position) {
        if (view.getId() == R.id.more_iv_button) {
            // Closing first so a menu already open for another row is not left showing when it is
            // reopened.
            moreMenu.dismiss();
            moreMenu.showAt(view, data);
        }
        // Every click, the more button included, still goes on to ItemClickHelper.
        return ItemClickHelper.handleItemClick(this, view, data, position);
    }

}
