/*
 * Contract for a city list screen that shows cities or a loading state and hears about deletes and
 * selections.
 */
package app.contract;

import android.view.View;

import com.renvivik.mobile.db.city.CityMode;

import java.util.List;

import app.context.ContextProvider;

public interface CityView extends ContextProvider {
    void showCities(List<CityMode> modes);

    void showLoading();

    void onCityDeleted(CityMode mode);

    void onCitySelected(CityMode mode);

    View getContentView();
}
