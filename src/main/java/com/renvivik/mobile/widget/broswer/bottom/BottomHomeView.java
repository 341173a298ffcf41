/*
 * The home-page bottom bar, with window-count, more and setting buttons. refreshLayout gives each
 * button the icon width plus twice dp22 on each side. The setting button always opens the
 * navigation dialog on the app URL, with the dialog's add-web-URL option turned off. The
 * window-count click comes from the base class. The more button gets no listener here and is
 * exposed through getMoreButton.
 */
package com.renvivik.mobile.widget.broswer.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.renvivik.mobile.R;

import app.constants2.ApiUrls;
import app.image.ResourceUtils;

public class BottomHomeView extends BottomBase2View {
    private BottomWindowNumView windowButton;
    private ImageView moreButton;
    private ImageView settingButton;


    public BottomHomeView(Context context){
        this(context,null);
    }

    public BottomHomeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BottomHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.browser_bottom_home_layout,this,true);

        windowButton=findViewById(R.id.windowNum);
        moreButton=findViewById(R.id.more_button);
        settingButton=findViewById(R.id.setting);
        // This sets the flag on the dialog from the base constructor. resetNaviDialog below
        // replaces that dialog, and the override sets the flag again on the new one.
        naviDialog.setAddWebUrl(false);
        settingButton.setOnClickListener(this::onSettingClick);
        setMultiNumber(windowButton);
        resetNaviDialog(context);
    }

    @Override
    public void resetNaviDialog(Context context) {
        super.resetNaviDialog(context);
        naviDialog.setAddWebUrl(false);
    }

    private void onSettingClick(View view){
        naviDialog.showWithUrl(ApiUrls.getAppUrl());
    }

    @Override
    public void refreshLayout() {
        int iconSize= ResourceUtils.getDimenPx(R.dimen.dp_28);
        int dp22= ResourceUtils.getDimenPx(R.dimen.dp_22);
        // Each button is iconSize plus 4×dp22 wide. For example, 84px plus 4×66px gives 348px.
        setButtonLayout(windowButton,iconSize,dp22*2,dp22*2);
        setButtonLayout(moreButton,iconSize,dp22*2,dp22*2);
        setButtonLayout(settingButton,iconSize,dp22*2,dp22*2);
        if(windowButton!=null){
            windowButton.setTextSize(ResourceUtils.getDimenPx(R.dimen.sp_13));
        }
    }

    public ImageView getMoreButton() {
        return moreButton;
    }

    public ImageView getSettingButton() {
        return settingButton;
    }

    public BottomWindowNumView getWindowButton() {
        return windowButton;
    }
}
