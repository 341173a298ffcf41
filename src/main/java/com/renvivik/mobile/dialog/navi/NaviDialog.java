/*
 * Bottom menu dialog that routes a tap on a NaviView entry, or on the header, divider or scan
 * views, to screens, sub-dialogs and browser actions. onCreate finds the views and registers this
 * dialog as the NaviView's MenuItemListener and as the click and dismiss listener. It also builds
 * the script dialog and fills the user header. Each action dismisses the dialog first, then acts
 * through the dialog's Context or the PageStack singleton. The add-web flag can be set before the
 * views exist: it is held in a field and pushed to the NaviView once onCreate runs.
 */
package com.renvivik.mobile.dialog.navi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renvivik.baselib.dialog.BaseNewBottomDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.dialog.AddWebDialog;
import com.renvivik.mobile.dialog.browser.script.ScriptIndexDialog;
import com.renvivik.mobile.dialog.setting.ShareDialog;
import com.renvivik.mobile.ui.note.HistoryAct;
import com.renvivik.mobile.ui.note.book.index.BookMarkAct;
import com.renvivik.mobile.ui.note.download.DownLoadAct;
import com.renvivik.mobile.ui.note.read.ReadAct;
import com.renvivik.mobile.ui.setting.SettingActivity;
import com.renvivik.mobile.ui.user.user.DataSync2Activity;
import com.renvivik.mobile.utils.ClickUtils;
import com.renvivik.mobile.widget.broswer.navi.app.NaviView;
import com.renvivik.mobile.widget.dialog.DisMissDialogLinearLayout;
import com.renvivik.mobile.widget.dialog.DismissListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.BrowserChildFragment;

import menu.MenuItem;
import menu.MenuItemListener;

import app.browser2.PageStack;
import app.browser2.TraceSettings;

import app.image.ToastUtils;
import app.image.ResourceUtils;
import app.transform.RoundedCornersTransformation;
import app.user.UserModeManager;
import app.scan.ScanLauncher;

public class NaviDialog extends BaseNewBottomDialog implements View.OnClickListener, MenuItemListener, DismissListener {

    private NaviView naviView;
    private ScriptIndexDialog scriptDialog;
    private ShareDialog shareDialog;
    private AddWebDialog addWebDialog;
    /**
     * Page URL passed to showWithUrl, which menu type 14 shares; it stays null if showWithUrl was
     * never called.
     */
    private String url;
    private DisMissDialogLinearLayout dismissLayout;
    /**
     * Held so that a value set before onCreate still reaches the NaviView; it defaults to true.
     */
    private boolean addWebUrl = true;

    public NaviDialog(@NonNull Context context) {
        super(context);
        shareDialog = new ShareDialog(context);
        addWebDialog = new AddWebDialog(context);
    }

    /**
     * super.show() comes first because the first show creates the dialog and runs onCreate, so
     * naviView has been found before it is used below. An empty or null URL turns the add-web
     * entry off on the view only, leaving the addWebUrl field unchanged. A non-empty URL leaves
     * the view's setting as it is.
     */
    public void showWithUrl(String url) {
        super.show();
        this.url = url;
        if (TextUtils.isEmpty(url)) {
            naviView.setAddWebUrl(false);
        }
    }




    @Override
    public int getLayoutId() {
        return R.layout.setting_dialog;
    }


