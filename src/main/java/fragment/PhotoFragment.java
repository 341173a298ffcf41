/*
 * A full-screen image page. The URL given to newInstance is stored in the arguments, read back in
 * bindViews, and loaded into a PhotoView with Glide, with this fragment as the request listener. A
 * failed load posts another attempt, and tapping the image finishes the host activity.
 */
package fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renvivik.baselib.widget.photoview.PhotoView;

import androidx.annotation.Nullable;

import com.renvivik.mobile.R;

public class PhotoFragment extends StatefulFragment implements View.OnClickListener, RequestListener<Drawable> {
    public static final String ARG_KEY = "KEY";

    private PhotoView photoView;
    private String imageUrl;
    private int loadAttempts = 0;

    /**
     * Passing the URL through the arguments bundle lets bindViews read it again each time it runs,
     * including after the fragment is recreated.
     */
    public static final PhotoFragment newInstance(String url) {
        PhotoFragment newFragment = new PhotoFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_KEY, url);
        newFragment.setArguments(arguments);
        return newFragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_photo;
    }

    @Override
    public void bindViews(Bundle savedInstanceState, View contentView) {
        super.bindViews(savedInstanceState, contentView);
        photoView = (PhotoView) contentView.findViewById(R.id.photo_view);
        photoView.setOnClickListener(this);
        // Reset before reading the arguments, so a missing bundle leaves imageUrl null and
        // loadImage returns without starting a request.
        imageUrl = null;
        if (getArguments() != null) {
            imageUrl = getArguments().getString(ARG_KEY);
        }
        loadImage();
    }

    private void loadImage() {
        // The counter rises before the empty check, so an empty URL still counts as an attempt.
        // Nothing resets it, so rebinds from onDisplayChanged draw on the same retry count.
        loadAttempts += 1;
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Glide.with(getContext())
                .load(imageUrl)
                .listener(this)
                .into(photoView);
    }

    @Override
    public void onClick(View view) {
        // Guards against a fragment that has no host and against a second tap while the activity
        // is already finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Retries while the count is at most 3. One first load plus three retries gives at most
        // four loads. The retry is posted, as Glide allows no load to start inside its callbacks.
        if (loadAttempts <= 3) {
            photoView.post(this::loadImage);
        }
        // Returning false leaves Glide's normal handling in place, so the target still receives
        // the error or the loaded drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
