/*
 * Receives the trimmed text that ClearableTextWatcher reports after edits.
 */
package search.text;

/**
 * 搜索输入值变化之后的回调
 */
public interface TextReadyListener {
    
    void onTextReady(String text);
}
