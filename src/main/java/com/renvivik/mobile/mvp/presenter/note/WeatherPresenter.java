/*
 * Fetches forecasts for every saved city, stores them through WeatherManager and drives the view's
 * loading indicator. loadForecasts decides whether a refresh is needed. requestAllForecasts
 * cancels requests still pending, resets the counter and sends one tagged request per city. Each
 * success saves its forecast, and when the success count reaches the number of saved cities the
 * update time is recorded and loading is hidden. pendingUrls and completedCount are the state
 * these steps share.
 */
package com.renvivik.mobile.mvp.presenter.note;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mvp.BaseLifecycleObserver;
import com.renvivik.mobile.db.city.CityMode;
import com.renvivik.mobile.mvp.model.node.weather.WeatherContainerMode;
import com.renvivik.mobile.network.JsonCallBack;
import com.renvivik.mobile.utils.DateUtils;
import com.lzy.okgo.OkGo;

import app.contract.WeatherView;
import app.weather.WeatherManager;
import app.web.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import city.CityManager;

import settings.AppSettings;

public class WeatherPresenter extends BaseLifecycleObserver<WeatherView> {
    /**
     * Forecast requests that succeeded since the last requestAllForecasts; failures do not add to
     * it.
     */
    private int completedCount = 0;
    /**
     * Tags of forecast requests still in flight, cancelled when a new round starts.
     */
    private List<String> pendingUrls = new ArrayList<>();
    /**
     * 5 * 60 * 60 * 1000 = 18,000,000 ms, five hours.
     */
    private long refreshIntervalMs = 5 * 60 * 60 * 1000;

    public WeatherPresenter(WeatherView view) {
        super(view);
    }

    private String buildForecastUrl(CityMode city) {
        // The cid is appended with no separator; this string is passed as the request tag and used
        // for cancellation and pendingUrls, while the request itself goes to /weather/forecast
        // with cid as a parameter.
        return BuildConfig.API_HOST + "/weather/forecast" + city.cid;
    }

    private void requestForecast(CityMode city) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lang", AppSettings.getInstance().getLocale().toLanguageTag());
        params.put("cid", city.cid);

        HttpHelper.getTagged(
                BuildConfig.API_HOST + "/weather/forecast",
                buildForecastUrl(city),
                params,
                new JsonCallBack<WeatherContainerMode>() {
                    @Override
                    public void onData(WeatherContainerMode weatherContainerMode, Integer code) {
                        if (weatherContainerMode != null && weatherContainerMode.forecast != null) {
                            WeatherManager.getInstance().saveWeather(weatherContainerMode.forecast);
                        }
                        completedCount++;
                        pendingUrls.remove(buildForecastUrl(city));

                        List<CityMode> allCities = CityManager.getInstance().queryAll();
                        // Compared with a fresh city count: with three saved cities, loading is
                        // hidden and the time stored only on the third success.
                        if (completedCount == allCities.size()) {
                            if (view != null) {
                                WeatherManager.getInstance().setLastUpdateTime(System.currentTimeMillis());
                                view.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        pendingUrls.remove(buildForecastUrl(city));
                    }
                }
        );
    }

    public void cancelForecast(String cid) {
        CityMode cityMode = CityManager.getInstance().queryByCid(cid);
        // Rebuilds from the city record the same tag used when the request was sent.
        OkGo.getInstance().cancelTag(buildForecastUrl(cityMode));
    }


    public void loadForecasts() {
        long current = WeatherManager.getInstance().getLastUpdateTime();
        // Loading is hidden first; requestAllForecasts shows it again if a refresh starts.
        if (view != null) {
            view.hideLoading();
        }
        // Stored data is reused only when the last update is under five hours old and from today.
        // Example: updated two hours ago today with every city present in WeatherManager, nothing
        // is sent; one city without a forecast triggers a refresh of all cities.
        if ((System.currentTimeMillis() - current < refreshIntervalMs && DateUtils.isSameDay(current))) {
            List<CityMode> citys = CityManager.getInstance().queryAll();
            for (CityMode city : citys) {
                if (WeatherManager.getInstance().findByCid(city.cid) == null) {
                    // 该城市还未获取天气
                    requestAllForecasts();
                    return;
                }
            }
        } else {
            requestAllForecasts();
        }
    }

    public void requestAllForecasts() {
        if (view != null) {
            view.showLoading();
        }
        List<CityMode> cityModes = CityManager.getInstance().queryAll();
        // Cancels requests left from the previous round before the counter is reset.
        for (String url : pendingUrls) {
            OkGo.getInstance().cancelTag(url);
        }
        pendingUrls.clear();
        completedCount = 0;
        for (CityMode cityMode : cityModes) {
            pendingUrls.add(buildForecastUrl(cityMode));
            requestForecast(cityMode);
        }
        // With no saved cities nothing is requested, so loading is hidden at once.
        if (pendingUrls.size() <= 0 && view != null) {
            view.hideLoading();
        }
    }
}
