/*
 * Builds a formatting toolbar for a RichEditor from five icon images, rebuilt in code whenever the
 * view's width changes, and turns icon clicks into editor calls. Each icon is tagged with its own
 * drawable resource id, and onClick and every later lookup find icons through that tag. setEditor
 * must supply the editor before any icon acts, and setUpLoadQiNPresenter supplies the uploader for
 * picked photos. Font size lives in currentFontSize and stays between 12 and 20 because the add
 * and reduce icons are disabled at those limits. Results from the link screen and the photo picker
 * come back through the RichActionListener methods.
 */
package com.renvivik.mobile.widget.richedit.action;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.ImageViewCompat;

import com.renvivik.baselib.takephoto.PhotoSourceDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.dialog.user.LoginHintDialog;
import com.renvivik.mobile.network.upload.UpLoadQiNPresenter;
import com.renvivik.mobile.utils.FileUtils;
import com.renvivik.mobile.widget.richedit.RichEditor;
import com.renvivik.mobile.widget.richedit.RichType;

import app.user.UserModeManager;
import app.image.ResourceUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import editorkit.RichActionListener;
import editorkit.RichCallbackListener;

public class FontActionView extends LinearLayout implements View.OnClickListener, RichActionListener {

    /**
     * Pixel sizes read from dimension resources in the constructor; layoutForWidth uses them to
     * space the icons and to wrap rows.
     */
    private int iconSize = 0;
    private int iconSpacing = 0;
    private int rowTopMargin = 0;
    /**
     * Inclusive bounds checked only by updateFontSizeButtons; the size itself moves by one per add
     * or reduce click.
     */
    private int maxFontSize = 20;
    private int minFontSize = 12;
    private int currentFontSize = minFontSize;
    /**
     * Drawable ids in toolbar order; each id is also the icon's view tag and the switch key in
     * onClick.
     */
    private List<Integer> iconTags = new ArrayList<>();

    private RichEditor editor;
    private UpLoadQiNPresenter upLoadPresenter;
    private RichCallbackListener richListener;

    private PhotoSourceDialog photoPicker;

    /**
     * A clickable add or reduce icon and a selected bold icon get disabledTint. A font-size icon
     * at its limit and an unselected bold icon get enabledTint.
     */
    private ColorStateList enabledTint = ColorStateList.valueOf(ResourceUtils.getColor(R.color.color_gray_f5f5));
    private ColorStateList disabledTint = ColorStateList.valueOf(ResourceUtils.getColor(R.color.color_back_1c1c));

    private LoginHintDialog loginHintDialog = new LoginHintDialog(getContext());

    public FontActionView(Context context) {
        this(context, null);
    }

