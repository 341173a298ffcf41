/*
 * Holds one day's forecast as a MenuData subtype and turns its raw string fields into display
 * values. The fields are public and filled in by whoever builds the object. getWeather parses the
 * maximum temperature and converts it to Fahrenheit when WeatherManager reports a non-centigrade
 * setting. getWeatherDesFormCode maps the condition code to a localized string resource, and
 * getWeatherResFormCode builds an icon image address from the API host and the same code. None of
 * the methods keeps state of its own, so they can be called in any order.
 */
package com.renvivik.mobile.db.weather;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;

import app.weather.WeatherManager;

import app.image.ResourceUtils;

public class WeatherDayMode extends MenuData {

    /**
     * Day of this forecast; WeatherMode.getCurrentDayWeather checks it against today with
     * DateUtils.isSameDay to choose the entry for today.
     */
    public long time;
    public String windScale;
    public String tmpMin;
    /**
     * Kept as text; getWeather parses it as a whole number of degrees Celsius.
     */
    public String tmpMax;
    //图标代码
    public String conditionCode;
    //湿度
    public String humidity;
    //气压
    public String pressure;

    /**
     * 按当前温度单位返回最高温度
     */
    public String getWeather(String unit) {
        // Stays 0 when tmpMax is null or not an integer (for example "25.5"), because parseInt
        // throws and the exception is swallowed, so the result is then "0", or "32" in Fahrenheit.
        int weatherInt = 0;
        try {
            weatherInt = Integer.parseInt(tmpMax);
        } catch (Exception e) {
        }
        // The unit argument plays no part here; only the WeatherManager setting chooses the
        // branch. Fahrenheit is 1.8·C+32 cast to int, which truncates toward zero: 25 gives 77.0,
        // so "77", and -3 gives 26.6, so "26".
        if (WeatherManager.getInstance().isCentigrade()) {//摄氏度
            return String.valueOf(weatherInt);
        } else {
            //华氏度
            return String.valueOf((int) (1.8 * (double) weatherInt + 32));
        }
    }

    /**
     * A switch on a String throws NullPointerException when conditionCode is null; any code that
     * is not listed returns the weather_unknown text.
     */
    public String getWeatherDesFormCode() {
        // Codes are matched as exact strings, so "100" matches but "0100" or " 100" falls to the
        // default, and so do gaps such as "505" and "506".
        switch (conditionCode) {
            case "100":
                return ResourceUtils.getString(R.string.weather_sunny);
            case "101":
                return ResourceUtils.getString(R.string.weather_cloudy);
            case "102":
                return ResourceUtils.getString(R.string.weather_few_clouds);
            case "103":
                return ResourceUtils.getString(R.string.weather_partly_cloudy);
            case "104":
                return ResourceUtils.getString(R.string.weather_overcast);
            case "300":
                return ResourceUtils.getString(R.string.weather_shower_rain);
            case "301":
                return ResourceUtils.getString(R.string.weather_heavy_shower_rain);
            case "302":
                return ResourceUtils.getString(R.string.weather_thundershower);
            case "303":
                return ResourceUtils.getString(R.string.weather_heavy_thunder_storm);
            case "304":
                return ResourceUtils.getString(R.string.weather_thundershower_with_hail);
            case "305":
                return ResourceUtils.getString(R.string.weather_light_rain);
            case "306":
                return ResourceUtils.getString(R.string.weather_moderate_rain);
            case "307":
                return ResourceUtils.getString(R.string.weather_heavy_rain);
            case "308":
                return ResourceUtils.getString(R.string.weather_extreme_rain);
            case "309":
                return ResourceUtils.getString(R.string.weather_drizzle_rain);
            case "310":
                return ResourceUtils.getString(R.string.weather_storm);
            case "311":
                return ResourceUtils.getString(R.string.weather_heavy_storm);
            case "312":
                return ResourceUtils.getString(R.string.weather_severe_storm);
            case "313":
                return ResourceUtils.getString(R.string.weather_freezing_rain);
            case "314":
                return ResourceUtils.getString(R.string.weather_light_to_moderate_rain);
            case "315":
                return ResourceUtils.getString(R.string.weather_moderate_to_heavy_rain);
            case "316":
                return ResourceUtils.getString(R.string.weather_heavy_rain_to_storm);
            case "317":
                return ResourceUtils.getString(R.string.weather_storm_to_heavy_storm);
            case "318":
                return ResourceUtils.getString(R.string.weather_heavy_to_severe_storm);
            case "399":
                return ResourceUtils.getString(R.string.weather_rain);
            case "400":
                return ResourceUtils.getString(R.string.weather_light_snow);
            case "401":
                return ResourceUtils.getString(R.string.weather_moderate_snow);
            case "402":
                return ResourceUtils.getString(R.string.weather_heavy_snow);
            case "403":
                return ResourceUtils.getString(R.string.weather_snow_storm);
            case "404":
                return ResourceUtils.getString(R.string.weather_sleet);
            case "405":
                return ResourceUtils.getString(R.string.weather_rain_and_snow);
            case "406":
                return ResourceUtils.getString(R.string.weather_shower_snow);
            case "407":
                return ResourceUtils.getString(R.string.weather_snow_flurry);
            case "408":
                return ResourceUtils.getString(R.string.weather_light_to_moderate_snow);
            case "409":
                return ResourceUtils.getString(R.string.weather_moderate_to_heavy_snow);
            case "410":
                return ResourceUtils.getString(R.string.weather_heavy_snow_to_snow_storm);
            case "499":
                return ResourceUtils.getString(R.string.weather_snow);
            case "500":
                return ResourceUtils.getString(R.string.weather_mist);
            case "501":
                return ResourceUtils.getString(R.string.weather_foggy);
            case "502":
                return ResourceUtils.getString(R.string.weather_haze);
            case "503":
                return ResourceUtils.getString(R.string.weather_sand);
            case "504":
                return ResourceUtils.getString(R.string.weather_dust);
            case "507":
                return ResourceUtils.getString(R.string.weather_dust_storm);
            case "508":
                return ResourceUtils.getString(R.string.weather_sand_storm);
            case "509":
                return ResourceUtils.getString(R.string.weather_dense_fog);
            case "510":
                return ResourceUtils.getString(R.string.weather_strong_fog);
            case "511":
                return ResourceUtils.getString(R.string.weather_moderate_haze);
            case "512":
                return ResourceUtils.getString(R.string.weather_heavy_haze);
            case "513":
                return ResourceUtils.getString(R.string.weather_severe_haze);
            case "514":
                return ResourceUtils.getString(R.string.weather_heavy_fog);
            case "515":
                return ResourceUtils.getString(R.string.weather_extra_heavy_fog);
            case "900":
                return ResourceUtils.getString(R.string.weather_hot);
            case "901":
                return ResourceUtils.getString(R.string.weather_cold);
            // Catches every code not listed above, including an empty string.
            default:
                return ResourceUtils.getString(R.string.weather_unknown);
        }
    }

    /**
     * Plain concatenation: code "100" gives API_HOST + "/assets/weather/code_100.png", and a null
     * code gives "code_null.png".
     */
    public String getWeatherResFormCode() {

        return BuildConfig.API_HOST + "/assets/weather/code_" + conditionCode + ".png";
    }

}
