/*
 * Binds one download record to a list row and keeps the row's look in step with the record's
 * state. update stores the record's id, shows the file name and URL, and wires the row's taps to
 * the adapter's listeners. It then dispatches on state to progressChange, pause, fail or success.
 * Each of these sets the state view, status text and colours, and chooses which of the error icon,
 * progress view and file icon is visible. Tapping the progress view goes through downState, which
 * redraws the row and then stops or resumes the Aria task found by the record's did.
 */
package com.renvivik.mobile.adapter.node.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.download.Download;
import com.renvivik.mobile.utils.FileUtils;
import com.renvivik.mobile.widget.show.DownloadStateView;

import androidx.annotation.NonNull;

import app.ui.download.DownloadAdapter;

import app.image.ResourceUtils;

import app.storage.FileTypes;

import device.AppInfo;

// Download states: 2 downloading, 3 paused, 4 failed, 5 finished
public class DownloadContentHolder extends BaseHolder {
    /**
     * Id of the record last bound by update, overwritten whenever the holder is rebound.
     */
    public long id;
    private Context context;
    private DownloadAdapter adapter;

    public DownloadContentHolder(@NonNull View itemView, DownloadAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        this.context = itemView.getContext();
    }

    public void update(Download download, int position) {
        this.id = download.id;
        DownloadStateView downloadView = (DownloadStateView) getView(R.id.downloadView);
        setText(R.id.title_tv, FileUtils.getLastPathSegment(download.path));
        setText(R.id.web_tv, download.url);
        // The record itself is stored as the view's tag, so code holding the view can reach the
        // bound Download.
        downloadView.setTag(download);
        // Listeners are recreated on each bind so that they capture this record and position
        // rather than those from an earlier bind of a recycled holder.
        downloadView.setOnClickListener(v -> {
            downState(download);
        });
        itemView.setOnClickListener(v -> {
            // Both adapter listeners are called without null checks, so the adapter must have them
            // set before any row is tapped.
            adapter.itemClickListener.onItemClick(v, download, position);
        });
        itemView.setOnLongClickListener(v -> {
            return adapter.itemLongClickListener.onItemLongClick(download, position);
        });
        switch (download.state) {
            case 2:
                progressChange(download.rate, download.size);
                break;
            case 3:
                pause(download.rate, download.size);
                break;
            case 4:
                fail(download.rate);
                break;
            case 5:
                success(download.path, download.size, download.size, download.icon, download.type);
                break;
        }
    }

    public void progressChange(float rate, long mSize) {
        ((DownloadStateView) getView(R.id.downloadView)).setState(2, rate);
        FileUtils.formatFileSizeRatio((long) (mSize * rate), mSize);

        // rate is a fraction from 0 to 1, truncated to a whole percent: 0.456 gives (int) 45.6 =
        // 45, shown as "45%".
        setText(R.id.state_tv, (int) (rate * 100) + "%");
        getView(R.id.error_icon_iv).setVisibility(View.GONE);
        getView(R.id.downloadView).setVisibility(View.VISIBLE);
        getView(R.id.icon_iv).setVisibility(View.GONE);

        getTextView(R.id.title_tv).setTextColor(ResourceUtils.getColor(R.color.color_back_1c1c));
        getTextView(R.id.web_tv).setTextColor(ResourceUtils.getColor(R.color.color_gray_c7c7));
        getView(R.id.down_error_refresh).setVisibility(View.INVISIBLE);
        getView(R.id.state_tv).setVisibility(View.VISIBLE);
    }

    public void pause(float rate, long mSize) {
        ((DownloadStateView) getView(R.id.downloadView)).setState(3, rate);
        // A paused row shows bytes done against the total rather than a percent: rate 0.5 with
        // size 2000 passes 1000 and 2000.
        setText(R.id.state_tv, FileUtils.formatFileSizeRatio((long) (rate * mSize), mSize));

        getView(R.id.error_icon_iv).setVisibility(View.GONE);
        getView(R.id.downloadView).setVisibility(View.VISIBLE);
        getView(R.id.icon_iv).setVisibility(View.INVISIBLE);

        getTextView(R.id.title_tv).setTextColor(ResourceUtils.getColor(R.color.color_back_1c1c));
        getTextView(R.id.web_tv).setTextColor(ResourceUtils.getColor(R.color.color_gray_c7c7));

        getView(R.id.down_error_refresh).setVisibility(View.INVISIBLE);
        getView(R.id.state_tv).setVisibility(View.VISIBLE);
    }

