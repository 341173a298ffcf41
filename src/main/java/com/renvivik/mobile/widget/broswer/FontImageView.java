/*
 * Shows either an image or a text badge in one frame, using two views inflated from custom_layout
 * and toggling which one is visible. bindIcon chooses the mode. Image loads go through Glide, and
 * a failed load rebinds the same arguments in colour mode. Colour mode shows up to two title
 * characters on a shadowed background. A width change resets the text view's shadow radius to half
 * the width.
 */
package com.renvivik.mobile.widget.broswer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.ColorUtils;
import com.renvivik.mobile.widget.broswer.custom.IconType;
import com.renvivik.mobile.widget.shadow.view.ShadowTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ResourceUtils;
import app.storage.FileUtils;
import app.transform.RoundedCornersTransformation;

public class FontImageView extends FrameLayout {
    private ShadowTextView shadowTextView;
    private ImageView engineLogoIv;

    public FontImageView(@NonNull Context context) {
        this(context, null);
    }

    public FontImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attaches the layout to this frame, and every method below assumes both views were found
        // by these ids.
        LayoutInflater.from(context).inflate(R.layout.custom_layout, this, true);
        shadowTextView = findViewById(R.id.color_text_view);
        engineLogoIv = findViewById(R.id.engine_logo_iv);
    }

    /**
     * Sets the shadow radius to half the value passed; onSizeChanged passes the width, so a 96px
     * wide view gets 48.
     */
    private void applyShadowRadius(int radius) {
        shadowTextView.getShadowBuilderImpl()
                .getState()
                .setShadowRadius(radius / 2);
    }

    public void bindIcon(final String iconType, final String icon, final String title, final String color, final int size) {
        // A null type counts as image. An image type drops to colour mode when the icon contains
        // no "http" and isRegularFile rejects it, so such an icon skips Glide entirely.
        boolean isIconTypeImage = (iconType == null || iconType.equals(IconType.image.type));
        boolean isIconUrl = icon != null && (icon.contains("http") || icon.contains("https"));
        boolean isIconFile = FileUtils.isRegularFile(icon);
        String validIconType;
        if (isIconTypeImage && !isIconUrl && !isIconFile) {
            validIconType = IconType.color.getType();
        } else {
            validIconType = iconType;
        }
        boolean isImageIcon = validIconType == null || validIconType.equals(IconType.image.type);
        if (isImageIcon) {
            // Centre-crops the image, then applies RoundedCornersTransformation with the same size
            // value.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(
                    new MultiTransformation<>(
                            new CenterCrop(),
                            new RoundedCornersTransformation(size)
                    )
            );
            Glide.with(getContext())
                    .load(icon)
                    .listener(new RequestListener<Drawable>() {

                        private void bindIconAsColor(String icon, String title, String color, int size) {
                            bindIcon(IconType.color.getType(), icon, title, color, size);
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The rebind in colour mode is posted to the view's thread, and colour
                            // mode skips the Glide branch, so a failure cannot loop. Returning
                            // true tells Glide the failure is handled.
                            post(() -> bindIconAsColor(icon, title, color, size));
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide place the loaded drawable into
                            // engineLogoIv.
                            return false;
                        }
                    })
                    .apply(requestOptions)
                    .into(engineLogoIv);
            // The image view is shown at once, before the load completes or fails.
            shadowTextView.setVisibility(INVISIBLE);
            engineLogoIv.setVisibility(VISIBLE);
        }
        else {
            // Colour mode uses size itself as the shadow radius, while applyShadowRadius uses half
            // the width, so whichever runs last sets the value.
            shadowTextView.getShadowBuilderImpl()
                    .getState()
                    .setShadowRadius(size);
            shadowTextView.setVisibility(VISIBLE);
            engineLogoIv.setVisibility(INVISIBLE);
            String tmp = title;
            // Titles longer than two characters are cut to their first two, and a null title
            // reaches setText as is.
            if (tmp != null && tmp.length() > 2) {
                tmp = title.substring(0, 2);
            }
            shadowTextView.setText(tmp);
            // FontDefaultImageView passes a null color, and the transparent resource colour is
            // supplied as the default.
            int colorValue = ColorUtils.parseColorWithDefault(
                    color, ResourceUtils.getColor(R.color.transparent)
            );
            shadowTextView.getShadowBuilderImpl()
                    .getState()
                    .setBackgroundColor(colorValue);
        }
    }

    /**
     * Shows a local drawable directly, bypassing both Glide and the colour badge.
     */
    public void setImageResource(int resId) {
        engineLogoIv.setImageResource(resId);
        shadowTextView.setVisibility(INVISIBLE);
        engineLogoIv.setVisibility(VISIBLE);
    }

    public ImageView getEngineLogoIv() {
        return engineLogoIv;
    }

    public ShadowTextView getShadowTextView() {
        return shadowTextView;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change resets the shadow, so a change in height alone keeps the current
        // radius.
        if (w == oldw) {
            return;
        }
        post(() -> applyShadowRadius(w));
    }}
