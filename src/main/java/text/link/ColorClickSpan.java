/*
 * Clickable text span that passes clicks on to an optional listener and draws its text in a fixed
 * color with no underline. With a null listener, clicks do nothing.
 */
package text.link;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class ColorClickSpan extends ClickableSpan {
    private View.OnClickListener listener = null;
    private int color;

    public ColorClickSpan(View.OnClickListener listener, int color) {
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass runs first so its link styling is applied, then the underline and color
        // are overridden.
        super.updateDrawState(ds);
        ds.setUnderlineText(false); // 去掉下划线
        ds.setColor(color);
    }
}
