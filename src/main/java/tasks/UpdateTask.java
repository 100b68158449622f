/*
 * Runs on its Timer's thread. Each run reads the device-wide byte counters and takes the
 * difference from the last counts kept on the service, then stores the new counts there. It builds
 * one RemoteViews and pushes it to every widget of the provider.
 */
package tasks;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.net.TrafficStats;
import android.widget.RemoteViews;

import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.service.AppWidgetService;
import com.telmelix.phoneinfo.service.NetworkSpeedWidget;

import java.util.TimerTask;

/**
 * One tick of the network speed widget: the bytes received and sent since the last tick (the
 * service keeps the last counts; the first tick has none and shows 0), shown per second on every
 * placed widget.
 */
public final class UpdateTask extends TimerTask {

    private final AppWidgetService service;

    public UpdateTask(AppWidgetService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        long rxBytes = TrafficStats.getTotalRxBytes();
        long txBytes = TrafficStats.getTotalTxBytes();
        // Total is the sum of both counters, so totalSpeed always equals rxSpeed plus txSpeed once
        // earlier counts exist.
        long totalBytes = rxBytes + txBytes;

        // A null earlier count marks the first run, which shows 0. Example: a last rx of 10,000
        // and a new rx of 12,500 give 2,500.
        long rxSpeed = service.previousRxBytes == null ? 0 : rxBytes - service.previousRxBytes;
        long txSpeed = service.previousTxBytes == null ? 0 : txBytes - service.previousTxBytes;
        long totalSpeed = service.previousTotalBytes == null ? 0 : totalBytes - service.previousTotalBytes;
        // The counts are stored only after every difference is taken, so the next run compares
        // against this one.
        service.previousRxBytes = rxBytes;
        service.previousTxBytes = txBytes;
        service.previousTotalBytes = totalBytes;

        RemoteViews views = new RemoteViews(service.getPackageName(), R.layout.widget_network_speed);
        views.setTextViewText(R.id.widget_total_speed, service.getString(R.string.widget_speed, service.formatBytes(totalSpeed)));
        views.setTextViewText(R.id.widget_download_speed, service.getString(R.string.widget_download, service.formatBytes(rxSpeed)));
        views.setTextViewText(R.id.widget_upload_speed, service.getString(R.string.widget_upload, service.formatBytes(txSpeed)));

        AppWidgetManager manager = AppWidgetManager.getInstance(service);
        // The same views go to every placed widget id. With none placed, the id array is empty and
        // no widget is updated.
        manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(service, NetworkSpeedWidget.class)), views);
    }
}
