/*
 * A service that, on each start command, replaces any running timer with one that runs UpdateTask
 * every second. The timer is cancelled when the service is destroyed. It supports no binding.
 */
package com.telmelix.phoneinfo.service;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;

import java.text.DecimalFormat;
import java.util.Timer;

import tasks.UpdateTask;

import kotlin.jvm.internal.Intrinsics;

public final class AppWidgetService extends Service {

    public Long previousRxBytes;
    public Long previousTxBytes;

    public Long previousTotalBytes;

    /** The one running timer; a new start command replaces it. */
    public Timer timer;

    /**
     * The unit index is the base-1024 logarithm rounded down, so 1536 bytes gives index 1 and "1.5
     * KB". Zero or negative counts give "0".
     */
    public final String formatBytes(long byteCount) {
        if (byteCount <= 0) {
            return "0";
        }
        double bytes=byteCount;
        int digit=(int)(Math.log10(bytes) / Math.log10(1024.0));

        String unit[]=new String[]{"B", "KB","MB", "GB", "TB"};

        return new DecimalFormat("#,##0.#").format(bytes / Math.pow((double) 1024.0, (double) digit)) + " " + unit[digit];
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return (IBinder) null;
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        Intrinsics.checkNotNullExpressionValue(AppWidgetManager.getInstance(this), "AppWidgetManager.getInst\u2026ce(this@AppWidgetService)");
        if (intent != null) {
            intent.getIntArrayExtra("appWidgetIds");
        }

        // Cancelling the old timer first stops a repeated start from running two update loops at
        // once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Runs UpdateTask at once and then every 1000 ms.
        timer.schedule(new UpdateTask(this), 0, 1000);
        // 1 is START_STICKY, which asks the system to recreate the service after it is killed.
        return 1;
    }

    @Override
    public void onDestroy() {
        // Stops the update loop so the task stops running once the service is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
