/*
 * Shows live battery details. onCreateView themes the layout, finds the views and then registers
 * two receivers. The battery-changed receiver copies intent extras into fields and calls refresh,
 * which writes them into the views and starts a BatteryProgressTask to animate the wave up to the
 * level. The low-battery receiver only swaps the button icon. onDestroyView unregisters both, so
 * registration must stay paired with the view lifecycle, and refresh relies on homeActivity and
 * resources set by BaseHomeFragment.onCreate.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.LoadAdmobAds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.waveview.WaveView;

public class BatteryFragment extends BaseHomeFragment {
    public TextView batteryTypeText;
    public TextView voltageText;
    public TextView powerSourceText;
    public TextView temperatureText;
    /**
     * Whole degrees after integer division of the reported tenths, so 315 becomes 31, not 31.5.
     */
    public int temperature;
    public TextView scaleText;
    public int scale;
    public WaveView waveView;
    public TextView healthText;
    public TextView levelText;
    public String technology;
    public int health;
    public int level;
    public int voltage;
    public int plugged;
    public FloatingActionButton chargingButton;
    /**
     * Status code from the last battery broadcast; it is -1 when the extra is absent, which
     * matches no branch in refresh.
     */
    public int status;

    /**
     * Battery-changed is a sticky broadcast, delivered once right at registration, so the views
     * fill in as soon as onCreateView registers this receiver.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            intent.getIntExtra("icon-small", 0);
            plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            intent.getExtras().getBoolean(BatteryManager.EXTRA_PRESENT);
            scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
            // Reported in tenths of a degree
            temperature = intent.getIntExtra("temperature", 0) / 10;
            voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // A NullPointerException raised while refresh reads the activity or writes to views is
            // logged and that update is dropped; later broadcasts try again.
            try {
                refresh(BatteryFragment.this);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Swaps the button icon to the alert drawable on the low-battery broadcast; only the charging
     * branch of refresh sets a different icon afterwards.
     */
    public BroadcastReceiver lowBatteryReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            chargingButton.setImageResource(R.drawable.ic_battery_alert_white);
        }
    };

    /**
     * Writes the fragment's last battery readings into its views. It must run on a thread with a
     * Looper because it creates a Handler, and only the status block checks for a null button.
     */
    public static void refresh(BatteryFragment batteryFragment) {
        FloatingActionButton fab = batteryFragment.chargingButton;
        if (fab != null) {
            // Each listed status hides the button; only charging also changes its icon.
            if (batteryFragment.status == BatteryManager.BATTERY_STATUS_CHARGING) {
                batteryFragment.chargingButton.setVisibility(View.GONE);
                batteryFragment.chargingButton.setImageResource(R.drawable.ic_battery_charging);
            }
            if (batteryFragment.status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                batteryFragment.chargingButton.setVisibility(View.GONE);
            }
            if (batteryFragment.status == BatteryManager.BATTERY_STATUS_FULL) {
                batteryFragment.chargingButton.setVisibility(View.GONE);
            }
            if (batteryFragment.status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                batteryFragment.chargingButton.setVisibility(View.GONE);
            }
            if (batteryFragment.status == BatteryManager.BATTERY_STATUS_UNKNOWN) {
                batteryFragment.chargingButton.setVisibility(View.GONE);
            }
        }
        // Each refresh starts a new task from progress 0 on this thread's looper, stepping the
        // wave up to the current level.
        Handler handler = new Handler();
        handler.postDelayed(new BatteryProgressTask(batteryFragment, handler), 20);
        // A stored 31, for example, becomes "31" followed by the degree-symbol string.
        batteryFragment.temperatureText.setText(String.valueOf(batteryFragment.temperature).concat(batteryFragment.homeActivity.getResources().getString(R.string.c_symbol)));
        String str = batteryFragment.technology;
        // A null or blank technology keeps whatever text the view already had.
        if (str != null && !str.trim().isEmpty()) {
            batteryFragment.batteryTypeText.setText(batteryFragment.technology);
        }
        batteryFragment.voltageText.setText(String.valueOf(batteryFragment.voltage).concat("mV"));
        batteryFragment.scaleText.setText(String.valueOf(batteryFragment.scale));
        // The level is printed as it stands with a percent sign, so 87 gives "87%".
        batteryFragment.levelText.setText(String.valueOf(batteryFragment.level).concat("%"));
        // Any code not listed here, including the default 0 when the extra is missing, lands in
        // the final branch and shows the cold string.
        if (batteryFragment.health == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
            batteryFragment.healthText.setText(batteryFragment.resources.getString(R.string.unknown));
        } else if (batteryFragment.health == BatteryManager.BATTERY_HEALTH_GOOD) {
            batteryFragment.healthText.setText(batteryFragment.resources.getString(R.string.good));
        } else if (batteryFragment.health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
            batteryFragment.healthText.setText(batteryFragment.resources.getString(R.string.over_heated));
        } else if (batteryFragment.health == BatteryManager.BATTERY_HEALTH_DEAD) {
            batteryFragment.healthText.setText(batteryFragment.resources.getString(R.string.dead));
        } else if (batteryFragment.health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
            batteryFragment.healthText.setText(batteryFragment.resources.getString(R.string.over_voltage));
        } else if (batteryFragment.health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
            batteryFragment.healthText.setText(batteryFragment.resources.getString(R.string.failed));
        } else {
            batteryFragment.healthText.setText(batteryFragment.resources.getString(R.string.cold));
        }
        // Only AC maps to the AC string; USB, wireless and 0 for unplugged all show the battery
        // string.
        if (batteryFragment.plugged == BatteryManager.BATTERY_PLUGGED_AC) {
            batteryFragment.powerSourceText.setText(batteryFragment.resources.getString(R.string.ac_power));
        } else {
            batteryFragment.powerSourceText.setText(batteryFragment.resources.getString(R.string.battery));
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * this must stay paired with the registration in onCreateView.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        homeActivity.unregisterReceiver(batteryReceiver);
        homeActivity.unregisterReceiver(lowBatteryReceiver);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Delegates to BaseHomeFragment.onCreate, which sets the homeActivity and resources fields
     * that refresh and onCreateView use.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Cloning the inflater with a ContextThemeWrapper applies BatteryTheme to this layout
        // only, leaving the activity theme unchanged.
        View inflate = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.BatteryTheme)).inflate(R.layout.fragment_battery, viewGroup, false);
        // The bar colors are set on the shared activity window and stay until another screen sets
        // its own.
        Window window = getActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        window.setNavigationBarColor(getResources().getColor(R.color.dark_green));
        waveView = inflate.findViewById(R.id.progressBar);
        batteryTypeText = inflate.findViewById(R.id.tv_battery_type);
        powerSourceText = inflate.findViewById(R.id.tv_power_source);
        temperatureText = inflate.findViewById(R.id.tv_battery_temperature);
        voltageText = inflate.findViewById(R.id.tv_battery_voltage);
        scaleText = inflate.findViewById(R.id.tv_battery_scale);
        healthText = inflate.findViewById(R.id.tv_battery_health);
        chargingButton = inflate.findViewById(R.id.fab_battery_charging);
        levelText = inflate.findViewById(R.id.tv_battery_level);
        LoadAdmobAds.getInstance(requireActivity()).loadBannerAd(requireActivity(), (FrameLayout) inflate.findViewById(R.id.adView1));
        // Registered only after every view is looked up, because the sticky battery intent
        // triggers refresh right away.
        homeActivity.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        homeActivity.registerReceiver(lowBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_LOW));
        return inflate;
    }
}
