/*
 * Asks the user whether a website may use browser permissions and remembers each answer per site
 * through PermissionWebManager. requestPermissions reduces the url to scheme plus host and checks
 * the stored record of every permission. It then either shows the dialog for the permissions that
 * need asking or calls back at once. The two buttons store the pending permissions as allowed or
 * denied, report the choice to the stored callback and dismiss.
 */
package com.renvivik.mobile.dialog.browser.permission;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.PermissionResultCallback;
import app.image.ResourceUtils;
import app.permission.PermissionNameUtils;

import com.renvivik.baselib.dialog.BaseNewBottomDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.webpermission.PermissionWeb;
import com.renvivik.mobile.utils.url.UrlHelper;

import java.util.ArrayList;
import java.util.List;

import web.permission.PermissionWebManager;

public class WebPermissionDialog extends BaseNewBottomDialog implements View.OnClickListener {

    private PermissionResultCallback resultCallback;

    /**
     * Cleared on every request and refilled with only the permissions that must be asked again.
     */
    private List<String> pendingPermissions = new ArrayList<>();

    private String siteUrl;

    public WebPermissionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.browser_permission_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.cancel_button).setOnClickListener(this);
        findViewById(R.id.next_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.next_button) {
            PermissionWebManager.getInstance().savePermissions(pendingPermissions, siteUrl, true);

            resultCallback.onResult(true);
        } else if (id == R.id.cancel_button) {
            // 保存未同意。
            PermissionWebManager.getInstance().savePermissions(pendingPermissions, siteUrl, false);

            resultCallback.onResult(false);
        }

        dismiss();
    }

    public void requestPermissions(String url, PermissionResultCallback callback, String... permissions) {
        pendingPermissions.clear();

        String host = UrlHelper.getInstance().getHost(url);

        // Any url not starting with https, including plain http, gets the http prefix, and only
        // the host from UrlHelper is appended, so the path is dropped.
        siteUrl = url.startsWith("https") ? "https://" : "http://";
        siteUrl += host;

        boolean allow = false;

        for (String permission : permissions) {
            PermissionWeb permissionWeb = PermissionWebManager.getInstance().getPermission(permission, siteUrl);
            // A permission is asked again when it is not allowed and it was last asked more than
            // 86,400,000 ms (24 hours) ago; a denied one asked within that window is not asked
            // again and leaves allow unchanged.
            if (!permissionWeb.isAllow && System.currentTimeMillis() - permissionWeb.questionTime > 1000 * 60 * 60 * 24) {
                // 未允许且上次询问已超过24小时，重新询问。
                pendingPermissions.add(permission);
            } else if (allow || permissionWeb.isAllow) {
                allow = true;
            }
        }

        // allow ends true if any checked permission is stored as allowed; when nothing is pending,
        // that value goes straight to the callback without showing the dialog.
        if (pendingPermissions.size() > 0) {
            super.show();

            this.resultCallback = callback;

            TextView titleView = findViewById(R.id.title_tv);
            TextView contentView = findViewById(R.id.content_tv);

            // Names come from every requested permission, not only the pending ones, and are
            // joined with the ideographic comma, e.g. two names give "A、B".
            List<String> names = PermissionNameUtils.getNames(getContext(), permissions);
            StringBuffer tipContent = new StringBuffer();
            for (String name : names) {
                if (!TextUtils.isEmpty(tipContent.toString())) {
                    tipContent.append("、");
                }
                tipContent.append(name);
            }

            titleView.setText(String.format(ResourceUtils.getString(R.string.permission_get), tipContent));
            contentView.setText(String.format(ResourceUtils.getString(R.string.permission_get_web_hint), siteUrl, tipContent));
        } else {
            callback.onResult(allow);
        }
    }

}
