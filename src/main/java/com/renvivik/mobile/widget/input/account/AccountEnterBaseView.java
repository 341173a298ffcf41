/*
 * Abstract account input (email or phone) that delays checking until typing pauses. Each text
 * report cancels every pending message on a main-looper Handler, hides the hint and icon at once
 * if the text is empty, and posts this Runnable 100 ms later. A subclass's run() then does the
 * actual check. applyAccountPadding keeps the right padding wide enough for the verify icon and
 * the hint text, and is called on size change. When registered as a lifecycle observer, ON_DESTROY
 * clears anything still pending.
 */
package com.renvivik.mobile.widget.input.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.renvivik.mobile.R;

import app.image.ResourceUtils;

import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;

/**
 * 电子邮箱或者手机号输入框
 */

public abstract class AccountEnterBaseView extends RelativeLayout implements LifecycleObserver, TextReadyListener, Runnable {
    /**
     * Public view fields are read and updated directly by subclasses such as AccountEnterView.
     */
    public AppCompatEditText accountEditText;
    public TextView hintTextView;
    public ImageView typeIconView;
    public ImageView verifyIconView;
    /**
     * Set through setTextWatcher; the subclass's run() forwards the checked text to it.
     */
    public TextReadyListener textReadyListener;
    /**
     * Bound to the main looper, so the posted run() executes on the UI thread; its queue holds
     * only this view's posts, which removeCallbacksAndMessages(null) clears.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public AccountEnterBaseView(Context context) {
        this(context, null);
    }

    /**
     * 封装参数初始化
     */
    public AccountEnterBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造init
     */
    public AccountEnterBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true places the inflated views under this layout so the lookups below
        // succeed.
        LayoutInflater.from(context).inflate(R.layout.user_login_account, this, true);
        accountEditText = findViewById(R.id.et_input_email);
        typeIconView = findViewById(R.id.account_type_iv);
        hintTextView = findViewById(R.id.hint_tv);
        verifyIconView = findViewById(R.id.iv_verify);
        // The hint text is fixed to the format error message; only its visibility changes later.
        hintTextView.setText(ResourceUtils.getString(R.string.error_format));
        // Makes this view the account field's TextReadyListener; the watcher object is not stored.
        new ClearableTextWatcher(accountEditText, (TextReadyListener) this);
    }

    /**
     * 计算控件宽度（含左右外边距），不可见时为0
     */
    private int measureWidthWithMargins(final View child) {
        int measureWidth = 0;
        // Requires RelativeLayout.LayoutParams on the child, otherwise a ClassCastException is
        // thrown.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
        // Only VISIBLE views count; INVISIBLE ones, as set in onTextReady, add 0 even though they
        // still take up layout space.
        if (child.getVisibility() == View.VISIBLE) {
            measureWidth = child.getWidth();
            if (layoutParams != null) {
                int value = layoutParams.rightMargin + layoutParams.leftMargin;
                measureWidth += value;
            }
        }
        return measureWidth;
    }

    /**
     * 处理PaddingRight
     */
    public void applyAccountPadding() {
        // Left, top and bottom keep their current values; only the right side is recalculated.
        int paddingLeft = accountEditText.getPaddingLeft();
        int value = ResourceUtils.getDimensionPixels(R.dimen.dp_10);
        // Example: if dp_10 resolves to 30 px, a visible icon takes 64 px and a visible hint takes
        // 120 px, the right padding is 214 px; with both hidden it is 30 px.
        int paddingRight = value + measureWidthWithMargins(verifyIconView) + measureWidthWithMargins(hintTextView);
        int paddingTop = accountEditText.getPaddingTop();
        int paddingBottom = accountEditText.getPaddingBottom();
        // Since three sides equal their current values, setPadding only runs when the right
        // padding changes, so the call after each check does not relayout needlessly.
        if (accountEditText.getPaddingLeft() != paddingLeft
                || accountEditText.getPaddingRight() != paddingRight
                || accountEditText.getPaddingTop() != paddingTop
                || accountEditText.getPaddingBottom() != paddingBottom) {
            accountEditText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public AppCompatEditText getAccountEditView() {
        return accountEditText;
    }


    /**
     * 获取输入框内容
     *
     * @return 输入框内容
     */
    public String getContentStr() {
        return accountEditText.getText().toString().trim();
    }

    public ImageView getTypeIconView() {
        return typeIconView;
    }

    /**
     * 生命周期管理方法
     *
     * @param owner
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        // Drops a pending run() so no check fires after destroy; this runs only if the view was
        // added as an observer to a Lifecycle.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 处理拦截绘制
     *
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyAccountPadding();
    }

    /**
     * 封装处理EditText
     *
     * @param text
     */
    public void setText(String text) {
        accountEditText.setText(text);
    }

    /**
     * 封装设置
     *
     * @param textReadyListener
     */
    public void setTextWatcher(TextReadyListener textReadyListener) {
        this.textReadyListener = textReadyListener;
    }

    /**
     * 封装处理输入框的检测
     */
    @Override
    public void onTextReady(String text) {
        // Debounce: typing "a", "ab", "abc" less than 100 ms apart cancels the earlier posts, so
        // only one run() happens, 100 ms after "abc".
        handler.removeCallbacksAndMessages(null);
        // Empty text hides both views at once; run() is still posted below and skips the icon
        // logic for empty content.
        if (TextUtils.isEmpty(text)) {
            hintTextView.setVisibility(INVISIBLE);
            verifyIconView.setVisibility(INVISIBLE);
        }
        // Posts this view as the Runnable, so the subclass's run() performs the check.
        handler.postDelayed(this, 100);
    }
}
