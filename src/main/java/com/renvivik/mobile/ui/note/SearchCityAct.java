/*
 * Lets the user search for a city by name or pick the current city, and adds the choice to
 * CityManager before closing. onInitData asks CityPresenter to search with the trimmed field text
 * and to load the current city. The presenter answers through the CityView callbacks (showCities,
 * getContentView and onCityDeleted), which rebuild the adapter's rows. Edits in the field reach
 * onTextReady through ClearableTextWatcher, and both onTextReady and showLoading end in
 * onInitData.
 */
package com.renvivik.mobile.ui.note;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.contract.CityView;
import app.image.ResourceUtils;
import app.model.list.ListItem;
import app.ui.list.CitySelectAdapter;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterEmptyMode;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterLoadingMode;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterNotNetMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.city.CityMode;
import com.renvivik.mobile.mvp.presenter.note.CityPresenter;

import java.util.ArrayList;
import java.util.List;

import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;

import city.CityManager;

public class SearchCityAct extends ActivityBaseSwipeBack implements TextReadyListener,
        CityView,
        View.OnClickListener {

    private CitySelectAdapter adapter;

    private AppCompatEditText searchEdit;
    private TextView currentCityText;
    private CityPresenter presenter;

    @Override
    public void showLoading() {
        String key = searchEdit.getText().toString().trim();
        onTextReady(key);
    }

    @Override
    public void initLayoutViews(Bundle bundle) {
        super.initLayoutViews(bundle);
        ResourceUtils.applyStatusBarPadding(getContentLayout());
        setSubtitleRes(R.string.weather);

        searchEdit = findViewById(R.id.search_edt);
        currentCityText = findViewById(R.id.current_city_tv);
        View current_city_button = findViewById(R.id.current_city_button);
        View delButton = findViewById(R.id.del_iv_button);
        SwipeRecyclerView recyclerView = findViewById(R.id.recyclerView);

        // Links the field, its clear button and this activity's onTextReady. The watcher object is
        // not stored.
        new ClearableTextWatcher(searchEdit, delButton, this);

        current_city_button.setOnClickListener(this);

        recyclerView.setSwipeItemMenuEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CitySelectAdapter(this, this);
        recyclerView.setAdapter(adapter);

        presenter = new CityPresenter(this);
        // The presenter follows this activity's lifecycle and must exist before onInitData calls
        // it.
        addLifecycleObserver(presenter);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        String key = searchEdit.getText().toString().trim();
        presenter.searchCities(key);
        presenter.loadCurrentCity();
    }

    @Override
    public View getContentView() {
        // Footer placeholders are stripped first, so the size check below counts only real rows.
        // With no rows and a non-empty key, a no-network row is added to the adapter's own list
        // and set back. With an empty key the list stays empty. The method returns null.
        adapter.removeFooterPlaceholders();

        List<ListItem> list = adapter.getData();
        String key = searchEdit.getText().toString().trim();
        if (list.size() <= 0 && !TextUtils.isEmpty(key)) {
            list.add(new AdapterNotNetMode());
            adapter.setData(list);
        }

        return null;
    }

    @Override
    public void showCities(List<CityMode> cities) {
        List<ListItem> list = new ArrayList<>();
        // A null or empty result shows a single empty-state row. Otherwise the cities alone become
        // the rows.
        if (cities == null || cities.size() <= 0) {
            list.add(new AdapterEmptyMode());
        }

        if (cities != null) {
            list.addAll(cities);
        }
        adapter.setData(list);
    }

    @Override
    public void onCitySelected(CityMode city) {
        CityManager.getInstance().add(city);
        finish();
    }

    @Override
    public void onClick(View view) {
        // The current city is carried in the label's tag, which onCityDeleted sets. Until then the
        // tag is not a CityMode, and a tap does nothing.
        Object city = currentCityText.getTag();
        if (city instanceof CityMode) {
            onCitySelected((CityMode) city);
        }
    }

    @Override
    public void onCityDeleted(CityMode city) {
        // Stores the received city as the current city, with its name in the label and the object
        // in the tag that onClick reads. When the search field is empty, the list is searched by
        // that city's name.
        currentCityText.setText(city.city);
        currentCityText.setTag(city);

        String key = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            presenter.searchCities(city.city);
        }
    }

    @Override
    public void onTextReady(String text) {
        List<ListItem> fromList = adapter.getData();
        List<ListItem> list = new ArrayList<>();
        if (fromList != null && fromList.size() > 0) {
            ListItem item = fromList.get(0);
            // skip when the first item is already a loading item
            if (item.getViewType() != 4) {
                list.add(new AdapterLoadingMode());
            }
        } else {
            list.add(new AdapterLoadingMode());
        }
        list.addAll(fromList);

        // Runs the query again through onInitData, which reads the field itself and does not use
        // text.
        onInitData();
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.note_weather_select_city_act;
    }

}
