/*
 * Lists weather for the saved cities and lets the user add a city through SearchCityAct or remove
 * one. The presenter reports progress through showLoading and hideLoading. showLoading puts a
 * loading row in front of the current rows, and hideLoading rebuilds the rows from CityManager's
 * cities and WeatherManager's cached weather. refreshAdapter finishes each rebuilt list by adding
 * an empty-state row or a footer and toggling the more button. Forecasts are requested again on
 * every onResume, including on return from the city search.
 */
package com.renvivik.mobile.ui.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.contract.WeatherView;
import app.image.Logger2;
import app.image.ResourceUtils;
import app.list.ViewTypeItem;
import app.model.list.ListItem;
import app.model2.TimeItem;
import app.weather.WeatherManager;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.baselib.pop.BasePop;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterEmptyMode;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterLoadingMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.city.CityMode;
import com.renvivik.mobile.db.weather.WeatherMode;
import com.renvivik.mobile.mvp.presenter.note.WeatherPresenter;

import java.util.ArrayList;
import java.util.List;

import pops.WeatherMorePop;

import weatherlist.WeatherAdapter;

import city.CityManager;

public class WeatherAct extends ActivityBaseSwipeBack implements WeatherView, View.OnClickListener {
    private WeatherAdapter adapter;
    private View rightButton;
    private WeatherPresenter presenter;

    private void refreshAdapter() {
        adapter.removeFooterPlaceholders();

        final List<ListItem> list = adapter.getData();
        // Works on the adapter's own list after footer placeholders are stripped. An empty list
        // gets an AdapterEmptyMode row and hides the more button. A non-empty list gets a
        // ViewTypeItem footer.
        rightButton.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        if (list.size() <= 0) {
            list.add(new AdapterEmptyMode());
        } else {
            list.add(new ViewTypeItem());
        }

        // runOnUiThread runs setData at once when already on the UI thread, and otherwise posts it
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setData(list);
            }
        });
    }

    @Override
    public void initLayoutViews(Bundle bundle) {
        super.initLayoutViews(bundle);
        ResourceUtils.applyStatusBarPadding(getContentLayout());
        setSubtitleResAndIcon(R.string.weather, R.mipmap.icon_setting_black2);

        SwipeRecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setSwipeItemMenuEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WeatherAdapter(this, this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.add_button).setOnClickListener(this);

        rightButton = findViewById(R.id.right_iv_button);
        BasePop pop2 = new WeatherMorePop(this, this);
        pop2.bindTrigger(rightButton, rightButton);

        refreshAdapter();

        presenter = new WeatherPresenter(this);
        addLifecycleObserver(presenter);
    }

    @Override
    public void showLoading() {
        adapter.removeFooterPlaceholders();

        List<ListItem> list = adapter.getData();
        // For example, an empty list becomes [loading, footer], and [time, weather] becomes
        // [loading, time, weather, footer].
        if (list.size() <= 0) {
            list.add(new AdapterLoadingMode());
        } else {
            ListItem item = list.get(0);
            // skip when the first item is already a loading item
            if (item.getViewType() != 4) {
                list.add(0, new AdapterLoadingMode());
            }
        }

        list.add(new ViewTypeItem());
        adapter.setData(list);
    }

    @Override
    public void hideLoading() {
        Logger2.e("===重新加载");
        List<CityMode> cities = CityManager.getInstance().queryAll();
        List<ListItem> objs = new ArrayList<>();
        // The time header is added only when at least one city is saved, and a city with no cached
        // weather gets no row. For example, two cities with weather for only one give [TimeItem,
        // WeatherMode], and refreshAdapter then appends the footer.
        if (cities.size() > 0) {
            objs.add(new TimeItem(WeatherManager.getInstance().getLastUpdateTime()));
        }

        for (CityMode city : cities) {
            WeatherMode weatherMode = WeatherManager.getInstance().findByCid(city.cid);
            if (weatherMode != null) {
                objs.add(weatherMode);
            }
        }
        adapter.setData(objs);

        refreshAdapter();
    }

    @Override
    public void onClick(View view) {
        launchIntent(new Intent(this, SearchCityAct.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadForecasts();
    }

    @Override
    public void showWeather(WeatherMode weatherMode, int position) {
        // Removes a city: its forecast request is cancelled, the city and its weather are deleted,
        // and the row is removed. refreshAdapter then adds back the footer or the empty state.
        presenter.cancelForecast(weatherMode.cid);
        CityManager.getInstance().delete(weatherMode.cid);
        WeatherManager.getInstance().removeByCid(weatherMode.cid, true);
        adapter.removeItem(position);
        refreshAdapter();
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.note_weather_act;
    }
}
