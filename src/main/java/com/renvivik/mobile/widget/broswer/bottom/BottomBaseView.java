/*
 * A bottom bar split into four equal slots across its inner width. The window-count view goes in
 * the first slot and the setting button in the fourth. The middle two-slot span goes to
 * layoutAddButton, which does nothing here. Subclasses change the content by overriding initViews
 * and the layout hooks. A setting click opens the navigation dialog on the top child's URL when
 * that child hosts a web view, or on the app URL otherwise. A window-count click asks the hosting
 * BrowserAct to reset its window view. EventBus registration made in the constructor is released
 * on ON_DESTROY.
 */
package com.renvivik.mobile.widget.broswer.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.dialog.navi.NaviDialog;
import com.renvivik.mobile.ui.browser.BrowserAct;
import com.renvivik.mobile.widget.broswer.tint.BrowserTintImageView;
import com.renvivik.mobile.widget.broswer.tint.BrowserTintRelativeLayout;

import app.browser2.PageStack;
import app.constants2.ApiUrls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.fragment.BrowserChildFragment;
import webview.WebViewHost;

public class BottomBaseView extends BrowserTintRelativeLayout implements View.OnClickListener,LifecycleObserver{
    /**
     * This is the divisor in updateSizes: every slot is one quarter of the inner width.
     */
    public final int buttonCount=4;
    private BrowserTintImageView setting;
    private BottomWindowNumView windowNum;
    private View topLineView;
    private BrowserAct browser;
    public NaviDialog naviDialog;
    public BottomBaseView(Context context){
        this(context,null);
    }
    public BottomBaseView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public BottomBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews runs inside this constructor, so an override in a subclass executes before
        // that subclass's own field initializers are applied.
        initViews(context);
        EventBus.getDefault().register(this);
        if(context instanceof BrowserAct){
            this.browser= (BrowserAct)context;
        }
    }

    /**
     * The layout is inflated into this view with attach set to true. A second call needs
     * removeAllViews first, as rebuild does, or the children are added twice. Each call also
     * creates a new NaviDialog.
     */
    public void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.browser_bottom_base_layout,this,true);
        setting=findViewById(R.id.setting);
        windowNum=findViewById(R.id.windowNum);
        topLineView=findViewById(R.id.top_line_view);

        naviDialog=new NaviDialog(getContext());
        windowNum.setOnClickListener(this);
        getSetting().setOnClickListener(this::onSettingClick);
    }

    @Subscribe
    public void onUserModeChanged(UserMode userMode){
        if(naviDialog!=null){
            naviDialog.updateUserHeader();
        }
    }
    public BrowserTintImageView getSetting() {
        return setting;
    }

    public View getTopLineView() {
        return topLineView;
    }

    public BottomWindowNumView getWindowNum() {
        return windowNum;
    }

    /**
     * After clearing and re-inflating, it lays the slots out again at once instead of waiting for
     * a size change.
     */
    public void rebuild(Context context){
        removeAllViews();
        initViews(context);
        updateSizes();
    }

    /**
     * This is the hook for the middle span. It gets the params built by setMiddleSize, and
     * subclasses place their own button with it.
     */
    public void layoutAddButton(RelativeLayout.LayoutParams params, int buttonSize, int paddingSize){

    }

    /**
     * The left slot holds the window-count view: buttonSize is the horizontal padding and
     * paddingSize the vertical padding.
     */
    public void layoutBackButton(RelativeLayout.LayoutParams params,int buttonSize, int paddingSize){
        windowNum.setLayoutParams(params);
        windowNum.setPadding(buttonSize,paddingSize,buttonSize,paddingSize);
        windowNum.setVisibility(VISIBLE);
    }

    public void layoutSetting(RelativeLayout.LayoutParams params, int buttonSize, int paddingSize){
        setting.setLayoutParams(params);
        setting.setPadding(buttonSize,paddingSize,buttonSize,paddingSize);
        setting.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.windowNum){
            if(browser!=null){
                browser.resetWindowView();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner){
        EventBus.getDefault().unregister(this);
    }

    private void onWidthChanged(int w,int oldW){
        if(w==oldW){
            return;
        }
        updateSizes();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(() -> onWidthChanged(w,oldw));
    }
    /**
     * Suppose the slot is 270px wide, the icon (dp_28) is 84px and the inner height is 168px. Then
     * buttonSize is (270-84)/2=93 and paddingSize is (168-84)/2=42, which centres the icon in the
     * slot.
     */
    public void setLeftSize(int size){
        int ivButtonSize = getResources().getDimensionPixelSize(R.dimen.dp_28);
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int buttonSize = (size - ivButtonSize) / 2;//按钮左右边距
        int paddingSize = (viewHeight - ivButtonSize) / 2;//按钮上下边距
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutBackButton(params,buttonSize, paddingSize);
    }

    public void setMiddleSize(int size){
        int ivButtonSize = getResources().getDimensionPixelSize(R.dimen.dp_28);
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // size here is two slots. With 540px and an 84px icon, buttonSize is (540-84)/4=114, and
        // each margin is 270+114=384.
        int buttonSize = (size - ivButtonSize) / 4;
        int paddingSize = (viewHeight - ivButtonSize) / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = (size/2) + buttonSize;
        params.rightMargin = params.leftMargin;
        layoutAddButton(params,buttonSize,paddingSize);
    }

    public void setRightSize(int size){
        int ivButtonSize = getResources().getDimensionPixelSize(R.dimen.dp_28);
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int buttonSize = (size - ivButtonSize) / 2;
        int paddingSize = (viewHeight - ivButtonSize) / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
        // A margin of three slot widths puts this slot in the fourth column, since the params
        // carry no alignment rule.
        params.leftMargin = size*3;
        layoutSetting(params,buttonSize,paddingSize);
    }
    private void updateSizes(){
        // Integer division drops the remainder pixels. For example, an inner width of 1081 gives
        // slots of 270 and leaves 1px unused.
        int size = (getWidth() - getPaddingLeft() - getPaddingRight())/buttonCount;
        setLeftSize(size);
        setRightSize(size);
        setMiddleSize(size*2);
    }

    /**
     * PageStack decides which URL the dialog opens with. A WebViewHost child gives its current
     * URL, and anything else falls back to the app URL.
     */
    private void onSettingClick(View view){
        BrowserChildFragment childFragment= PageStack.getInstance().getTopChild();
        if(childFragment instanceof WebViewHost){
            naviDialog.showWithUrl(((WebViewHost) childFragment).getUrl());
        }else{
            naviDialog.showWithUrl(ApiUrls.getAppUrl());
        }
    }
}
