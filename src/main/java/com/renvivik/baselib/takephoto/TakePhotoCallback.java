package com.renvivik.baselib.takephoto;

import android.net.Uri;

/**
 * Receives the picture the user took or picked: a file path to read it from, and the Uri it came
 * from.
 */
public interface TakePhotoCallback {

    void onPhotoSelected(String path, Uri uri);
}
