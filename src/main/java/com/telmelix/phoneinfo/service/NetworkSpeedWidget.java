/*
 * Forwards every update broadcast to AppWidgetService through startService, carrying the ids being
 * updated. The provider itself never draws, and each update just delivers another start command to
 * the service.
 */
package com.telmelix.phoneinfo.service;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * The network speed widget. On every update it starts AppWidgetService, whose ticks write the
 * speed into the widgets.
 */
public final class NetworkSpeedWidget extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent intent = new Intent(context, AppWidgetService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.startService(intent);
    }
}