    @Override
    public void onItemSelected(MenuItem item) {
        // Dismissed before every branch, including types that match no case.
        this.dismiss();
        Context context = this.getContext();
        // menu item types
        switch (item.type) {
            // Types 13, 16, 17, 19 and 15 start activities, 18 and 20 open dialogs, and 12, 14 and
            // 11 act in place.
            case 13:
                context.startActivity(new Intent(this.getContext(), HistoryAct.class));
                break;
            case 16:
                context.startActivity(new Intent(context, DownLoadAct.class));
                break;
            case 17:
                context.startActivity(new Intent(this.getContext(), ReadAct.class));
                break;
            case 19:
                context.startActivity(new Intent(this.getContext(), BookMarkAct.class));
                break;
            case 18:
                addWebDialog.show();
                break;
            case 12:
                // Flips the stored flag and picks the toast from the old value. If traces were
                // kept, the flag becomes false and tips_open_no_trace is shown. Otherwise it
                // becomes true and tips_close_no_trace is shown.
                boolean traceKept = TraceSettings.isTraceKept();
                TraceSettings.setTraceKept(!traceKept);
                ToastUtils.show(getContext(), traceKept ? R.string.tips_open_no_trace : R.string.tips_close_no_trace);
                break;
            case 15:
                context.startActivity(new Intent(context, SettingActivity.class));
                break;
            case 14:
                // No image URI is passed, so the URL from showWithUrl is shared as plain text
                // through the chooser.
                ShareDialog.share(getContext(), url, null);
                break;
            case 20:
                // scriptDialog is created in onCreate, which has run by the time a menu item can
                // be tapped.
                scriptDialog.show();
                break;
            case 11:
                // Refreshes the top child fragment of the page stack; when there is no child,
                // nothing happens.
                BrowserChildFragment fragment = PageStack.getInstance().getTopChild();
                if(fragment != null) {
                    fragment.onRefresh();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View view) {
        // A tap that ClickUtils.isFastClick() flags is ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.rl_user_header) {
            this.dismiss();
            // The Intent is passed to UserModeManager.startActivityIfLoggedIn rather than started
            // directly.
            UserModeManager.getInstance().startActivityIfLoggedIn(getContext(),
                    new Intent(getContext(), DataSync2Activity.class));
        } else if (id == R.id.line) {
            this.dismiss();
        } else if (id == R.id.iv_scan) {
            this.dismiss();
            // The top page must be attached to an activity, because requireActivity throws
            // IllegalStateException otherwise.
            ScanLauncher.requestCameraScan(PageStack.getInstance().getTopPage().requireActivity());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        naviView = findViewById(R.id.menu_view);
        dismissLayout = findViewById(R.id.touch_view);
        // Applies any flag set through setAddWebUrl before the views existed.
        naviView.setAddWebUrl(addWebUrl);
        dismissLayout.setDisMissListener(this);
        findViewById(R.id.rl_user_header).setOnClickListener(this);
        findViewById(R.id.line).setOnClickListener(this);
        findViewById(R.id.iv_scan).setOnClickListener(this);
        naviView.setListener(this);
        scriptDialog = new ScriptIndexDialog(getContext());
        // Fills the header once at creation; updateUserHeader is public, so callers can run it
        // again later to refresh it.
        updateUserHeader();
    }

    /**
     * Shows the current user's avatar and display name in the header, or the placeholder avatar
     * and the login prompt when there is no current user.
     */
    public void updateUserHeader() {
        UserMode current = UserModeManager.getInstance().getCurrentUser();
        ImageView avatarImage = findViewById(R.id.iv_avatar);
        TextView tvUser = findViewById(R.id.tv_user);
        // Stops silently when either header view is not found.
        if (avatarImage == null) {
            return;
        }
        if (tvUser == null) {
            return;
        }
        // The corner radius is half this pixel size, so a value of 144 gives a radius of 72.
        // CenterCrop runs before the rounding, so the image fills its square first.
        int avatarSize = getContext().getResources().getDimensionPixelSize(R.dimen.dp_48);
        RequestOptions options = RequestOptions.bitmapTransform(
                new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCornersTransformation(avatarSize / 2)))
                .error(R.mipmap.ic_infinity_logo_avatar);
        // A failed avatar load falls back to the placeholder set through error().
        if (current != null) {
            Glide.with(avatarImage)
                    .load(current.getAvatar())
                    .apply(options)
                    .into(avatarImage);
            tvUser.setText(current.getDisplayName());
        } else {
            // The placeholder goes through the same options, so it is cropped and rounded like a
            // loaded avatar.
            Glide.with(avatarImage)
                    .load(R.mipmap.ic_infinity_logo_avatar)
                    .apply(options)
                    .into(avatarImage);
            tvUser.setText(ResourceUtils.getString(R.string.login_or_register));
        }
    }


    /**
     * Stores the flag and forwards it at once when the views already exist; otherwise onCreate
     * applies it.
     */
    public void setAddWebUrl(boolean addWebUrl) {
        this.addWebUrl = addWebUrl;
        if (naviView != null) {
            naviView.setAddWebUrl(addWebUrl);
        }
    }

}
