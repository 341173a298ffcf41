package progress;

import app.context.ContextProvider;

/**
 * View that is handed the password once the server accepted it, and is also a ContextProvider.
 */
public interface ToastView extends ContextProvider {
	void onPasswordVerified(String password);
}
