/*
 * Lets the user pick which of two accounts stays signed in. showForUser fills two cards, one for
 * the current account and one for the new account, with avatars and names, and preselects the
 * current card. Tapping a card restyles both cards and records the choice in currentSelected.
 * Confirming with the new card chosen saves that account as the signed-in user, posts it on the
 * default EventBus and starts a sync. Confirming with the current card chosen, or cancelling, only
 * closes the dialog.
 */
package com.renvivik.mobile.dialog.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renvivik.baselib.dialog.BaseCenterDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.mvp.presenter.user.sync.down.SyncPresenter;
import com.renvivik.mobile.widget.shadow.view.ShadowLinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.transform.RoundedCornersTransformation;

import app.image.ResourceUtils;

import app.user.UserModeManager;

import org.greenrobot.eventbus.EventBus;

public class LoginRepeatDialog extends BaseCenterDialog implements View.OnClickListener {
    private ShadowLinearLayout currentShadowView;
    private ShadowLinearLayout newShadowView;
    private ImageView currentAvatar;
    private ImageView newAvatar;
    private TextView currentName;
    private TextView newName;
    private ImageView currentSelectStatus;
    private ImageView newSelectStatus;
    /**
     * Holds the account passed to showForUser and stays set even if the current card is picked, so
     * only currentSelected tells which card was chosen.
     */
    private UserMode selectedUser;
    // true while the already logged-in account is the chosen one
    private boolean currentSelected = true;
    public LoginRepeatDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_login_repeat;
    }

    /**
     * Gives the new card the chosen look: white avatar background, visible select-status icon,
     * white name and solid blue shadow colours. The current card gets the unchosen look, with a
     * transparent background, hidden icon, dark name and transparent-to-grey shadow.
     * selectCurrentAccount is the exact mirror, so any style change must be made in both.
     */
    private void selectNewAccount() {
        currentSelected = false;
        newAvatar.setBackgroundResource(R.drawable.shape_white_radius_100);
        newSelectStatus.setVisibility(View.VISIBLE);
        newName.setTextColor(ResourceUtils.getColor(R.color.white));
        newShadowView.getShadowBuilderImpl().getState().setStartColor(ResourceUtils.getColor(R.color.color_blue_3653));
        newShadowView.getShadowBuilderImpl().getState().setEndColor(ResourceUtils.getColor(R.color.color_blue_3653));

        currentAvatar.setBackgroundResource(R.drawable.shape_transparent);
        currentSelectStatus.setVisibility(View.GONE);
        currentName.setTextColor(ResourceUtils.getColor(R.color.color_back_1c1c));
        currentShadowView.getShadowBuilderImpl().getState().setStartColor(ResourceUtils.getColor(R.color.transparent));
        currentShadowView.getShadowBuilderImpl().getState().setEndColor(ResourceUtils.getColor(R.color.color_gray_f5f5));
    }

    private void selectCurrentAccount() {
        currentSelected = true;
        newAvatar.setBackgroundResource(R.drawable.shape_transparent);
        newSelectStatus.setVisibility(View.GONE);
        newName.setTextColor(ResourceUtils.getColor(R.color.color_back_1c1c));
        newShadowView.getShadowBuilderImpl().getState().setStartColor(ResourceUtils.getColor(R.color.transparent));
        newShadowView.getShadowBuilderImpl().getState().setEndColor(ResourceUtils.getColor(R.color.color_gray_f5f5));

        currentAvatar.setBackgroundResource(R.drawable.shape_white_radius_100);
        currentSelectStatus.setVisibility(View.VISIBLE);
        currentName.setTextColor(ResourceUtils.getColor(R.color.white));
        currentShadowView.getShadowBuilderImpl().getState().setStartColor(ResourceUtils.getColor(R.color.color_blue_3653));
        currentShadowView.getShadowBuilderImpl().getState().setEndColor(ResourceUtils.getColor(R.color.color_blue_3653));
    }

    public void showForUser(UserMode user) {
        // super.show must come first: on the first show, Android's Dialog calls onCreate, which
        // looks up the card views used by selectCurrentAccount and the Glide calls below. Every
        // call also resets the choice to the current account.
        super.show();
        this.selectedUser = user;
        selectCurrentAccount();

        UserMode current = UserModeManager.getInstance().getCurrentUser();
        // Half the dp_37 dimension, rounded down by integer division, becomes the corner radius;
        // at 3x density, 37 dp is 111 px, giving a radius of 55.
        int padding = ResourceUtils.getDimen(R.dimen.dp_37);

        RequestOptions options = RequestOptions.bitmapTransform(
                new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCornersTransformation(padding / 2)
                )
        ).error(R.mipmap.ic_infinity_logo_avatar);
        // Both avatars share one options object, so they get the same crop, rounding and error
        // image when a load fails.
        Glide.with(currentAvatar).load(current.getAvatar()).apply(options).into(currentAvatar);
        currentName.setText(current.getDisplayName());

        Glide.with(newAvatar).load(user.getAvatar()).apply(options).into(newAvatar);
        newName.setText(user.getDisplayName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_button:
                dismiss();
                break;
            case R.id.sure_button:
                // Keeping the current account needs no work, so only a switch saves the new
                // account, with true as saveUser's second argument. It then posts the UserMode
                // object itself to subscribers and starts a sync with a null argument.
                if (!currentSelected) {
                    if (selectedUser != null) {
                        UserModeManager.getInstance().saveUser(selectedUser, true);
                        EventBus.getDefault().post(selectedUser);
                        SyncPresenter.getInstance().startSync(null);
                    }
                }
                dismiss();
                break;
            case R.id.account_current:
                selectCurrentAccount();
                break;
            case R.id.account_new:
                selectNewAccount();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both card containers hold the same child ids, so each lookup is scoped to its own
        // container to keep the current card's views apart from the new card's.
        FrameLayout currentLoo = findViewById(R.id.account_current);
        FrameLayout newLoo = findViewById(R.id.account_new);

        currentAvatar = currentLoo.findViewById(R.id.user_iv);
        currentName = currentLoo.findViewById(R.id.user_account);
        currentSelectStatus = currentLoo.findViewById(R.id.user_select_status);
        currentShadowView = currentLoo.findViewById(R.id.item_shadow_view);

        newAvatar = newLoo.findViewById(R.id.user_iv);
        newName = newLoo.findViewById(R.id.user_account);
        newSelectStatus = newLoo.findViewById(R.id.user_select_status);
        newShadowView = newLoo.findViewById(R.id.item_shadow_view);

        findViewById(R.id.cancel_button).setOnClickListener(this);
        findViewById(R.id.sure_button).setOnClickListener(this);

        currentLoo.setOnClickListener(this);
        newLoo.setOnClickListener(this);
    }

    /**
     * Returns the account last passed to showForUser whichever card was chosen, or null before the
     * first call.
     */
    public UserMode getSelectedUser() {
        return selectedUser;
    }
}
