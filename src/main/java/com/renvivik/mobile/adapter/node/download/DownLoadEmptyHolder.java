/*
 * Fills in the empty-state row of the download list and picks its message by whether the linked
 * edit text holds any text.
 */
package com.renvivik.mobile.adapter.node.download;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;

import androidx.annotation.NonNull;

import app.image.ResourceUtils;

public class DownLoadEmptyHolder extends BaseHolder {
    private AppCompatEditText editText;

    public DownLoadEmptyHolder(@NonNull View itemView, AppCompatEditText editText) {
        super(itemView);
        this.editText = editText;
    }

    public void actionEmpty() {
        // Text made only of whitespace counts as empty after trim, so "  " shows download_empty
        // rather than download_empty_search.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            setText(R.id.desc_tv, ResourceUtils.getString(R.string.download_empty));
            getImageView(R.id.icon_iv).setImageResource(R.mipmap.icon_empty_search);
        } else {
            setText(R.id.desc_tv, ResourceUtils.getString(R.string.download_empty_search));
            getImageView(R.id.icon_iv).setImageResource(R.mipmap.icon_empty_search);
        }
    }
}