    // Toggles between downloading and paused; failed downloads are resumed
    public void downState(Download download) {
        int state = download.state;
        if (state == 5) return;

        if (state == 2) {
            // The row is redrawn before Aria is told to stop or resume, and download.state is not
            // changed here, so the record keeps its old state until something else updates it.
            pause(download.rate, download.size);
            Aria.download(this).load(download.did).stop();
        } else if (state == 3 || state == 4) {
            progressChange(download.rate, download.size);
            Aria.download(this).load(download.did).resume();
        }
    }

    /**
     * Marks the record finished in place, setting its size, state 5 and, for APK files, the app
     * icon read from the file. Later binds through update therefore take the success branch.
     */
    public void success(Download download, long fileSize) {
        if (download == null) {
            return;
        }
        download.size = fileSize;
        download.state = 5;
        if (download.type == FileTypes.APK_ICON) {
            download.icon = AppInfo.getApkIcon(context, download.path);
        }

        // A rate of 1.0 is passed so the state view is drawn as complete.
        success(download.path, download.size, 1.0F, download.icon, download.type);
    }

    public void success(String filePath, long mSize, float rate, Drawable icon, int type) {
        DownloadStateView downloadStateView = (DownloadStateView) getView(R.id.downloadView);
        downloadStateView.setState(5, rate);
        setText(R.id.state_tv, FileUtils.formatFileSize(mSize));

        // With an icon, the gray round background is cleared to transparent. Without one, type is
        // used directly as a drawable resource id over the gray background.
        if (icon != null) {
            getImageView(R.id.icon_iv).setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
            getImageView(R.id.icon_iv).setImageDrawable(icon);
        } else {
            getImageView(R.id.icon_iv).setBackgroundResource(R.drawable.shape_gray_c7c7_radius_100);
            getImageView(R.id.icon_iv).setImageResource(type);
        }
        getView(R.id.error_icon_iv).setVisibility(View.GONE);
        getView(R.id.downloadView).setVisibility(View.GONE);
        getView(R.id.icon_iv).setVisibility(View.VISIBLE);

        // The file is checked on disk each time the row is drawn. If it is missing, the size text
        // is replaced by the invalid string and all three texts turn gray.
        boolean isExist = app.storage.FileUtils.isRegularFile(filePath);
        if (isExist) {
            getTextView(R.id.title_tv).setTextColor(ResourceUtils.getColor(R.color.color_back_1c1c));
            getTextView(R.id.web_tv).setTextColor(ResourceUtils.getColor(R.color.color_gray_c7c7));
            getTextView(R.id.state_tv).setTextColor(ResourceUtils.getColor(R.color.color_gray_8e8e));
        } else {
            setText(R.id.state_tv, ResourceUtils.getString(R.string.invalid));
            getTextView(R.id.title_tv).setTextColor(ResourceUtils.getColor(R.color.color_gray_c7c7));
            getTextView(R.id.web_tv).setTextColor(ResourceUtils.getColor(R.color.color_gray_c7c7));
            getTextView(R.id.state_tv).setTextColor(ResourceUtils.getColor(R.color.color_gray_c7c7));
        }

        getView(R.id.down_error_refresh).setVisibility(View.INVISIBLE);
        getView(R.id.state_tv).setVisibility(View.VISIBLE);
    }

    public void fail(float rate) {
        DownloadStateView downloadStateView = (DownloadStateView) getView(R.id.downloadView);
        downloadStateView.setState(4, rate);

        getView(R.id.error_icon_iv).setVisibility(View.VISIBLE);
        getView(R.id.downloadView).setVisibility(View.GONE);
        getView(R.id.icon_iv).setVisibility(View.INVISIBLE);

        getTextView(R.id.title_tv).setTextColor(ResourceUtils.getColor(R.color.color_red_ff3b));
        getTextView(R.id.web_tv).setTextColor(ResourceUtils.getColor(R.color.color_red_ffb4));

        getView(R.id.down_error_refresh).setVisibility(View.VISIBLE);
        getView(R.id.state_tv).setVisibility(View.INVISIBLE);
    }
}
