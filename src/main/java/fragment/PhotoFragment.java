package fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.b_2;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.g_2;
import com.bumptech.glide.request.target.p_2;
import com.renvivik.baselib.widget.photoview.PhotoView;

import d.g0_2;

import app.ui.MessageKeys;

public class PhotoFragment extends StatefulFragment implements View.OnClickListener, g_2<Drawable> {
    public static final String ARG_KEY = "KEY";

    private PhotoView photoView;
    private String imageUrl;
    private int loadAttempts = 0;

    /**
     * The URL goes into the arguments under ARG_KEY, and bindViews reads it back.
     */
    public static final PhotoFragment newInstance(String url) {
        PhotoFragment newFragment = new PhotoFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_KEY, url);
        newFragment.W3(arguments);
        return newFragment;
    }

    @Override
    public int getContentLayoutId() {
        return MessageKeys.layout.fragment_photo;
    }

    @Override
    public void bindViews(Bundle savedInstanceState, View contentView) {
        super.bindViews(savedInstanceState, contentView);
        photoView = (PhotoView) contentView.findViewById(MessageKeys.id.photo_view);
        photoView.setOnClickListener(this);
        // This resets on every bind, so with no arguments the URL stays null and nothing loads.
        imageUrl = null;
        if (o1() != null) {
            imageUrl = o1().getString(ARG_KEY);
        }
        loadImage();
    }

    private void loadImage() {
        // The count rises before the empty check and is never reset, so rebinds share the same
        // retry budget.
        loadAttempts += 1;
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        b_2.E(getContext())
                .p(imageUrl)
                .r1(this)
                .p1(photoView);
    }

    @Override
    public void onClick(View view) {
        // Clicking the photo finishes the host, unless there is none or it is already finishing.
        if (j1() == null || j1().isFinishing()) {
            return;
        }
        j1().finish();
    }

    @Override
    public boolean X(@g0_2 GlideException e, Object model, p_2<Drawable> target, boolean isFirstResource) {
        // Retries while the count is at most 3. One first load plus three retries gives at most
        // four loads.
        if (loadAttempts <= 3) {
            loadImage();
        }
        return false;
    }

    @Override
    public boolean I0(Drawable resource, Object model, p_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
