/*
 * A bottom dialog that lists installed scripts, each of which can be switched on or off or
 * deleted, plus an entry to ScriptAddDialog. show rebuilds the list from ScriptModeManager every
 * time, keeping only scripts that have inline content or an existing local file, and puts an
 * empty-page row in place of an empty list. Deleting hands off to ScriptDeleteDialog: this dialog
 * dismisses itself, and onDelete or onCancel later reopen it. onDelete also removes the script
 * from storage and from the list.
 */
package com.renvivik.mobile.dialog.browser.script;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.baselib.dialog.BaseNewBottomDialog;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterEmptyMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.script.mode.ScriptMode;
import com.renvivik.mobile.widget.dialog.DisMissDialogRelativeLayout;
import com.renvivik.mobile.widget.dialog.DismissListener;

import app.image.ResourceUtils;
import app.model.list.ListItem;
import app.script.ScriptModeManager;
import app.storage.FileUtils;
import app.ui.ItemClickCallback;
import app.ui.ItemClickHelper;

import java.util.ArrayList;
import java.util.List;

import script.ScriptDeleteDialog;
import script.ScriptDeleteListener;

public class ScriptIndexDialog extends BaseNewBottomDialog implements View.OnClickListener, DismissListener, ScriptDeleteListener, ItemClickCallback {

    private ScriptIndexAdapter adapter;

    /**
     * Receives this dialog as its ScriptDeleteListener, so its result arrives in onDelete.
     */
    private ScriptDeleteDialog presenter;

    private ScriptAddDialog addDialog;

    public ScriptIndexDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.browser_script_index_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new ScriptDeleteDialog(getContext(), this);
        addDialog = new ScriptAddDialog(getContext());

        // 屏幕高度的0.7
        getWindow().getAttributes().height = (int) (ResourceUtils.getScreenHeight() * 0.7);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        DisMissDialogRelativeLayout relativeLayout = findViewById(R.id.dis_miss_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new ScriptIndexAdapter(getContext()));

        adapter.setItemClickListener(this);

        relativeLayout.setDisMissListener(this);

        findViewById(R.id.cancel_button).setOnClickListener(this);

        findViewById(R.id.add_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every click dismisses first; the add button then opens ScriptAddDialog in its place.
        dismiss();

        switch (view.getId()) {
            case R.id.add_button:
                addDialog.show();
                break;
        }
    }

    @Override
    public void onCancel() {
        show();
    }

    @Override
    public boolean onItemClick(View view, Object item, int position) {
        return onScriptItemClick(view, (ListItem) item, position);
    }

    @Override
    public void onDelete(ScriptMode script) {
        // A null result leaves this dialog closed.
        if (script == null) {
            return;
        }

        // show rebuilds the adapter data from storage before the search below, so the loop works
        // on the fresh list, which still holds the script.
        show();

        List<ListItem> items = this.adapter.getData();

        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            if (!(item instanceof ScriptMode)) {
                continue;
            }

            ScriptMode scriptMode = (ScriptMode) item;

            // Matches by _id, so the script passed in need not be the same object as the list
            // entry.
            if (!scriptMode._id.equals(script._id)) {
                continue;
            }

            // 找到删除的数据。
            ScriptModeManager.getInstance().del(script);
            this.adapter.removeItem(i);
            // 移除最后一个占位。
            this.adapter.removeFooterPlaceholders();

            List<ListItem> mode = this.adapter.getData();
            // When the last script is removed, the empty-page row replaces the empty list.
            if (mode.size() <= 0) {
                List<ListItem> data = new ArrayList<>();
                data.add(new AdapterEmptyMode());
                this.adapter.setData(data);
            }

            break;
        }
    }

    @Override
    public void show() {
        super.show();

        List<ListItem> adapterData = new ArrayList<>();

        List<ScriptMode> script = ScriptModeManager.getInstance().queryAll();
        for (ScriptMode mode : script) {
            // Skips a script whose content is empty and whose local path is not a regular file.
            if (TextUtils.isEmpty(mode.content) && !FileUtils.isRegularFile(mode.local)) {
                continue;
            }

            adapterData.add(mode);
        }

        if (adapterData.isEmpty()) {
            adapterData.add(new AdapterEmptyMode());
        }

        this.adapter.setData(adapterData);
    }

    public boolean onScriptItemClick(View view, ListItem item, int position) {
        // A script row's delete button arrives here; this dialog closes and ScriptDeleteDialog
        // opens for that script.
        if (item instanceof ScriptMode) {
            // 当前欲卸载的脚本
            dismiss();

            presenter.showForScript((ScriptMode) item);
        }

        return ItemClickHelper.handleItemClick(this, view, item, position);
    }

    @Override
    public boolean onItemLongClick(Object item, int position) {
        return ItemClickHelper.handleItemLongClick(this, item, position);
    }

}
