/*
 * A search box container that inflates its layout and wires the input field, mirror text view,
 * engine icon, cancel button and clear button. setPercent is the single driver of its look. It
 * forwards the percent to every child, interpolates this view's background, stroke, corner radius,
 * margins and height, and onDraw paints the rounded box from those values. Start values come from
 * setStartValues; the constructor sets start equal to end. The cancel button and the keyboard
 * search action go to the SearchCallback: empty text means back, any other text means search. Text
 * changes come back through onTextReady.
 */
package com.renvivik.mobile.widget.broswer.search.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.utils.ColorUtils;

import search.SearchCallback;

import app.image.ResourceUtils;

import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;

//搜索框
public class BrowserSearchContainerView extends RelativeLayout implements TextReadyListener, View.OnClickListener {
    public BrowserSearchEditView searchEdit;
    public BrowserSearchTextView textView;
    private BrowserSearchEngineView searchEngineView;//搜索引擎
    private BrowserSearchCancelTextView cancelTextView;//取消文本
    private BrowserSearchDelImageView delIvButton;//清除按钮

    private int marginLeftStart = 0;  //左边距始
    private int marginRightStart = 0; //右边距始
    private int marginBottomStart = 0; //下边距始
    private int marginTopStart = 0; //上边距始
    private int heightStart = 0;//开始高度
    /**
     * Current interpolated values read by onDraw; they are written only in setPercent, so they
     * stay 0 until it first runs.
     */
    private int backgroundColor;//整体背景色
    private int strokeColor;
    private int cornerRadius;//圆弧
    private int strokeWidth;//边框大小
    private int backgroundColorStart = 16777215;//整体背景色
    private int strokeColorStart = 16777215;
    private int cornerRadiusStart = 0;//圆弧
    private int strokeWidthStart = 0;//边框大小

    private int marginRightEnd;//右边距终
    private int marginLeftEnd;//左边距终
    private int marginTopEnd;
    public int marginBottomEnd;//下边距终
    private int heightEnd = 0;//结束高度

    private int strokeColorEnd;
    private int backgroundColorEnd;//整体背景色
    private int strokeWidthEnd;//边框大小
    private int cornerRadiusEnd;
    private SearchCallback textWatcher;
    /**
     * Last percent applied, returned by getPercent.
     */
    private float percent;

    public BrowserSearchContainerView(Context context) {
        this(context, null);
    }

    public BrowserSearchContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowserSearchContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the children become part of this view and the findViewById
        // calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.browser_search_edit_layout, this, true);
        searchEdit = this.findViewById(R.id.edit_view);
        textView = this.findViewById(R.id.text_view);
        searchEngineView = this.findViewById(R.id.search_engine_view);
        cancelTextView = this.findViewById(R.id.cancel_button);
        delIvButton = this.findViewById(R.id.del_iv_button);

        // Passes this as the TextReadyListener, so onTextReady can be called from the watcher; the
        // watcher instance itself is not kept here.
        new ClearableTextWatcher(searchEdit, delIvButton, this);
        cancelTextView.setOnClickListener(this);
        searchEdit.setVisibility(VISIBLE);
        textView.setVisibility(GONE);

