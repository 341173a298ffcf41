/*
 * The window-switcher bottom bar, built on the four-slot layout of BottomBaseView. Its own layout,
 * with back, add and delete-all views, is inflated before the base views, and it hides the base's
 * window count, setting button and top line. The layout hooks are overridden: the left slot places
 * the back button, the middle span places the add button, and the right-slot hook sizes the
 * delete-all icon and its label. Any click routed to this view's onClick expands the delete-all
 * label with a 200 ms padding and width animation.
 */
package com.renvivik.mobile.widget.broswer.bottom;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.anim.ViewAnimHelper;

import app.image.ResourceUtils;

public class BottomWindowView extends BottomBaseView {
    private ImageView addButton;
    private ImageView backButton;
    private ImageView delAllButton;
    private TextView delAllTextView;

    /**
     * Like the other initializers, this is assigned only after the BottomBaseView constructor
     * returns, which is after initViews has run.
     */
    private long animDuration=200;
    private int buttonPadding;
    private int textRightPadding;

    public BottomWindowView(Context context){
        this(context,null);
    }

    public BottomWindowView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BottomWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews(Context context) {
        // This method runs inside the base constructor, before this class's field initializers.
        // buttonPadding is assigned here so the layout hooks can read it.
        buttonPadding=ResourceUtils.getDimenPx(R.dimen.dp_2);
        LayoutInflater.from(context).inflate(R.layout.browser_bottom_window_layout,this,true);
        backButton=(ImageView)findViewById(R.id.back_iv_button);
        addButton=(ImageView)findViewById(R.id.add_iv_button);
        delAllButton=(ImageView)findViewById(R.id.del_all_iv);
        delAllTextView=(TextView)findViewById(R.id.del_all_tv);
        // The base inflates its own layout into the same parent after this one and builds the
        // NaviDialog. The base views it adds are then hidden.
        super.initViews(context);
        getWindowNum().setVisibility(GONE);
        getSetting().setVisibility(GONE);
        // onClick is overridden without checking the id. Every view that uses this as its
        // listener, including windowNum wired in the base initViews, starts the delete-all
        // animation.
        delAllButton.setOnClickListener(this);
        getTopLineView().setVisibility(GONE);
    }

    public ImageView getAddIvButton() {
        return addButton;
    }

    public ImageView getBackIvButton() {
        return backButton;
    }

    public TextView getDelTvButton() {
        return delAllTextView;
    }

    @Override
    public void layoutBackButton(RelativeLayout.LayoutParams params, int buttonSize, int paddingSize) {
        // The padding is paddingSize minus buttonPadding on all four sides, and buttonSize is not
        // used. With paddingSize 42 and buttonPadding 6, each side is 36, which makes the icon
        // area 12px larger than the 84px icon.
        backButton.setPadding(paddingSize - buttonPadding, paddingSize - buttonPadding,
                paddingSize - buttonPadding, paddingSize - buttonPadding);
        backButton.setLayoutParams(params);
        backButton.setVisibility(VISIBLE);
    }

    @Override
    public void layoutAddButton(RelativeLayout.LayoutParams params, int buttonSize, int paddingSize) {
        addButton.setLayoutParams(params);
        addButton.setPadding(paddingSize - buttonPadding, paddingSize - buttonPadding,
                paddingSize - buttonPadding, paddingSize - buttonPadding);
        addButton.setVisibility(VISIBLE);
    }

    @Override
    public void layoutSetting(RelativeLayout.LayoutParams params, int buttonSize, int paddingSize) {
        // The slot's side margin is stored because layoutDelAllText and showDelAllAnimation both
        // size the label from it.
        textRightPadding=buttonSize;
        delAllTextView.setPadding(delAllButton.getPaddingLeft(),delAllButton.getPaddingTop(),
                buttonSize,delAllButton.getPaddingRight());
        int leftRightPadding=ResourceUtils.getDimenPx(R.dimen.dp_7);
        // The icon width is dp_28 minus twice dp_2, which is 24dp, and the full width adds 7dp on
        // each side, which is 38dp. MATCH_PARENT height keeps it at the bar's full height.
        int delAllWidth=getResources().getDimensionPixelSize(R.dimen.dp_28)-buttonPadding*2;
        RelativeLayout.LayoutParams params1=(RelativeLayout.LayoutParams)delAllButton.getLayoutParams();
        params1.width=delAllWidth+leftRightPadding*2;
        params1.height=ViewGroup.LayoutParams.MATCH_PARENT;
        delAllButton.setLayoutParams(params1);
        delAllButton.setPadding(leftRightPadding,delAllButton.getPaddingTop()
                ,leftRightPadding,delAllButton.getPaddingBottom());
        delAllButton.setVisibility(VISIBLE);
        layoutDelAllText();
    }

    public void layoutDelAllText(){
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)delAllTextView.getLayoutParams();
        int leftRightPadding=ResourceUtils.getDimenPx(R.dimen.dp_7);
        // The label is textRightPadding minus 7dp wide, and all of that width is right padding, so
        // it has no room for text. It stays invisible until the animation widens it.
        params.width=textRightPadding-leftRightPadding;
        delAllTextView.setPadding(0,0,params.width,0);
        delAllTextView.setLayoutParams(params);
        delAllTextView.setVisibility(INVISIBLE);

    }


    @Override
    public void onClick(View view) {
        showDelAllAnimation();
    }

    // animates the right padding and width of the "delete all" label
    private void showDelAllAnimation(){
        // The label must be visible before its width and padding are animated.
        delAllTextView.setVisibility(VISIBLE);
        AnimatorSet set= ViewAnimHelper.createSet(animDuration);
        AnimatorSet.Builder builder=ViewAnimHelper.playProgress(set);
        ViewAnimHelper.animatePaddingRight(builder,textRightPadding,delAllTextView);
        String alldelText=ResourceUtils.getString(R.string.all_delete);
        // The target width is the measured delete-all string plus textRightPadding, so the text
        // fits to the left of the padding. A 120px string with a 93px padding gives 213px.
        ViewAnimHelper.animateWidth(builder,(int)delAllTextView.getPaint().measureText(alldelText)+textRightPadding,delAllTextView);
        set.start();
    }
}
