/*
 * A search header that switches between a collapsed state (search icon and right button) and an
 * expanded state (text field and cancel button). Tapping the search icon widens the field, fades
 * the cancel button in and the right button out, then opens the keyboard. Cancel clears the text
 * and reverses this, hiding the keyboard at the end. Text reports arrive through onTextReady and
 * go to the watcher set by setTextWatcher. The right button puts the menu listener into edit mode.
 */
package com.renvivik.mobile.widget.broswer.home.add;

import app.keyboard.KeyboardUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvivik.mobile.R;
import com.renvivik.mobile.anim.ViewAnimHelper;

import mvp.view.MenuDialogView;

import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;

public class MenuAddTopBarView extends RelativeLayout implements View.OnClickListener, TextReadyListener {

    private ImageView searchIcon;
    private TextView cancelButton, rightButton;

    private AppCompatEditText editText;
    private ImageView deleteButton;
    private MenuDialogView menuListener;
    /**
     * Width in pixels that the text field shrinks back to on collapse.
     */
    private int collapsedWidth;
    /**
     * Gap kept to the right of the cancel button when the field is widened.
     */
    private int marginEnd;

    /**
     * Shared by expand and collapse, so only one transition runs at a time; each one cancels and
     * replaces this set.
     */
    private AnimatorSet animatorSet = ViewAnimHelper.createDefaultSet();
    private TextReadyListener textWatcher;

    public MenuAddTopBarView(Context context) {
        this(context, null);
    }

    public MenuAddTopBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuAddTopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.collapsedWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_33);
        this.marginEnd = context.getResources().getDimensionPixelSize(R.dimen.dp_18);

        LayoutInflater.from(context).inflate(R.layout.home_menu_dialog_add_top_bar, this, true);

        searchIcon = findViewById(R.id.search_iv);

        cancelButton = findViewById(R.id.cancel_button);
        rightButton = findViewById(R.id.right_button);

        editText = findViewById(R.id.edt_content);
        deleteButton = findViewById(R.id.edt_del_button);

        // Passes this view as the TextReadyListener, so the watcher's reports reach onTextReady
        // below.
        new ClearableTextWatcher(editText, deleteButton, this);
        searchIcon.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        searchIcon.setEnabled(true);
    }

    /**
     * Expands the search bar with animation to show the input field.
     * Hides the normal buttons and shows cancel button with keyboard.
     */
    private void expandSearch() {
        // Cancel first. Cancelling an AnimatorSet still fires onAnimationEnd, so a running
        // collapse hides the cancel button and text field here. The VISIBLE calls below must come
        // after this, or that listener would undo them.
        animatorSet.cancel();
        animatorSet = ViewAnimHelper.createDefaultSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        cancelButton.setVisibility(VISIBLE);
        editText.setVisibility(VISIBLE);

        // Uses laid-out widths. For example, a 400 px bar with a 60 px cancel button and an 18 px
        // margin gives a 322 px field. Before layout, the widths read as 0.
        int endWidth = this.getWidth() - cancelButton.getWidth() - marginEnd;

        AnimatorSet.Builder play = ViewAnimHelper.playProgress(animatorSet);
        ViewAnimHelper.animateWidth(play, endWidth, editText);
        ViewAnimHelper.fadeIn(play, cancelButton);
        ViewAnimHelper.fadeOut(play, rightButton);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // INVISIBLE rather than GONE, so the button keeps its space. The keyboard opens
                // only once the field has reached its full width.
                rightButton.setVisibility(View.INVISIBLE);
                //show keyboard
                KeyboardUtils.showKeyboard(getContext(), editText);
            }
        });
        animatorSet.start();
    }

    /**
     * Collapses the search bar back to its original state with animation.
     * Hides the search input field and shows the normal buttons.
     * Clears any existing text input and hides the keyboard.
     */
    private void collapseSearch() {
        animatorSet.cancel();
        animatorSet = ViewAnimHelper.createDefaultSet();
        animatorSet.setInterpolator(new LinearInterpolator());

        // Clearing first means the collapse always leaves an empty field for the next expand.
        editText.setText("");
        // Expand left this button INVISIBLE, so it must be shown before it fades in.
        rightButton.setVisibility(VISIBLE);

        AnimatorSet.Builder play = ViewAnimHelper.playProgress(animatorSet);
        ViewAnimHelper.animateWidth(play, collapsedWidth, editText);
        ViewAnimHelper.fadeIn(play, rightButton);
        ViewAnimHelper.fadeOut(play, cancelButton);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cancelButton.setVisibility(View.INVISIBLE);
                editText.setVisibility(INVISIBLE);
                // Runs after the field has shrunk and been hidden.
                KeyboardUtils.hideKeyboardDelayed(editText);
            }
        });
        animatorSet.start();
    }

    /**
     * Gets the current text content from the edit text field.
     *
     * @return Trimmed string content of the edit text
     */
    public String getContent() {
        // Whitespace-only input yields an empty string.
        return editText.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_iv) {
            expandSearch();
        } else if (id == R.id.cancel_button) {
            collapseSearch();
        } else if (id == R.id.right_button) {
            // If no listener has been set, the tap does nothing.
            if (menuListener != null) {
                menuListener.setEditMode(true);
            }
        }
    }

    /**
     * Sets a listener for menu dialog events.
     *
     * @param dialogListener Listener to handle dialog events
     */
    public void setMenuListener(MenuDialogView dialogListener) {
        this.menuListener = dialogListener;
    }

    /**
     * Sets a listener for text change events.
     *
     * @param watcher Listener to handle text change events
     */
    public void setTextWatcher(TextReadyListener watcher) {
        this.textWatcher = watcher;
    }

    @Override
    public void onTextReady(String text) {
        // If no watcher is set, the text is dropped.
        if (textWatcher != null) {
            textWatcher.onTextReady(text);
        }
    }
}
