/*
 * Contract for a weather screen that toggles loading and shows a weather mode with a status code.
 */
package app.contract;

import com.renvivik.mobile.db.weather.WeatherMode;

import app.context.ContextProvider;

public interface WeatherView extends ContextProvider {
    void showLoading();

    void hideLoading();

    void showWeather(WeatherMode mWeatherMode, int status);
}
