/*
 * Shows a centered dialog where the user types the code seen in a captcha image. loadSvgCode draws
 * SVG markup onto the image button and remembers the phone number. Tapping the image asks the
 * presenter for a new captcha. The submit button stays disabled until the reported text is
 * non-empty. On submit the dialog closes and passes the trimmed code and stored phone number to
 * the listener given to showWithListener.
 */
package code.verify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.caverock.androidsvg.SVG;
import com.renvivik.baselib.dialog.BaseCenterDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.user.code.SendCodePresenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.transform.RoundedCornersTransformation;
import app.image.ResourceUtils;
import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;

public class CodeVerifyDialog extends BaseCenterDialog implements View.OnClickListener, TextReadyListener {

    private AppCompatEditText codeEdit;
    private ImageView webButton;
    private View nextButton;

    /**
     * Set by showWithListener; while null, submitting only closes the dialog.
     */
    public CodeSubmitListener submitListener;
    private SendCodePresenter presenter;
    /**
     * Stored by loadSvgCode and handed back unchanged with the submitted code.
     */
    private String phoneNumber;

    public CodeVerifyDialog(@NonNull Context context, SendCodePresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_code_verification;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_button:
                dismiss();
                break;
            case R.id.code_web:
                presenter.loadCaptchaImage();
                break;
            case R.id.next_button:
                // The dialog is dismissed before the listener runs; phoneNumber is the value from
                // the latest loadSvgCode call, or null if it never ran.
                dismiss();
                if (submitListener != null)
                    submitListener.onCodeSubmitted(codeEdit.getText().toString().trim(), phoneNumber);
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeEdit = findViewById(R.id.code_edt);
        webButton = findViewById(R.id.code_web);
        nextButton = findViewById(R.id.next_button);
        findViewById(R.id.cancel_button).setOnClickListener(this);
        // Starts disabled; onTextReady enables it once the trimmed input is non-empty.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(this);
        webButton.setOnClickListener(this);
        // Uses the constructor without a clear button, so only text callbacks are registered.
        new ClearableTextWatcher(codeEdit, this);
    }

    @Override
    public void onTextReady(String text) {
        nextButton.setEnabled(!TextUtils.isEmpty(text));
    }

    public void loadSvgCode(String html,String phoneNumber) {
        try {
            this.phoneNumber = phoneNumber;
            SVG svg = SVG.getFromString(html);
            // Skips drawing when getDocumentWidth reports -1; sizes are rounded up, so a
            // 120.4-wide document gets a 121-pixel-wide bitmap.
            if (svg.getDocumentWidth() != -1) {
                Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(svg.getDocumentWidth()), (int) Math.ceil(svg.getDocumentHeight()), Bitmap.Config.ARGB_8888);
                Canvas bitmapCanvas = new Canvas(bitmap);
                // Fills white first so transparent SVG areas do not show through.
                bitmapCanvas.drawRGB(255, 255, 255);
                svg.renderToCanvas(bitmapCanvas);
                RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(ResourceUtils.getDimension(R.dimen.dp_8))));
                Glide.with(getContext()).load(bitmap).apply(options).into(webButton);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showWithListener(CodeSubmitListener listener) {
        super.show();
        this.submitListener = listener;
    }
}
