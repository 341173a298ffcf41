/*
 * The bottom bar shown on a web page. It holds a progress bar, a title, and home, script, setting
 * and window-count buttons. The constructor inflates the layout, finds the views and wires the
 * clicks. It then calls resetNaviDialog, which makes a new dialog and calls refreshLayout to size
 * the four buttons and show them. Home closes every child of the top page in reverse order.
 * Setting opens the navigation dialog only when the top child hosts a web view. Script shows the
 * script dialog.
 */
package com.renvivik.mobile.widget.broswer.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.renvivik.mobile.R;
import com.renvivik.mobile.dialog.browser.script.ScriptIndexDialog;
import com.renvivik.mobile.ui.browser.BrowserPageFragment;

import app.browser2.PageStack;
import app.image.ResourceUtils;

import ui.fragment.BrowserChildFragment;
import webview.WebViewHost;

import java.util.ArrayList;
import java.util.List;

public class BottomBrowserView extends BottomBase2View {
    private BottomBrowserProgress progressBar;
    private BottomTitleTextView titleTextView;
    private View homeButton;
    private View scriptButton;
    private View settingButton;
    private BottomWindowNumView windowButton;


    /**
     * This field initializer runs after the BottomBase2View constructor returns, so getContext is
     * already set.
     */
    private ScriptIndexDialog scriptDialog=new ScriptIndexDialog(getContext());
    public BottomBrowserView(Context context){
        this(context,null);
    }
    public BottomBrowserView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BottomBrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.browser_bottom_browser_layout,this,true);
        progressBar=(BottomBrowserProgress) findViewById(R.id.web_progress_bar);
        titleTextView=(BottomTitleTextView)findViewById(R.id.title_tv);
        homeButton=findViewById(R.id.home_button);
        scriptButton=findViewById(R.id.script);
        settingButton=findViewById(R.id.setting);
        windowButton=findViewById(R.id.windowNum);


        setMultiNumber(windowButton);
        settingButton.setOnClickListener(this::onSettingClick);
        homeButton.setOnClickListener(BottomBrowserView::onHomeClick);
        scriptButton.setOnClickListener(this::onScriptClick);
        // This must come after the view lookups, because refreshLayout dereferences titleTextView
        // and the buttons. It also replaces the dialog made by the base constructor.
        resetNaviDialog(context);
    }


    /**
     * When the top child is not a WebViewHost, the click does nothing.
     */
    private void onSettingClick(View view){
        BrowserChildFragment childFragment=PageStack.getInstance().getTopChild();
        if(childFragment instanceof WebViewHost){
            naviDialog.showWithUrl(((WebViewHost) childFragment).getUrl());
        }
    }
    // removes every child of the top page, starting with the last one
    private static void onHomeClick(View view){
        // The reversed copy is built in full before any closeChild call, so the closing loop walks
        // its own list rather than the one getChildren returned. For children [a, b, c], target is
        // [c, b, a]. Each close passes false as the third argument.
        BrowserPageFragment topPage=PageStack.getInstance().getTopPage();
        List<BrowserChildFragment> children= PageStack.getInstance().getChildren(topPage);
        List<BrowserChildFragment> target=new ArrayList<>();
        for(int i=children.size()-1;i<children.size() && i>=0;i--){
            target.add(children.get(i));
        }
        for(BrowserChildFragment fragment:target){
            PageStack.getInstance().closeChild(topPage,fragment,false);
        }
    }

    private void onScriptClick(View view){
        scriptDialog.show();
    }

    @Override
    public void refreshLayout() {
        int iconSize= ResourceUtils.getDimenPx(R.dimen.dp_28);
        int dp10= ResourceUtils.getDimenPx(R.dimen.dp_10);
        // Side paddings are given in dp10 units as left and right. Home uses 2 and 1, window 1 and
        // 3, script 3 and 1, setting 1 and 2. With dp10 at 30px and the icon at 84px, home is
        // 84+60+30=174px wide.
        setButtonLayout(homeButton,iconSize,dp10*2,dp10);
        setButtonLayout(windowButton,iconSize,dp10,dp10*3);
        setButtonLayout(scriptButton,iconSize,dp10*3,dp10);
        setButtonLayout(settingButton,iconSize,dp10,dp10*2);
        titleTextView.setVisibility(VISIBLE);
        settingButton.setVisibility(VISIBLE);
        scriptButton.setVisibility(VISIBLE);
        windowButton.setVisibility(VISIBLE);
        homeButton.setVisibility(VISIBLE);
        if(windowButton!=null){
            // The pixel size is passed on as is, because BottomWindowNumView.setTextSize sets the
            // paint size in pixels.
            windowButton.setTextSize(ResourceUtils.getDimenPx(R.dimen.sp_13));
        }
    }

    public View getHomeButton() {
        return homeButton;
    }

    public BottomBrowserProgress getProgressBar() {
        return progressBar;
    }

    public View getScriptButton() {
        return scriptButton;
    }

    public View getSettingButton() {
        return settingButton;
    }

    public BottomTitleTextView getTitleTextView() {
        return titleTextView;
    }

    public BottomWindowNumView getWindowButton() {
        return windowButton;
    }
}