        // Start and end are set equal, so setPercent changes nothing visible here until
        // setStartValues gives new start values.
        this.heightEnd = this.heightStart = context.getResources().getDimensionPixelSize(R.dimen.dp_48);
        this.marginLeftStart = this.marginLeftEnd = this.marginRightEnd = this.marginRightStart = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
        this.marginTopStart = this.marginTopEnd = this.marginBottomEnd = this.marginBottomStart = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        this.strokeColorEnd = this.strokeColorStart = ResourceUtils.getColor(R.color.color_back_1c1c);
        this.backgroundColorEnd = this.backgroundColorStart = ResourceUtils.getColor(R.color.white);
        this.strokeWidthEnd = this.strokeWidthStart = context.getResources().getDimensionPixelSize(R.dimen.dp_2);
        this.cornerRadiusEnd = this.cornerRadiusStart = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        // Setting a background, even a transparent one, makes this ViewGroup run onDraw, which
        // paints the rounded box.
        setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        searchEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Keyboard search with non-blank text reuses the cancel-button click path, which then
        // calls onSearch; returning false leaves the action unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                onClick(cancelTextView);
            }
        }
        return false;
    }

    /**
     * Skips work when the width is unchanged. Left padding is the engine view's width and
     * horizontal margins plus the clear button's left padding; right padding is the cancel and
     * clear buttons' widths. Example: 72 + 14 + (20 + 0) gives 106 px on the left. Both text views
     * get the same padding so they line up.
     */
    private void updateEditPadding(int width, int oldWidth) {
        if (width == oldWidth) {
            return;
        }
        int paddingStart = searchEngineView.getWidth() + delIvButton.getPaddingLeft();
        // This cast requires the engine view to sit in RelativeLayout params, as the inflated
        // layout provides.
        RelativeLayout.LayoutParams lp = (LayoutParams) searchEngineView.getLayoutParams();
        paddingStart += (lp.leftMargin + lp.rightMargin);
        int paddingTop = searchEdit.getPaddingTop();
        int paddingBottom = searchEdit.getPaddingBottom();
        int paddingEnd = cancelTextView.getWidth() + delIvButton.getWidth();
        searchEdit.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        textView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    public void applyMarginPercent(float percent) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Does nothing until this view has layout params, for example before it is attached.
        if (params == null) return;

        // Each value is start + (end - start) * percent, truncated; for example, top margin 0 to
        // 30 at 0.5 gives 15.
        int newMarginLeft = (int) (marginLeftStart + (marginLeftEnd - marginLeftStart) * percent);
        int newMarginRight = (int) (marginRightStart + (marginRightEnd - marginRightStart) * percent);
        int newMarginTop = (int) (marginTopStart + (marginTopEnd - marginTopStart) * percent);
        int newMarginBottom = (int) (marginBottomStart + (marginBottomEnd - marginBottomStart) * percent);
        params.height = (int) (heightStart + (heightEnd - heightStart) * percent);
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).setMargins(newMarginLeft, newMarginTop, newMarginRight, newMarginBottom);
        }
        setLayoutParams(params);
    }

    /**
     * Only stores values, with bottom margin given before top; the next setPercent applies them.
     */
    public void setStartValues(int startHeight,
                               int startMarginLeft, int startMarginRight, int startMarginBottom, int startMarginTop,
                               int startBackgroundColor, int startCornerRadius,
                               int startStrokeColor, int startStrokeWidth) {
        this.heightStart = startHeight;
        this.marginLeftStart = startMarginLeft;
        this.marginRightStart = startMarginRight;
        this.marginBottomStart = startMarginBottom;
        this.marginTopStart = startMarginTop;
        this.backgroundColorStart = startBackgroundColor;
        this.cornerRadiusStart = startCornerRadius;
        this.strokeColorStart = startStrokeColor;
        this.strokeWidthStart = startStrokeWidth;
    }

    public BrowserSearchCancelTextView getCancelTextView() {
        return cancelTextView;
    }

    public BrowserSearchDelImageView getDelIvButton() {
        return delIvButton;
    }

    public int getEndMarginBottom() {
        return marginBottomEnd;
    }

    public float getPercent() {
        return percent;
    }

    public BrowserSearchEditView getSearchEdit() {
        return searchEdit;
    }

    public BrowserSearchEngineView getSearchEngineIv() {
        return searchEngineView;
    }

    public int getStartMarginTop() {
        return marginTopStart;
    }

    public String getText() {
        return searchEdit.getText().toString();
    }

    public BrowserSearchTextView getTextView() {
        return textView;
    }

    public void updateButtonLabels() {
        // Uses the untrimmed text, so whitespace-only input shows the search label, while onClick
        // trims it and treats it as empty.
        String content = getText();
        String cancel = ResourceUtils.getString(R.string.cancel);
        String search = ResourceUtils.getString(R.string.search);
        textView.setText(content);
        cancelTextView.setText(TextUtils.isEmpty(content) ? cancel : search);
    }

    @Override
    public void onClick(View v) {
        // Without a callback, clicks are ignored.
        if (textWatcher == null) {
            return;
        }

        String content = searchEdit.getText().toString().trim();
        // Only the cancel button is handled; an empty trimmed text means back, and anything else
        // is searched as trimmed.
        if (v.getId() == R.id.cancel_button) {
            if (TextUtils.isEmpty(content)) {
                this.textWatcher.onBackPressed();
            } else {
                this.textWatcher.onSearch(content);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Children draw after onDraw, so the box painted here stays behind them.
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(this.backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, this.cornerRadius, this.cornerRadius, paint);

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(this.strokeColor);
        paint2.setStrokeWidth(this.strokeWidth);
        paint2.setStyle(Paint.Style.STROKE);
        // The stroke rectangle is inset by half the stroke width so the whole line stays inside
        // the bounds, and the radius shrinks by the same amount. For example, stroke 6 and radius
        // 48 give an inset of 3 and a radius of 45.
        RectF rectF2 = new RectF(this.strokeWidth / 2, this.strokeWidth / 2, getWidth() - this.strokeWidth / 2, getHeight() - this.strokeWidth / 2);
        canvas.drawRoundRect(rectF2, this.cornerRadius - this.strokeWidth / 2, this.cornerRadius - this.strokeWidth / 2, paint2);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so that child widths are laid out before updateEditPadding reads them.
        post(() -> updateEditPadding(w, oldw));
    }

    public void setCurrentEngine(EngineAllMode data) {
        searchEngineView.setCurrentEngine(data);
    }

    /**
     * 0-1
     * 0代表开始状态
     * 1代表结束状态
     *
     * @param percent 进度
     */
    public void setPercent(float percent) {
        // Children update first, then this view's own drawing values, then margins and height
        // through applyMarginPercent, which calls setLayoutParams.
        this.percent = percent;
        // 输入框字体等
        searchEdit.setPercent(percent);
        textView.setPercent(percent);
        searchEngineView.setPercent(percent);
        cancelTextView.setPercent(percent);
        delIvButton.setPercent(percent);
        //背景色
        this.backgroundColor = ColorUtils.blendColors(percent, this.backgroundColorStart, this.backgroundColorEnd);
        //边框色
        this.strokeColor = ColorUtils.blendColors(percent, this.strokeColorStart, this.strokeColorEnd);
        // 边框圆弧
        this.cornerRadius = (int) (this.cornerRadiusStart + (this.cornerRadiusEnd - this.cornerRadiusStart) * percent);
        // 边框大小
        this.strokeWidth = (int) (this.strokeWidthStart + (this.strokeWidthEnd - this.strokeWidthStart) * percent);

        applyMarginPercent(percent);
    }

    public void setStartMarginTop(int marginTopStart) {
        // Changes only the top start margin; it takes effect on the next setPercent.
        this.marginTopStart = marginTopStart;
    }

    public void setTextWatcher(SearchCallback textWatcher) {
        this.textWatcher = textWatcher;
    }

    @Override
    public void onTextReady(String content) {
        if (this.textWatcher != null) {
            this.textWatcher.onTextReady(content);
        }
        // Labels update whether or not a callback is set.
        updateButtonLabels();
    }
}