    public FontActionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconSize = ResourceUtils.getDimensionPixelSize(R.dimen.dp_28);
        iconSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.dp_10);
        rowTopMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp_10);
        // The order of these adds sets the order in which icons are placed, first along a row and
        // then row by row.
        iconTags.add(R.mipmap.icon_rich_font_bond);
        iconTags.add(R.mipmap.icon_rich_font_add);
        iconTags.add(R.mipmap.icon_rich_font_reduce);
        iconTags.add(R.mipmap.icon_rich_font_link);
        iconTags.add(R.mipmap.icon_rich_font_img);
        setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        photoPicker = new PhotoSourceDialog(getContext(), this);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width drives the layout, so a change in height alone keeps the existing icons.
        if (w == oldw) {
            return;
        }

        // Posted so the children are replaced after the layout pass that reported the new size,
        // not during it.
        post(() -> layoutForWidth(w));
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();

        // Only tagged ImageViews built by createIconView act, and nothing happens until setEditor
        // has supplied an editor.
        if (!(v instanceof ImageView)) {
            return;
        }

        if (!(tag instanceof Integer)) {
            return;
        }

        if (editor == null) {
            return;
        }

        boolean isSelected = v.isSelected();
        switch (((Integer) tag).intValue()) {
            case R.mipmap.icon_rich_font_add:
                // There is no bound check here: the add icon is disabled at 20, and a disabled
                // view delivers no clicks. Example: at 19 a click sets 20, the editor gets 20, and
                // add becomes disabled.
                currentFontSize = ++currentFontSize;

                editor.setEditorFontSize(currentFontSize);
                updateFontSizeButtons(currentFontSize);
                break;
            case R.mipmap.icon_rich_font_bond:
                // Bold toggles in the editor, then the icon mirrors the new state: an icon that
                // was unselected becomes selected with disabledTint, and the reverse.
                editor.setBold();

                ImageView imageView = findViewWithTag(R.mipmap.icon_rich_font_bond);
                if (imageView == null) {
                    return;
                }
                imageView.setSelected(!isSelected);
                ImageViewCompat.setImageTintList(imageView, !isSelected ? disabledTint : enabledTint);
                break;
            case R.mipmap.icon_rich_font_img:
                // Picking a photo needs a logged-in user; otherwise the login hint is shown and no
                // picker opens.
                if (UserModeManager.getInstance().isLoggedIn()){
                    photoPicker.show();
                }else {
                    loginHintDialog.show();
                }
                break;
            case R.mipmap.icon_rich_font_link:
                // The link screen reports back only through this static field, which it clears in
                // its onDestroy. It must therefore be set before the activity starts, and the
                // result arrives in onLinkInserted.
                NoteUrlEditAct.callback = this;
                getContext().startActivity(new Intent(getContext(), NoteUrlEditAct.class));
                break;
            case R.mipmap.icon_rich_font_reduce:
                // Mirror of the add case: the reduce icon is disabled at 12, so clicks stop there.
                currentFontSize = --currentFontSize;

                editor.setEditorFontSize(currentFontSize);
                updateFontSizeButtons(currentFontSize);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPhotoSelected(String filePath, Uri uri) {
        // The limit is 15 * 1024 * 1024 = 15,728,640 in the units FileUtils.getFileSize returns. A
        // file at or above it is reported to the listener from setEditor and is not uploaded.
        if (FileUtils.getFileSize(filePath) >= 15 * 1024 * 1024) {
            if (richListener != null) {
                richListener.onFileTooLarge();
            }
            return;
        }
        // Without a presenter from setUpLoadQiNPresenter, the photo goes nowhere.
        if (upLoadPresenter != null) {
            upLoadPresenter.uploadInfinityNotesImage(filePath);
        }
    }

    @Override
    public void onLinkInserted(String title, String link) {
        // Arguments arrive as (title, link) and go to insertLink as (link, title); the call does
        // nothing if no editor has been set.
        if (editor != null) {
            editor.focusEditor();
            editor.insertLink(link, title);
        }
    }

    /**
     * Also stores the size, so a caller can sync the counter and both icons with one call. If the
     * icons have not been built yet, only the counter changes.
     */
    public void updateFontSizeButtons(int fontSize) {
        currentFontSize = fontSize;

        ImageView reduce = findViewWithTag(R.mipmap.icon_rich_font_reduce);
        ImageView add = findViewWithTag(R.mipmap.icon_rich_font_add);
        if (reduce == null || add == null) {
            return;
        }

        // Example: 12 disables reduce and leaves add enabled, 20 does the opposite, and 15 enables
        // both. Any value past a bound counts as being at it.
        boolean reduceDisabled = fontSize <= minFontSize ? true : false;
        boolean addDisabled = fontSize >= maxFontSize ? true : false;

        ImageViewCompat.setImageTintList(reduce, reduceDisabled ? enabledTint : disabledTint);
        ImageViewCompat.setImageTintList(add, addDisabled ? enabledTint : disabledTint);

        reduce.setEnabled(!reduceDisabled);
        add.setEnabled(!addDisabled);
    }

    /**
     * Sets the bold icon from the editor's reported styles: selected with disabledTint when the
     * list holds BOLD. The lookup result is used without a null check, so layout must have built
     * the icons first.
     */
    public void updateBoldState(String allState, List<RichType> currentState) {
        ImageView boldImg = findViewWithTag(R.mipmap.icon_rich_font_bond);
        boolean isBolded = currentState.contains(RichType.BOLD);
        boldImg.setSelected(isBolded);
        ImageViewCompat.setImageTintList(boldImg, isBolded ? disabledTint : enabledTint);
    }

    public int getCurrentFont() {
        return currentFontSize;
    }

    /**
     * One row when the gaps fit: the leftover width is split into size + 1 equal gaps, each used
     * as an icon's left margin. Example: 5 icons of 28 px in 400 px give (400 - 140) / 6 = 43,
     * which is at least iconSpacing, so one row with 43 px gaps.
     */
    private void layoutForWidth(int width) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int availableWidth = width - paddingLeft - paddingRight;
        int totalIconWidth = iconSize * iconTags.size();
        int spacingBetweenIcons = (availableWidth - totalIconWidth) / (iconTags.size() + 1);
        // When the gap is too narrow, the code falls back to fixed iconSpacing and counts how many
        // icon-plus-gap units fit in the width minus one gap. Example with 10 px spacing: width
        // 150 gives 10 / 6 = 1 < 10, rowWidth 140, and 140 / 38 = 3 icons per row. rowCount
        // becomes 4 because 140 % 38 is not zero, but layoutIcons only tests it against 1.
        if (spacingBetweenIcons < iconSpacing) {
            int rowWidth = availableWidth - iconSpacing;
            int iconUnitCount = rowWidth / (iconSize + iconSpacing);
            layoutIcons((rowWidth % (iconSize + iconSpacing) == 0 ? 0 : 1) + iconUnitCount, iconUnitCount, iconSpacing);
        } else {
            layoutIcons(1, iconTags.size(), spacingBetweenIcons);
        }
    }

    private void layoutIcons(int rowCount, int itemCountInRow, int horizontalSpacing) {
        // Rebuilds from scratch, so afterwards this view's children are either all icons or all
        // row containers.
        removeAllViews();

        for (Integer iconResId : iconTags) {
            ImageView imageView = createIconView(horizontalSpacing, iconResId);
            if (rowCount == 1) {
                addView(imageView);
            } else {
                LinearLayout rowContainer = getRowForIcons(itemCountInRow);
                rowContainer.addView(imageView);
            }
            imageView.setTag(iconResId);
        }
        updateFontSizeButtons(currentFontSize);
    }

    private ImageView createIconView(int leftMargin, int iconResId) {
        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(iconSize, iconSize);
        // The spacing goes in as a left margin, so one gap comes before each icon, including the
        // first.
        layoutParams.leftMargin = leftMargin;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(iconResId);
        imageView.setOnClickListener(this);
        imageView.setBackgroundResource(R.drawable.button_transparent);
        return imageView;
    }

    private LinearLayout getRowForIcons(int itemCountInRow) {
        // Reuses the last row while it holds fewer than itemCountInRow icons; otherwise a new row
        // is added. The cast holds because in wrapped mode only rows are added. With
        // itemCountInRow 0 no row has room, so each icon gets its own row.
        if (getChildCount() > 0) {
            LinearLayout lastChild = (LinearLayout) getChildAt(getChildCount() - 1);
            if (lastChild.getChildCount() < itemCountInRow) {
                return lastChild;
            }
        }
        LinearLayout rowLayout = new LinearLayout(getContext());
        LayoutParams rowLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Only rows after the first get the top margin.
        if (getChildCount() > 0) {
            rowLayoutParams.topMargin = rowTopMargin;
        }

        rowLayout.setLayoutParams(rowLayoutParams);
        addView(rowLayout);
        return rowLayout;
    }

    public void setEditor(RichEditor editor, RichCallbackListener listener) {
        this.editor = editor;
        this.richListener = listener;
    }

    public void setUpLoadQiNPresenter(UpLoadQiNPresenter upLoadPresenter) {
        this.upLoadPresenter = upLoadPresenter;
    }
}
