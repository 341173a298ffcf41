/*
 * Finds the user's current city and searches cities through the HTTP API, passing results to the
 * CityView. loadCurrentCity returns the city cached in SimplePrefs while it is under ten minutes
 * old, and otherwise calls requestCurrentCity, which stores the city and a timestamp before
 * notifying the view. searchCities sends a keyword and filters the returned list before display.
 */
package com.renvivik.mobile.mvp.presenter.note;

import android.text.TextUtils;

import storage.prefs.SimplePrefs;

import com.renvivik.mobile.BuildConfig;
import com.alibaba.fastjson.JSON;
import com.renvivik.baselib.mvp.BaseLifecycleObserver;
import com.renvivik.mobile.db.city.CityMode;
import com.renvivik.mobile.mvp.model.node.city.CityContainerMode;
import com.renvivik.mobile.network.JsonCallBack;

import app.contract.CityView;
import app.web.HttpHelper;

import settings.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPresenter extends BaseLifecycleObserver<CityView> {

    /**
     * Prefs key for the current city serialized as JSON; written by requestCurrentCity, read by
     * loadCurrentCity.
     */
    public static final String KEY_CURRENT_CITY = "CURRENT_CITY";
    /**
     * Prefs key for the epoch milliseconds of the last successful locate response.
     */
    public static final String KEY_CURRENT_UPDATE_TIME = "CURRENT_UPDATE_TIME";
    /**
     * 10 * 60 * 1000 = 600,000 ms, so a stored city older than ten minutes is fetched again.
     */
    private static final long CACHE_DURATION_MS = 10 * 60 * 1000;

    public CityPresenter(CityView view) {
        super(view);
    }

    private void requestCurrentCity() {
        HashMap<String, String> params = new HashMap<>();
        params.put("lang", AppSettings.getInstance().getLocale().toLanguageTag());
        HttpHelper.get(BuildConfig.API_HOST + "/city/locate", params, new JsonCallBack<CityContainerMode>() {
            @Override
            public void onData(CityContainerMode cityContainerMode, Integer code) {
                // The city and its timestamp are saved before the view is told, so a
                // loadCurrentCity call within ten minutes reads prefs instead of the network.
                SimplePrefs.getInstance().putString(KEY_CURRENT_CITY, JSON.toJSONString(cityContainerMode.city));
                SimplePrefs.getInstance().putLong(KEY_CURRENT_UPDATE_TIME, System.currentTimeMillis());
                if (view != null) {
                    view.onCityDeleted(cityContainerMode.city);
                }
            }
        });
    }

    public void loadCurrentCity() {
        long current = SimplePrefs.getInstance().getLong(KEY_CURRENT_UPDATE_TIME, 0);
        // With nothing stored, "{}" is parsed and the time defaults to 0, so the elapsed-time test
        // below already forces a request.
        CityMode cityMode = JSON.parseObject(SimplePrefs.getInstance().getString(KEY_CURRENT_CITY, "{}"), CityMode.class);
        if (System.currentTimeMillis() - current > CACHE_DURATION_MS || cityMode == null) {
            requestCurrentCity();
        } else {
            if (view != null) {
                view.onCityDeleted(cityMode);
            }
        }
    }

    public void searchCities(String searchText) {
        // searchText must be non-null; surrounding spaces are trimmed before it is sent as
        // searchkey.
        searchText = searchText.trim();
        HashMap<String, String> params = new HashMap<>();
        params.put("lang", AppSettings.getInstance().getLocale().toLanguageTag());
        params.put("searchkey", searchText);
        HttpHelper.get(BuildConfig.API_HOST + "/city/list", params, new JsonCallBack<CityContainerMode>() {
            @Override
            public void onData(CityContainerMode cityContainerMode, Integer code) {
                if (view != null) {
                    List<CityMode> cityModes = new ArrayList<>();
                    if (cityContainerMode != null && cityContainerMode.cities != null) {
                        for (CityMode cityMode : cityContainerMode.cities) {
                            if (!TextUtils.isEmpty(cityMode.cid)) {
                                // Keeps a city only when its cid ends in a non-letter: a cid
                                // ending in "7" is kept, one ending in "B" is dropped. Entries
                                // with an empty cid are skipped.
                                String c = cityMode.cid.substring(cityMode.cid.length() - 1);
                                if (!c.matches("^[A-Za-z]+$")) {
                                    cityModes.add(cityMode);
                                }
                            }
                        }
                    }
                    // Also called when the response is null or has no cities; the view then gets
                    // an empty list.
                    view.showCities(cityModes);
                }
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                if (view != null) {
                    view.getContentView();
                }
            }
        });
    }
}
