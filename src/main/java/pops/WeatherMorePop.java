/*
 * A popup with Celsius and Fahrenheit buttons whose selected state mirrors the unit stored in
 * WeatherManager. A tap stores the chosen unit, updates the marks and calls the weather view's
 * hideLoading.
 */
package pops;

import android.content.Context;
import android.view.View;

import com.renvivik.baselib.pop.BasePop;
import com.renvivik.mobile.R;

import app.contract.WeatherView;
import app.weather.WeatherManager;

/**
 * The weather screen's settings menu under its title-bar button: shows temperatures in Celsius or
 * Fahrenheit. The list is rebuilt after a change so every row shows the new unit.
 */
public class WeatherMorePop extends BasePop implements View.OnClickListener {
    private final WeatherView listener;

    public WeatherMorePop(Context context, WeatherView listener) {
        super(context);
        this.listener = listener;
        contentView.findViewById(R.id.centigrade_button).setOnClickListener(this);
        contentView.findViewById(R.id.fahrenheit_button).setOnClickListener(this);
        // Marks the current unit as soon as the popup is built, before it is shown.
        refreshUnit();
    }

    /** Marks the unit in use. */
    private void refreshUnit() {
        boolean centigrade = WeatherManager.getInstance().isCentigrade();
        contentView.findViewById(R.id.centigrade_button).setSelected(centigrade);
        contentView.findViewById(R.id.fahrenheit_button).setSelected(!centigrade);
    }

    @Override
    public int getLayoutId() {
        return R.layout.note_weather_more_pop;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Any click other than the Celsius button selects Fahrenheit, since only these two buttons
        // have this listener.
        WeatherManager.getInstance().setCentigrade(v.getId() == R.id.centigrade_button);
        // Run after the unit is stored, so the selected button matches the new setting.
        refreshUnit();
        listener.hideLoading();
    }
}
