/*
 * Compound password field: inflates a layout holding an input and a verify icon, and registers
 * itself as the input's TextReadyListener. On each text report, onTextReady shows or hides the
 * warning icon and then forwards the text to an optional outside listener. The check is a minimum
 * length of 6 unless a confirm field has been set, in which case both trimmed contents must match.
 * onSizeChanged widens the right padding so typed text stops short of the icon.
 */
package com.renvivik.mobile.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvivik.mobile.R;

import androidx.annotation.Nullable;

import app.image.ResourceUtils;

import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;

/**
 * 密码输入框
 */
public class PassWordEditTextView extends RelativeLayout implements TextReadyListener {
    /**
     * Outside listener that receives the text after the icon is updated; when null, nothing is
     * forwarded.
     */
    private TextReadyListener textWatcher;
    private AppCompatEditText passwordEditText;
    private ImageView verifyIcon;
    /**
     * When non-null, onTextReady checks that the two fields match instead of checking the length.
     */
    private AppCompatEditText confirmEditText;

    public PassWordEditTextView(Context context) {
        this(context, null);
    }

    /**
     * 封装参数初始化
     */
    public PassWordEditTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造PassWordEditTextView
     */
    public PassWordEditTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes the inflated views children of this layout, so the findViewById
        // lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.user_login_password_setting, this, true);
        passwordEditText = findViewById(R.id.et_enter_pass);
        verifyIcon = findViewById(R.id.iv_verify);
        passwordEditText.setHint(ResourceUtils.getString(R.string.input_password));
        // Makes this view the password field's TextReadyListener; the watcher object is not kept
        // in a field.
        new ClearableTextWatcher(passwordEditText, (TextReadyListener) this);
    }

    /**
     * 计算控件宽度（含左右外边距），不可见时为0
     */
    private int measureWidthWithMargins(final View child) {
        int measureWidth = 0;
        // The cast requires RelativeLayout.LayoutParams on the child, otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
        // Only VISIBLE counts, so GONE and INVISIBLE both give 0. Example: width 48 px with
        // margins 8 and 8 gives 64; before the first layout getWidth() is 0.
        if (child.getVisibility() == View.VISIBLE) {
            measureWidth = child.getWidth();
            if (layoutParams != null) {
                int v = layoutParams.rightMargin + layoutParams.leftMargin;
                measureWidth += v;
            }
        }
        return measureWidth;
    }

    /**
     * 封装处理PaddingRight
     */
    private void applyPasswordPadding() {
        int paddingLeft = ResourceUtils.getDimensionPixels(R.dimen.dp_16);
        // Example: if dp_16 resolves to 48 px and a visible icon takes 64 px, the right padding is
        // 112 px and the left padding is 48 px.
        int paddingRight = paddingLeft + measureWidthWithMargins(verifyIcon);
        int paddingTop = passwordEditText.getPaddingTop();
        int paddingBottom = passwordEditText.getPaddingBottom();
        // Top and bottom padding are kept; the padding is set on every call with no check for
        // change.
        passwordEditText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * A non-null field switches the hint to the re-enter prompt; setting null later restores the
     * length check in onTextReady but keeps that hint.
     */
    public void setConfirmEditText(AppCompatEditText confirmEditText) {
        this.confirmEditText = confirmEditText;
        if (this.confirmEditText != null) {
            this.passwordEditText.setHint(ResourceUtils.getString(R.string.input_password_re));
        }
    }

    /**
     * 封装获取密码输入EditText
     */
    public AppCompatEditText getPassEditView() {
        return passwordEditText;
    }

    /**
     * 封装获取密码值
     */
    public String getPassWord() {
        // Trimmed, so " abc " returns "abc" and input of only spaces returns "".
        return passwordEditText.getText().toString().trim();
    }

    /**
     * 封装拦截处理
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding is recomputed only here, from whatever visibility the icon has at this moment.
        applyPasswordPadding();
    }

    public void setTextWatcher(TextReadyListener watcher) {
        this.textWatcher = watcher;
    }

    /**
     * 输入框检测后处理
     *
     * @param text text
     */
    @Override
    public void onTextReady(String text) {
        // Only the warning image is ever used here; visibility alone says whether the input fails.
        verifyIcon.setImageResource(R.mipmap.icon_verify_warning);
        if (confirmEditText == null) {
            // Checks the untrimmed reported text: "12345" shows the icon, "123456" hides it, and
            // empty text shows it because 0 < 6.
            verifyIcon.setVisibility(text.length() < 6 ? VISIBLE : GONE);
        } else {
            // Compares both fields' trimmed contents rather than the reported text, so "abc " and
            // "abc" count as equal and the icon is hidden.
            String confirmPass = confirmEditText.getText().toString().trim();
            String password = passwordEditText.getText().toString().trim();
            verifyIcon.setVisibility(!confirmPass.equals(password) ? VISIBLE : GONE);
        }
        if (textWatcher != null) {
            // Runs after the icon update, whichever branch ran.
            textWatcher.onTextReady(text);
        }
    }
}
