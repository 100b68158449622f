/*
 * Animates the battery wave. Each run sets the current progress, then reposts itself on the
 * handler 20 ms later until progress passes the fragment's level, so a level of 80 takes 81 steps,
 * about 1.6 s. The level is read on every run, so a newer reading moves the stopping point. A
 * NullPointerException, such as from a missing wave view, is logged.
 */
package app.ui;

import android.os.Handler;

public final class BatteryProgressTask implements Runnable {
    public int progress;
    public final BatteryFragment battery;
    public final Handler handler;

    public BatteryProgressTask(BatteryFragment batteryFragment, Handler handler) {
        this.battery = batteryFragment;
        this.handler = handler;
        this.progress = 0;
    }

    @Override
    public final void run() {
        try {
            boolean belowLevel;
            if (this.progress <= this.battery.level) {
                belowLevel = true;
            } else {
                belowLevel = false;
            }
            if (belowLevel) {
                this.battery.waveView.setProgress(this.progress);
                this.battery.waveView.postDelayed(this, 10000);
                this.progress++;
                this.handler.postDelayed(this, 20);
            } else {
                this.handler.removeCallbacks(this);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
