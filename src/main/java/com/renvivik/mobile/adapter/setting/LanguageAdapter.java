/*
 * Shows the available languages with a check mark on the chosen one, starting from the language
 * held in AppSettings. Tapping a row makes it the chosen one and redraws every row so only that
 * row shows the check. The tap is then passed on to the click listener, and callers read the
 * choice back through getSelectedLanguage.
 */
package com.renvivik.mobile.adapter.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;

import androidx.annotation.NonNull;

import settings.AppSettings;
import settings.LanguageItem;

public class LanguageAdapter extends BaseRecyclerAdapter<LanguageItem, BaseHolder> {

    /**
     * Must be non-null before any row binds, because bindItem reads its code to decide which row
     * gets the check.
     */
    private LanguageItem selectedLanguage;

    public LanguageAdapter(Context context) {
        super(context);
        selectedLanguage = AppSettings.getInstance().getLanguage(context);
    }

    private void onItemClick(LanguageItem item, int position, View view) {
        selectedLanguage = item;
        // Redraws every row, since the row that held the check before, wherever it is, must hide
        // it now.
        notifyDataSetChanged();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, item, position);
        }
    }

    public LanguageItem getSelectedLanguage() {
        return selectedLanguage;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.setting_language_item, parent, false);
        return new BaseHolder(itemView);
    }

    @Override
    public void bindItem(BaseHolder holder, LanguageItem item, int position) {
        super.bindItem(holder, item, position);
        holder.setText(R.id.tv_title, item.name);
        // Rows are matched by language code, not by object identity, so a LanguageItem equal in
        // code to the stored setting counts as selected.
        int visibility = item.code.equals(selectedLanguage.code) ? View.VISIBLE : View.GONE;
        holder.getView(R.id.iv_check).setVisibility(visibility);
        // The position captured here is the index at bind time.
        holder.itemView.setOnClickListener(view -> onItemClick(item, position, view));
    }
}
