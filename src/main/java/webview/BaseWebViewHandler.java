package webview;

import ui.fragment.BrowserChildFragment;

/**
 * 跟web打交道的Fragment
 */
public abstract class BaseWebViewHandler extends BrowserChildFragment {

}
