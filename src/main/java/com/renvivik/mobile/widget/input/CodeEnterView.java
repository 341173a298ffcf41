/*
 * Pairs a verification-code field with a send-code button whose enabled state follows a separate
 * account field. bindInput tags that field as phone, email or either, sets the matching hint and
 * watches it, so each change re-runs setSendButtonStatus. startCountDown disables the button for
 * sixty seconds while the label counts down each second, and onFinish re-checks the account field.
 * countingDown is the shared flag that stops validation from re-enabling the button early. Text
 * typed into the code field goes to the listener given to setTextWatcher.
 */
package com.renvivik.mobile.widget.input;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.AccountValidator;
import com.renvivik.mobile.widget.input.account.AccountEnumType;

import app.image.ResourceUtils;

import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;

public class CodeEnterView extends LinearLayout implements TextReadyListener, LifecycleObserver {
    private TextView sendCodeButton;
    private AppCompatEditText codeEditText;

    private AppCompatEditText targetEditText;

    private TextReadyListener textWatcher;

    /**
     * NONO accepts either an email or a phone number in setSendButtonStatus.
     */
    private AccountEnumType accountType = AccountEnumType.NONO;

    /**
     * Relies on codeEditText, which the constructor inflates.
     */
    public void bindInput(AppCompatEditText editText, AccountEnumType etType) {
        this.accountType = etType;
        this.targetEditText = editText;
        switch (accountType) {
            case PHONE -> {
                codeEditText.setHint(ResourceUtils.getString(R.string.phone_code));
            }
            case EMAIL -> {
                codeEditText.setHint(ResourceUtils.getString(R.string.email_code));
            }
            default -> {
                codeEditText.setHint(ResourceUtils.getString(R.string.verification_code));
            }
        }
        new ClearableTextWatcher(editText, new SendButtonWatcher());
    }

    public void bindEmailInput(AppCompatEditText editText) {
        bindInput(editText, AccountEnumType.EMAIL);
    }

    public String getCodeStr() {
        return codeEditText.getText().toString().trim();
    }

    public TextView getSendCodeButton() {
        return sendCodeButton;
    }

    public void bindPhoneInput(AppCompatEditText editText) {
        bindInput(editText, AccountEnumType.PHONE);
    }

    private boolean countingDown = false;

    /**
     * Runs for 60 seconds with a tick every second; as a field, the same timer is restarted by
     * each startCountDown.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long l) {
            sendCodeButton.setEnabled(false);
            // Integer division truncates the remaining milliseconds: 59,400 gives 59.
            int sendS = (int) (l / 1000);
            String s = String.format(ResourceUtils.getString(R.string.verification_code_send_re), sendS);
            sendCodeButton.setText(s);
        }

        @Override
        public void onFinish() {
            countingDown = false;
            sendCodeButton.setText(R.string.verification_code_send);
            if (targetEditText != null) {
                // Re-enables the button only if the bound account text is still valid.
                setSendButtonStatus(targetEditText.getText().toString().trim());
            }
        }
    };

    public void startCountDown() {
        countingDown = true;
        sendCodeButton.setEnabled(false);
        countDownTimer.start();
    }

    /**
     * Runs only when this view is registered as an observer of a lifecycle; stopping the timer
     * keeps ticks from touching the button afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner source) {
        countingDown = false;
        countDownTimer.cancel();
    }

    public CodeEnterView(Context context) {
        this(context, null);
    }

    public CodeEnterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.user_login_code, this, true);
        codeEditText = this.findViewById(R.id.et_input_verify_code);
        codeEditText.setInputType(InputType.TYPE_CLASS_TEXT);

        sendCodeButton = this.findViewById(R.id.bt_send_code);


        new ClearableTextWatcher(codeEditText, (TextReadyListener) this);
    }

    public void setTextWatcher(TextReadyListener textWatcher) {
        this.textWatcher = textWatcher;
    }


    @Override
    public void onTextReady(String str) {
        if (textWatcher != null) {
            textWatcher.onTextReady(str);
        }
    }

    /**
     * Routes account-field text into setSendButtonStatus, apart from the code field's own
     * listener.
     */
    public class SendButtonWatcher implements TextReadyListener {

        private SendButtonWatcher() {
        }

        @Override
        public void onTextReady(String str) {
            setSendButtonStatus(str);
        }

    }

    private void setSendButtonStatus(String str) {
        // Example: PHONE with a valid email gives emailChecked false, so the button enables only
        // if the text also passes isPhone; under NONO either check suffices.
        boolean emailChecked = (accountType == AccountEnumType.EMAIL || accountType == AccountEnumType.NONO) && AccountValidator.isEmail(str);
        boolean phoneChecked = (accountType == AccountEnumType.PHONE || accountType == AccountEnumType.NONO) && AccountValidator.isPhone(str);
        // countingDown stops typing during a countdown from re-enabling the button.
        this.sendCodeButton.setEnabled((emailChecked || phoneChecked) && !countingDown);
    }
}
