/*
 * An abstract bottom toolbar that subclasses fill with their own buttons and lay out in
 * refreshLayout. It registers with the default EventBus when built and unregisters on the
 * ON_DESTROY lifecycle event, and it refreshes its navigation dialog's user header on each
 * UserMode event. refreshLayout runs again, posted, after the width changes, and again whenever
 * resetNaviDialog swaps in a new dialog. setButtonLayout gives one button the icon width plus its
 * side padding and centres the icon vertically.
 */
package com.renvivik.mobile.widget.broswer.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.dialog.navi.NaviDialog;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.mobile.widget.broswer.tint.BrowserTintRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BottomBase2View extends BrowserTintRelativeLayout implements LifecycleObserver {
    private BrowserAct browser;
    public NaviDialog naviDialog;

    public BottomBase2View(Context context){
        this(context,null);
    }

    public BottomBase2View(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * EventBus registration happens here and is undone only by onDestroy, so the view must also be
     * observing a lifecycle. browser stays null when the context is not a BrowserAct, and then a
     * window-number click does nothing.
     */
    public BottomBase2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EventBus.getDefault().register(this);
        if(context instanceof BrowserAct){
            this.browser= (BrowserAct)context;
        }
        naviDialog= new NaviDialog(context);
    }
    /**
     * A change of height alone keeps the width the same and skips the relayout.
     */
    private void onWidthChanged(int w, int oldW){
        if(w==oldW){
            return;
        }
        refreshLayout();
    }
    public abstract void refreshLayout();

    private void onWindowNumClick(View view){
        if(browser!=null){
            browser.resetWindowView();
        }
    }

    @Subscribe
    public void onUserModeChanged(UserMode userMode){
        if(naviDialog!=null){
            naviDialog.updateUserHeader();
        }
    }
    /**
     * Subclasses call this at the end of their constructors, once their views are found. The old
     * dialog is dismissed before it is replaced, and then refreshLayout places the buttons.
     */
    public void resetNaviDialog(Context context){
        if(naviDialog!=null){
            naviDialog.dismiss();
        }
        naviDialog=new NaviDialog(context);
        refreshLayout();
    }

    /**
     * The view's existing params are cast to RelativeLayout.LayoutParams, so it must sit in a
     * RelativeLayout. For example, with height 56, no vertical padding, size 28, left 20 and right
     * 10, heightMargin is (56-28)/2=14 and the width is 28+20+10=58.
     */
    public void setButtonLayout(View view,int size, int paddingLeft, int paddingRight){
        if(view==null){
            return;
        }
        // vertical padding that centers an icon of the given size
        int heightMargin= (getHeight()-getPaddingTop()-getPaddingBottom()-size)/2;
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width=size+paddingLeft+paddingRight;
        params.height= ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
        view.setPadding(paddingLeft,heightMargin,paddingRight,heightMargin);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner){
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posting runs the relayout after the current layout pass, so getHeight in setButtonLayout
        // already holds the new size.
        post(() -> onWidthChanged(w,oldw));
    }
    /**
     * The click goes to browser.resetWindowView through onWindowNumClick.
     */
    public void setMultiNumber(View view){
        view.setOnClickListener(view1 -> onWindowNumClick(view1));
    }
}
