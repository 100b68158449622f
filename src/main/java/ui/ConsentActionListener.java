/*
 * One click handler for two screens, with kind choosing the action. Kind 0 treats target as the
 * consent activity and shows an alert dialog asking whether to close the app. Any other kind
 * treats target as a memory fragment and shows an interstitial ad whose callback receives that
 * fragment. A target that does not match its kind fails the cast with ClassCastException.
 */
package ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.telmelix.phoneinfo.activity.ConsentActivity;

import java.util.Objects;

import ads.LoadAdmobAds;
import app.ui.MemoryFragment;
import callbacks.FragmentAdCallback;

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
                Objects.requireNonNull(consentActivity);
                AlertDialog.Builder builder = new AlertDialog.Builder(consentActivity);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setTitle("Alert");
                builder.setMessage("Do you really want to close the app?");
                // Yes closes every activity in the task; No has a null listener, so pressing it
                // only dismisses the dialog.
                ConsentExitListener consentExitListener = new ConsentExitListener(consentActivity);
                builder.setPositiveButton("yes", consentExitListener);
                builder.setNegativeButton("No", null);
                builder.create().show();
                return;
            default:
                MemoryFragment fragment = (MemoryFragment) this.target;
                int i2 = MemoryFragment.DEFAULT_FLAG;
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached.
                LoadAdmobAds.getInstance(fragment.requireActivity()).showInterstitialAd(new FragmentAdCallback(fragment));
                return;
        }
    }
}
