/*
 * Links a color bar, a grayscale strip, a row of preset swatches and a name field to one preview
 * text view. The holder registers itself as the listener of each picker and of the input. Color
 * callbacks write the chosen color into the preview's shadow state. onShowPage also moves the bar
 * to that color, and onHidePage pushes the color into the swatch row and the grayscale strip. Text
 * from the input reaches onTextReady, which shortens it before showing it in the preview. Callers
 * read the result back through getContent and getBackgroundColor.
 */
package app.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.colorpicker.ColorBarView;
import com.renvivik.mobile.widget.colorpicker.ColorGrayscaleView;
import com.renvivik.mobile.widget.colorpicker.ColorSelectView;
import com.renvivik.mobile.widget.input.CustomInputView;
import com.renvivik.mobile.widget.shadow.view.ShadowTextView;

import app.tile.PageCallback;
import app.tile.TileSpec;
import search.text.TextReadyListener;

public class ColorPickerHolder implements PageCallback, TextReadyListener {
    /**
     * Opaque ARGB value that seeds every picker and the preview during construction.
     */
    public static final int DEFAULT_COLOR = 0xFF00FFFF;

    private View root;
    private Context context;

    private ColorBarView barView;
    private ColorGrayscaleView grayscaleView;
    private CustomInputView inputView;

    private ColorSelectView selectView;
    private ShadowTextView textView;

    /**
     * Fourteen swatches handed to selectView; every entry but the white one uses the single-color
     * TileSpec constructor.
     */
    private TileSpec[] presetColors = {
            new TileSpec(0xFFF14343),
            new TileSpec(0xFFF19343),
            new TileSpec(0xFFF5D22C),
            new TileSpec(0xFFAADB28),
            new TileSpec(0xFF38DA4F),
            new TileSpec(0xFF15CBD6),
            new TileSpec(0xFF4385F1),
            new TileSpec(0xFF3864FF),
            new TileSpec(0xFF7621F9),
            new TileSpec(0xFFE921F9),
            new TileSpec(0xFFFF0092),
            new TileSpec(0xFFFFFFFF, 0xFFEDEDED, 2, 0xFF131313),
            new TileSpec(0xFF808080),
            new TileSpec(0xFF1C1C1E),
    };

    /**
     * Each view is looked up by id in root, and the calls that follow use it at once, so every id
     * must exist in this layout.
     */
    public ColorPickerHolder(View root) {
        this.root = root;
        this.context = root.getContext();
        this.barView = root.findViewById(R.id.color_picker_view);
        this.grayscaleView = root.findViewById(R.id.color_grayscale_view);
        this.inputView =  root.findViewById(R.id.icon_name_view);
        this.selectView = root.findViewById(R.id.color_select_view);
        this.textView = root.findViewById(R.id.color_text_view);

        // All four views get the same color first, so the pickers and the preview agree before
        // any input.
        barView.setCurrentColor(DEFAULT_COLOR);
        grayscaleView.setSelectColor(DEFAULT_COLOR);
        selectView.setSelectColor(DEFAULT_COLOR);
        onSelectPage(DEFAULT_COLOR);

        // Listeners are attached only after the seeding calls above, so those calls cannot reach
        // this holder's callbacks.
        barView.setOnColorChangerListener(this);
        grayscaleView.setColorPickerListener(this);
        selectView.setItems(presetColors);
        selectView.setColorPickerListener(this);
        // Text from the input arrives in onTextReady.
        inputView.setTextWatcher(this);
    }

    @Override
    public void onSelectPage(int color) {
        // The preview's fill, the colour saved, and both ends of its gradient get the same color.
        textView.getShadowBuilderImpl().getState().setBackgroundColor(color);
        textView.getShadowBuilderImpl().getState().setStartColor(color);
        textView.getShadowBuilderImpl().getState().setEndColor(color);
    }

    @Override
    public void onShowPage(int color) {
        // The preview is updated first, then the bar is moved to the same color, so a color chosen
        // elsewhere also shows on the bar.
        onSelectPage(color);
        barView.setCurrentColor(color);
    }

    /**
     * The transparent swatch: the preview loses its colour, as the cut screen's does.
     */
    @Override
    public void onReset() {
        onSelectPage(Color.TRANSPARENT);
    }

    @Override
    public void onHidePage(int color) {
        // Only the swatch row and the grayscale strip are synced here; the preview and the bar are
        // left as they are.
        selectView.setSelectColor(color);
        grayscaleView.setSelectColor(color);
    }

    public boolean isValid() {
        // Returns true whatever the name or color is.
        return true;
    }

    public String getContent() {
        return inputView.getContent();
    }

    public int getBackgroundColor() {
        // Read from the preview view; no color is kept in a field of this holder.
        return textView.getBackgroundColor();
    }

    public CustomInputView getInputView() {
        return inputView;
    }

    public void setContent(String content) {
        inputView.setTextWithDelay(content, true);
    }

    // The preview shows at most the first two characters of the name
    @Override
    public void onTextReady(String content) {
        // For example, "Home" becomes "Ho", while "A" and "" pass through unchanged.
        String text = content;
        if (content.length() > 2) {
            text = content.substring(0, 2);
        }
        textView.setText(text);
    }
}
