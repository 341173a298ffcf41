/*
 * Bottom dialog that confirms removal of one script: it puts the script name in its title and,
 * after closing itself, reports the cancel or delete button to a ScriptDeleteListener.
 */
package script;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.image.ResourceUtils;

import com.renvivik.baselib.dialog.BaseNewBottomDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.script.mode.ScriptMode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScriptDeleteDialog extends BaseNewBottomDialog implements View.OnClickListener {
	private TextView titleView;
	private ScriptDeleteListener listener;
	private ScriptMode script;

	public ScriptDeleteDialog(@NonNull Context context, ScriptDeleteListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Dismisses on any click, even when there is no listener; ids other than the two buttons
		// are ignored.
		dismiss();
		if (listener == null) {
			return;
		}
		if (v.getId() == R.id.cancel_button) {
			listener.onCancel();
		} else if (v.getId() == R.id.deleted_button) {
			listener.onDelete(script);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.browser_script_dialog_del;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView = findViewById(R.id.title_tv);
		findViewById(R.id.cancel_button).setOnClickListener(this);
		findViewById(R.id.deleted_button).setOnClickListener(this);
	}

	public void showForScript(ScriptMode script) {
		// show runs before the title is set because the first show triggers onCreate, which looks
		// up titleView; a null script leaves the title untouched and is later passed to onDelete
		// as null.
		super.show();
		this.script = script;
		if (script == null) {
			return;
		}
		titleView.setText(String.format(ResourceUtils.getString(R.string.script_remove_tip), script.name));
	}

}
