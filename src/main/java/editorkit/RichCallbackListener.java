/*
 * Callbacks from the note editor page: content, caret formatting, font size, tapped links and
 * rejected files.
 */
package editorkit;

import com.renvivik.mobile.widget.richedit.RichType;

import java.util.List;

/**
 * Follows the note editor page: the HTML after each change, the formatting at the caret, the
 * font size, a tapped link, and an attachment refused for its size.
 */
public interface RichCallbackListener {

    void onRichChange(String html);

    /**
     * state and types both describe the formatting at the caret.
     */
    void onDecorationChange(String state, List<RichType> types);

    void onFontSizeChange(int size);

    void onUrlClick(String url);

    /** A picked file is over the upload limit and is not inserted. */
    void onFileTooLarge();
}
