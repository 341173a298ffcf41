/*
 * Binds a city's weather to a list row whose day-forecast section is expanded or collapsed by
 * tapping the row. The expanded height is computed once in the constructor from dimension
 * resources. Open cities are tracked in openCids, a list shared by reference with the caller, so
 * the open state follows the city id rather than the holder. upDateView restores the section
 * height first, then fills in the city name, the forecast view and the current day's text and
 * icon.
 */
package com.renvivik.mobile.adapter.node.weather;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.Glide;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.anim.ViewAnimHelper;
import com.renvivik.mobile.anim.WrapperView;
import com.renvivik.mobile.db.weather.WeatherDayMode;
import com.renvivik.mobile.db.weather.WeatherMode;
import com.renvivik.mobile.widget.show.WeatherDayView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import city.CityManager;

public class WeatherViewHolder extends BaseHolder {
    private List<String> openCids = new ArrayList<>();
    private  int dayHeight;

    public WeatherViewHolder(@NonNull View itemView,List<String> openCids) {
        super(itemView);
        // The caller's list replaces the empty default, so the adds and removes below change that
        // same list.
        this.openCids = openCids;
        float height = getDayHeight(itemView.getContext());
        // Rounds up, so a fractional height is not truncated: 301.5 px becomes 302, while an exact
        // 300.0 stays 300.
        if (height % 1 != 0) {
            dayHeight = (int) height + 1;
        } else {
            dayHeight = (int) height;
        }
    }

    /**
     * 7天天气的高度
     */
    private float getDayHeight(Context context) {
        Resources resources = context.getResources();
        // Sum of dimensions in pixels, where the last term counts seven rows, each sp_12 plus
        // twice dp_3.
        return resources.getDimension(R.dimen.dp_28) * 2 +
                resources.getDimension(R.dimen.sp_14) +
                resources.getDimension(R.dimen.dp_16) +
                resources.getDimension(R.dimen.dp_34) +
                resources.getDimension(R.dimen.dp_12) +
                resources.getDimension(R.dimen.sp_12) +
                resources.getDimension(R.dimen.dp_24) +
                (resources.getDimension(R.dimen.sp_12) + resources.getDimension(R.dimen.dp_3) * 2) * 7;

    }

    public void setDayHeight(WeatherMode weatherMode) {
        View view = getView(R.id.weather_day_view);
        WrapperView anim = new WrapperView(view);
        // On bind the height is set at once without animation, so a recycled row shows its city's
        // open or closed state immediately.
        anim.setHeight(openCids.contains(weatherMode.cid) ? dayHeight : 0);
        itemView.setOnClickListener(v -> {
            AnimatorSet animatorSet = ViewAnimHelper.createDefaultSet();
            AnimatorSet.Builder builder = ViewAnimHelper.playProgress(animatorSet);

            // openCids is updated when the tap happens, before the height animation ends.
            if (openCids.contains(weatherMode.cid)) {
                ViewAnimHelper.animateHeight(builder, 0, view);
                openCids.remove(weatherMode.cid);
            } else {
                ViewAnimHelper.animateHeight(builder, dayHeight, view);
                openCids.add(weatherMode.cid);
            }
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.start();
        });
    }

    public void upDateView(WeatherMode weatherMode, int postion) {
        setDayHeight(weatherMode);
        ////////////////////////////天气详情///////////////////////////////////////

        WeatherDayMode dayMode = weatherMode.getCurrentDayWeather();
        setText(R.id.title_tv, CityManager.getInstance().getCity(weatherMode.cid).city);
        ((WeatherDayView) getView(R.id.weather_day_view)).setData(weatherMode);
        // Without a current-day entry, the weather text and icon are not set.
        if (null != dayMode) {
            setText(R.id.weather_tv, dayMode.getWeather(dayMode.tmpMax));
            setText(R.id.current_weather_tv, dayMode.getWeatherDesFormCode());
            Glide.with(itemView.getContext()).load(dayMode.getWeatherResFormCode()).into(getImageView(R.id.current_weather_iv));
        }
    }
}
