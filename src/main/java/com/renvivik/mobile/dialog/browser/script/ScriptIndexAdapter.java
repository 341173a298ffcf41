/*
 * A list adapter for the installed-scripts dialog whose rows are script entries, an empty-page row
 * or spacers, chosen by each item's viewType. Script rows show the icon, name, description and
 * version. Each has a switch that saves the script's on/off state through ScriptModeManager. Its
 * delete button reports the row to the listener's onItemClick, where ScriptIndexDialog starts
 * deletion.
 */
package com.renvivik.mobile.dialog.browser.script;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.script.mode.ScriptMode;

import app.image.ResourceUtils;
import app.model.list.ListItem;
import app.script.ScriptModeManager;
import app.transform.RoundedCornersTransformation;

public class ScriptIndexAdapter extends BaseRecyclerAdapter<ListItem, BaseHolder> {

    public ScriptIndexAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than 1 or 3 keeps this spacer view.
        View layout = createDefaultSpacer();

        // 1: 脚本条目，3: 空页面，其余为占位。
        switch (viewType) {
            case 1:
                layout = inflater.inflate(R.layout.browser_script_index_content, parent, false);
                break;
            case 3:
                layout = inflater.inflate(R.layout.browser_script_empty_page, parent, false);
                break;
        }

        return new BaseHolder(layout);
    }

    @Override
    public void bindItem(BaseHolder holder, ListItem listItem, int position) {
        super.bindItem(holder, listItem, position);

        int dp40 = ResourceUtils.getDimension(R.dimen.dp_40);
        // Icons are center-cropped with corners rounded by half of dp_40, e.g. if dp_40 resolves
        // to 120 px the radius is 60 px; failed loads show the fallback avatar.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(dp40 / 2))).error(R.mipmap.ic_infinity_logo_avatar);

        // Rows of any other type get no binding beyond the base class.
        if (listItem.viewType == 1 && listItem instanceof ScriptMode) {
            Glide.with(context)
                    .load(((ScriptMode) listItem).icon)
                    .apply(options)
                    .into(holder.getImageView(R.id.icon_iv));

            Switch scriptSwitch = (Switch) holder.getView(R.id.script_switch);
            // The listener is cleared before setChecked so that a recycled row's old listener does
            // not fire and save another script's state.
            scriptSwitch.setOnCheckedChangeListener(null);
            scriptSwitch.setChecked(((ScriptMode) listItem).isOpen);

            holder.setText(R.id.name_tv, ((ScriptMode) listItem).name);
            holder.setText(R.id.description_tv, ((ScriptMode) listItem).description);
            holder.setText(R.id.version_tv, ((ScriptMode) listItem).version);

            scriptSwitch.setOnCheckedChangeListener((view, boolValue) -> onScriptToggled(listItem, view, boolValue));

            // The position is captured at bind time and passed on with the item.
            holder.getView(R.id.del_button).setOnClickListener(view -> onDeleteClicked(listItem, position, view));
        }
    }

    @Override
    public int getItemViewType(int position) {
        ListItem data = getData().get(position);

        return data.viewType;
    }

    private static void onScriptToggled(ListItem listItem, CompoundButton view, boolean boolValue) {
        ScriptMode item = (ScriptMode) listItem;
        // Also updates the in-memory item, so a rebind shows the new state without reloading.
        item.isOpen = boolValue;

        ScriptModeManager.getInstance().setModeOpen(item, boolValue);
    }

    private void onDeleteClicked(ListItem listItem, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, listItem, position);
        }
    }

}
