/*
 * Turns the weather screen's list items into rows. The view type for each position comes from
 * getViewType2 over the current data, and onCreateViewHolder inflates one layout per type number.
 * bindItem then fills city rows and the time row. All city holders share the adapter's openCids
 * list, so the set of open panels survives recycling. A city's delete button reports the city and
 * its current adapter position to the WeatherView.
 */
package weatherlist;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.node.weather.WeatherViewHolder;
import com.renvivik.mobile.db.weather.WeatherMode;

import java.util.ArrayList;
import java.util.List;

import app.contract.WeatherView;
import app.model.list.ListItem;
import app.model2.TimeItem;

/**
 * The weather screen's list: the update time, one row per saved city, and the empty and loading
 * rows. A city row's delete button goes to the view's showWeather, which removes the city.
 */
public class WeatherAdapter extends BaseRecyclerAdapter<ListItem, BaseHolder> {
    private final WeatherView listener;
    /** Cities whose seven-day panel is open; shared by all rows so it survives rebinding. */
    private final List<String> openCids = new ArrayList<>();

    public WeatherAdapter(Context context, WeatherView listener) {
        super(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type number other than 1, 3, 4 and 7 gets a plain spacer view, so an unexpected type
        // still produces a holder instead of failing.
        switch (viewType) {
            case 1:
                return new WeatherViewHolder(inflater.inflate(R.layout.note_weather_item, parent, false), openCids);
            case 3:
                return new BaseHolder(inflater.inflate(R.layout.note_weather_empty, parent, false));
            case 4:
                return new BaseHolder(inflater.inflate(R.layout.note_down_load_item_time, parent, false));
            case 7:
                return new BaseHolder(inflater.inflate(R.layout.note_weather_select_city_load, parent, false));
            default:
                return new BaseHolder(createDefaultSpacer());
        }
    }

    @Override
    public void bindItem(BaseHolder holder, ListItem item, int position) {
        super.bindItem(holder, item, position);
        if (holder instanceof WeatherViewHolder && item instanceof WeatherMode) {
            WeatherMode mode = (WeatherMode) item;
            ((WeatherViewHolder) holder).upDateView(mode, position);
            // The position is read when the button is tapped, not captured at bind time, because
            // rows before this one may have been removed in between.
            holder.getView(R.id.del_iv_button).setOnClickListener(view -> listener.showWeather(mode, holder.getAdapterPosition()));
        } else if (item instanceof TimeItem) {
            // The time row shows the stored millisecond time as both a date and a clock time,
            // formatted for the device's locale.
            holder.setText(R.id.title, DateUtils.formatDateTime(context, ((TimeItem) item).time,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType2(position, getData());
    }
}
