/*
 * Result wrapper carrying one forecast object from a remote reply.
 */
package com.renvivik.mobile.mvp.model.node.weather;

import com.renvivik.mobile.db.weather.WeatherMode;

import app.model.list.OperationResult;

public class WeatherContainerMode extends OperationResult {
    public WeatherMode forecast;
}
