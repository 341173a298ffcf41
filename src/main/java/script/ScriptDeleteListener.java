/*
 * Callbacks for the delete dialog's two buttons, called after it closes.
 */
package script;

import com.renvivik.mobile.db.script.mode.ScriptMode;

public interface ScriptDeleteListener {
	void onCancel();
	void onDelete(ScriptMode script);

}
