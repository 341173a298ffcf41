package progress;

import app.context.ContextProvider;

/**
 * View that can show a short message and is also a ContextProvider.
 */
public interface ToastView extends ContextProvider {
	void showToast(String message);
}
