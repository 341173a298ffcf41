/*
 * Lets the user pick a local photo, sends its path to a crop screen, and shows the returned image
 * with rounded corners. A PhotoSourceDialog bound to the upload button calls onPhotoSelected. That
 * call launches EditMenuIconAct with this holder as the receiver of its bitmaps. onBitmapsReady
 * loads the full bitmap into the image view and stores the index and thumbnail for later reads. It
 * then tells the optional listener whether a thumbnail is now present.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renvivik.baselib.takephoto.PhotoSourceDialog;
import com.renvivik.baselib.takephoto.TakePhotoCallback;
import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.broswer.custom.IconSelectionListener;
import com.renvivik.mobile.widget.broswer.custom.cut.EditMenuIconAct;

import app.image.ResourceUtils;
import app.transform.RoundedCornersTransformation;
import cut.touch.BitmapsReadyListener;

public class IconEditHolder implements BitmapsReadyListener, TakePhotoCallback {
    private View root;
    private Context context;
    private IconSelectionListener listener;
    private ImageView imageView;
    private int position;
    private Bitmap thumbnail;

    /**
     * The listener may be null; onBitmapsReady checks it before use.
     */
    public IconEditHolder(View root, IconSelectionListener listener) {
        this.root = root;
        this.listener = listener;
        this.context = root.getContext();
        this.imageView = root.findViewById(R.id.image_iv);

        // The dialog is not kept in a field; it is only bound to the upload button here.
        PhotoSourceDialog photoSourceDialog = new PhotoSourceDialog(context, this);
        photoSourceDialog.setTriggerView(root.findViewById(R.id.up_local_button));
    }

    @Override
    public void onPhotoSelected(String path, Uri contentUri) {
        // The picked path goes to the crop screen, and this holder receives the bitmaps it
        // produces.
        EditMenuIconAct.startWithDefaultColor(context, path, this);
    }

    @Override
    public void onBitmapsReady(int index, Bitmap original, Bitmap thumb) {
        int radius = ResourceUtils.getDimension(R.dimen.dp_16);
        // The image is center-cropped first and then rounded, so the corners are cut on the final
        // cropped shape.
        RequestOptions options = RequestOptions.bitmapTransform(
                new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radius)));
        Glide.with(context)
                .load(original)
                .apply(options)
                .into(imageView);
        // Glide loads asynchronously, so the index and thumbnail are stored before the image
        // actually appears.
        this.position = index;
        this.thumbnail = thumb;
        if (listener != null) {
            // The listener gets false when the crop screen delivered a null thumbnail.
            listener.onSelectionChanged(hasThumbnail());
        }
    }

    public int getPosition() {
        // Stays 0 until the first onBitmapsReady call.
        return position;
    }

    public Bitmap getThumbnail() {
        // Null until onBitmapsReady delivers a non-null thumb.
        return thumbnail;
    }

    public boolean hasThumbnail() {
        return thumbnail != null;
    }
}
