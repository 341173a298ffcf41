/*
 * Runs an icon-cropping screen. start stores the listener and sends the image path.
 * initLayoutViews loads the image into MenuCutIconView and picks the starting backdrop. The color
 * widgets report picks through the PageCallback methods, which tint backgroundView and record
 * selectedColor. Confirming crops captures of the image view and the backdrop and hands both to
 * the listener.
 */
package com.renvivik.mobile.widget.broswer.custom.cut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.colorpicker.ColorBarView;
import com.renvivik.mobile.widget.colorpicker.ColorGrayscaleView;

import app.image.BitmapUtils;
import app.image.Logger2;
import app.image.ResourceUtils;
import app.tile.CheckerboardGenerator;
import app.tile.PageCallback;
import app.tile.TileSpec;

import cut.touch.BitmapsReadyListener;

/**
 * 首页菜单：编辑导航图标
 */
public class EditMenuIconAct extends ActivityBaseSwipeBack implements PageCallback, View.OnClickListener {

    private static final String EXTRA_PATH = "ENTER_PATH";

    private static final String EXTRA_BACK_COLOR = "ENTER_BACK_COLOR";

    /**
     * Set by start before the activity opens and read in submitCrop. Because it is static, every
     * instance shares it and each start call overwrites it.
     */
    private static BitmapsReadyListener callback;

    private EdtColorSelectView colorSelectView;
    private ColorBarView colorBarView;
    private ColorGrayscaleView colorGrayscaleView;
    private MenuCutIconView cutIconView;
    private View cancelButton;
    private View sureButton;
    private View rotateLeftButton;
    private View rotateRightButton;
    private View backgroundView;
    private View containerLayout;
    private int selectedColor;

    /**
     * Preset swatches handed to colorSelectView in initLayoutViews. The select view draws them one
     * slot to the right, leaving slot 0 for its checkerboard "no color" item.
     */
    private TileSpec[] colorPresets = new TileSpec[]{
            new TileSpec(0xFFFFFFFF, 0xFFEDEDED, 2, 0xFF131313),
            new TileSpec(0xFFEDEDED, 0xFFEDEDED, 2, 0xFF131313),
            new TileSpec(0xFF808080, 0xFFEDEDED, 2),
            new TileSpec(0xFF3F3F3F, 0xFFEDEDED, 2),
            new TileSpec(0xFF1C1C1E, 0xFFEDEDED, 2)
    };

    /**
     * Both views are captured whole and cut with the one rectangle from getLineRect, which lies
     * inside the frame's line. The listener receives the color, then the backdrop crop, then the
     * image crop. Nothing happens when no listener is set.
     */
    private void submitCrop() {
        Logger2.e("===" + callback);
        if (callback != null) {
            Bitmap headBitmap = BitmapUtils.captureView(cutIconView);
            Bitmap bottomBitmap = BitmapUtils.captureView(backgroundView);
            Rect rect = cutIconView.getLineRect();

            Bitmap rectHeadBitmap = BitmapUtils.cropBitmap(headBitmap, rect.left, rect.top, rect.width(), rect.height());
            Bitmap rectBottomBitmap = BitmapUtils.cropBitmap(bottomBitmap, rect.left, rect.top, rect.width(), rect.height());
            callback.onBitmapsReady(selectedColor, rectBottomBitmap, rectHeadBitmap);
        }
    }

    /**
     * The listener is stored even when it is null. A null listener clears the stored one and
     * returns without opening the screen.
     */
    public static final void start(Context context, String path, int backColor, BitmapsReadyListener listener) {
        Intent intent = new Intent(context, EditMenuIconAct.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_BACK_COLOR, backColor);
        callback = listener;
        if (listener == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static final void startWithDefaultColor(Context context, String path, BitmapsReadyListener listener) {
        // 0xFFFFFF has no alpha bits and doubles as the "no color" marker: initLayoutViews
        // compares against it and shows the checkerboard instead of a tint.
        start(context, path, 0xFFFFFF, listener);
    }

    @Override
    public void onSelectPage(int selectedColor) {
        backgroundView.setBackgroundColor(selectedColor);
        this.selectedColor = selectedColor;
    }

    @Override
    public void onShowPage(int pagePosition) {
        onSelectPage(pagePosition);
        colorBarView.setCurrentColor(pagePosition);
    }

    @Override
    public void onHidePage(int pagePosition) {
        colorGrayscaleView.setSelectColor(pagePosition);
        colorSelectView.setSelectColor(pagePosition);
    }

    @Override
    public void onReset() {
        int checkerSize = getResources().getDimensionPixelSize(R.dimen.dp_300);
        Bitmap bitmap = CheckerboardGenerator.createCheckerBitmap(checkerSize, checkerSize);
        containerLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
        backgroundView.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        selectedColor = ResourceUtils.getColor(R.color.transparent);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.home_menu_edt_icon;
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        Logger2.e("===" + callback);
        ResourceUtils.applyTitleStyle((TextView) findViewById(R.id.title_tv));
        colorSelectView = findViewById(R.id.color_select_view);
        colorBarView = findViewById(R.id.color_picker_view);
        colorGrayscaleView = findViewById(R.id.color_grayscale_view);
        cutIconView = findViewById(R.id.cut_icon_view);
        cancelButton = findViewById(R.id.cancel_button);
        sureButton = findViewById(R.id.sure_button);
        rotateLeftButton = findViewById(R.id.rotate_left_button);
        rotateRightButton = findViewById(R.id.rotate_right_button);
        backgroundView = findViewById(R.id.background_view);
        containerLayout = findViewById(R.id.container_layout);

        colorSelectView.setItems(colorPresets);

        String path = getIntent().getStringExtra(EXTRA_PATH);
        int defaultColor = getIntent().getIntExtra(EXTRA_BACK_COLOR, 0xFFFFFF);
        // Without a path there is nothing to crop, so the screen closes before any image load or
        // color setup.
        if (path == null) {
            finish();
            return;
        }
        Glide.with(this).load(path).into(cutIconView);

        colorSelectView.setSelectPosition(-1);
        // startWithDefaultColor sends 0xFFFFFF, so the checkerboard shows. Any other value, such
        // as 0xFF3F3F3F, tints the backdrop directly.
        if (defaultColor == 0xFFFFFF) {
            onReset();
        } else {
            onSelectPage(defaultColor);
        }
        colorBarView.setCurrentColor(defaultColor);
    }

    @Override
    public boolean isStatusBarFitsWindow() {
        return false;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        colorSelectView.setColorPickerListener(this);
        colorBarView.setOnColorChangerListener(this);
        colorGrayscaleView.setColorPickerListener(this);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        rotateLeftButton.setOnClickListener(this);
        rotateRightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm has no break. After submitCrop delivers the bitmaps, control falls through
            // to finish, the same as cancel.
            case R.id.sure_button:
                submitCrop();
            case R.id.cancel_button:
                finish();
                break;
            case R.id.rotate_left_button:
                // Left rotation goes through MenuCutIconView.rotateLeft, which also resets the
                // crop frame. Right rotation turns the view's rotation detector by 90 degrees
                // directly.
                cutIconView.rotateLeft();
                break;
            case R.id.rotate_right_button:
                cutIconView.rotationDetector.rotateAroundCenter(90);
                break;
        }
    }
}
