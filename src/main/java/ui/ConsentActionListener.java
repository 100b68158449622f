package ui;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.telmelix.phoneinfo.activity.ConsentActivity;

import java.util.Objects;

import ads.LoadAdmobAds;
import app.ui.MemoryFragment;
import callbacks.FragmentAdCallback;

/**
 * kind 0 expects a ConsentActivity and shows an exit confirmation. Any other kind expects a
 * MemoryFragment and shows an interstitial. A mismatched target fails with ClassCastException on
 * click.
 */
public final class ConsentActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ConsentActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ConsentActivity consentActivity = (ConsentActivity) this.target;
                int i = ConsentActivity.DEFAULT_VALUE;
                Objects.requireNonNull(consentActivity);
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(consentActivity);
                AlertController.b_2 params = builder.a;
                params.c = 17301543;
                params.e = "Alert";
                params.g = "Do you really want to close the app?";
                ConsentExitListener consentExitListener = new ConsentExitListener(consentActivity);
                params.h = "yes";
                params.i = consentExitListener;
                params.j = "No";
                // With no listener, "No" only closes the dialog.
                params.k = null;
                builder.a().show();
                return;
            default:
                MemoryFragment fragment = (MemoryFragment) this.target;
                int i2 = MemoryFragment.DEFAULT_FLAG;
                LoadAdmobAds.getInstance(fragment.m0()).showInterstitialAd(new FragmentAdCallback(fragment));
                return;
        }
    }
}
