/*
 * Lists cities to choose from, along with empty, loading and network-error rows.
 * onCreateViewHolder picks a layout from the view type, and bindItem fills city rows and wires the
 * buttons. Both clicks go to the CityView listener: a city row reports the chosen city, and the
 * error row's reload button asks it to show loading.
 */
package app.ui.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.city.CityMode;

import app.contract.CityView;
import app.model.list.ListItem;

import androidx.annotation.NonNull;

/**
 * 城市选择器
 */
public class CitySelectAdapter extends BaseRecyclerAdapter<ListItem, BaseHolder> {
    /**
     * May be null; each dispatch method checks it before calling.
     */
    private CityView listener;


    public CitySelectAdapter(Context context, CityView listener) {
        super(context);
        this.listener = listener;
    }

    private void dispatchCityClick(ListItem item, View view) {
        if (listener != null) {
            listener.onCitySelected((CityMode) item);
        }
    }

    private void dispatchReloadClick(View view) {
        if (listener != null) {
            listener.showLoading();
        }
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Fallback view for unknown types: an empty Space that fills the width and is 40dp tall.
        // Its layout params are set here because it is not inflated from a layout.
        View mView = new Space(context);
        int h = context.getResources().getDimensionPixelSize(R.dimen.dp_40);
        mView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h));
        // Types handled: 1 city row, 3 empty page, 7 loading row, 5 network error with a reload
        // button.
        switch (viewType) {
            case 1:
                mView = inflater.inflate(R.layout.note_weather_select_city_item, parent, false);
                break;
            case 3:
                mView = inflater.inflate(R.layout.note_weather_select_city_empty, parent, false);
                break;
            case 7:
                mView = inflater.inflate(R.layout.note_weather_select_city_load, parent, false);
                break;
            case 5:
                mView = inflater.inflate(R.layout.layout_net_error, parent, false);
                break;
        }
        return new BaseHolder(mView);
    }

    @Override
    public void bindItem(BaseHolder holder, final ListItem item, int position) {
        super.bindItem(holder, item, position);
        // Both checks are needed: the cast below needs a CityMode, and any ListItem has type 1 by
        // default.
        if (item.getViewType() == 1 && item instanceof CityMode) {
            CityMode mode = ((CityMode) item);
            String country = mode.cid;
            if (TextUtils.isEmpty(country)) {
                country = "";
            } else {
                // Keeps only the first two characters of cid; for example city "A", country "B",
                // cid "CD12" gives the text "A,B,CD", while an empty cid gives "A,B".
                country = "," + country.substring(0, 2);
            }
            holder.setText(R.id.city_tv_button, mode.city + "," + mode.country + country);
            holder.getView(R.id.city_tv_button).setOnClickListener(view -> dispatchCityClick(item, view));
        } else if (item.getViewType() == 5) {
            holder.getView(R.id.reload_button).setOnClickListener(view -> {
                dispatchReloadClick(view);
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        return getViewType2(position, getData());
    }
}
