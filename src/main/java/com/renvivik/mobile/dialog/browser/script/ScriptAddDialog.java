/*
 * A bottom dialog that lists four fixed userscript sites through ScriptAddAdapter. Tapping a row
 * reaches onItemLongClick through the adapter, which opens that site's address in the top browser
 * page, dismisses the dialog and returns whatever ItemClickHelper decides. The cancel button only
 * dismisses.
 */
package com.renvivik.mobile.dialog.browser.script;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.baselib.dialog.BaseNewBottomDialog;
import com.renvivik.mobile.R;

import app.browser2.PageStack;
import app.ui.ItemClickCallback;
import app.ui.ItemClickHelper;

import java.util.ArrayList;
import java.util.List;

import script.NameValue;

public class ScriptAddDialog extends BaseNewBottomDialog implements View.OnClickListener, ItemClickCallback {

    public ScriptAddDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.browser_script_add_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScriptAddAdapter adapter = new ScriptAddAdapter(getContext());
        adapter.setItemClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Each entry pairs a display name with the address that addScript opens.
        List<NameValue> adapterData = new ArrayList<>();
        adapterData.add(new NameValue("Greasyfork", "https://greasyfork.org/"));
        adapterData.add(new NameValue("Openuserjs", "https://openuserjs.org/"));
        adapterData.add(new NameValue("Userscript", "https://www.userscript.zone/"));
        adapterData.add(new NameValue("Via", "http://via-app.cn/"));

        adapter.setData(adapterData);

        findViewById(R.id.cancel_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button is registered here, so every click dismisses.
        dismiss();
    }

    @Override
    public boolean onItemClick(View view, Object item, int position) {
        // ScriptAddAdapter does not send plain clicks, so this path only forwards to
        // ItemClickHelper.
        return ItemClickHelper.handleItemClick(this, view, item, position);
    }

    @Override
    public boolean onItemLongClick(Object item, int position) {
        return addScript((NameValue) item, position);
    }

    /**
     * Opens the page before dismissing; the return value comes from ItemClickHelper, not from
     * whether the page opened.
     */
    public boolean addScript(NameValue item, int position){
        // 在当前页面打开脚本网站。
        PageStack.getInstance().openUrl(PageStack.getInstance().getTopPage(), item.value, false);

        dismiss();

        return ItemClickHelper.handleItemLongClick(this, item, position);
    }

}
