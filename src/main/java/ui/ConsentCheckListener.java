/*
 * Handles the continue button on the consent screen. The privacy checkbox must be ticked. If it
 * is, isFirstTime is stored as false, the shared rated flag is reset, and the home screen opens
 * with a slide animation. Otherwise only a toast asks the user to check the policy.
 */
package ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.telmelix.phoneinfo.AppController;
import com.telmelix.phoneinfo.activity.ConsentActivity;
import com.telmelix.phoneinfo.activity.HomeActivity;

import java.util.Objects;

public final class ConsentCheckListener implements View.OnClickListener {
    public final ConsentActivity activity;
    public final CheckBox checkBox;

    public ConsentCheckListener(ConsentActivity consentActivity, CheckBox checkBox2) {
        this.activity = consentActivity;
        this.checkBox = checkBox2;
    }

    @Override
    public final void onClick(View view) {
        ConsentActivity consentActivity = this.activity;
        CompoundButton compoundButton = this.checkBox;
        Objects.requireNonNull(consentActivity);
        if (compoundButton.isChecked()) {
            // apply writes the preference asynchronously, so the change is not yet on disk when
            // the next activity starts.
            consentActivity.prefs.edit().putBoolean("isFirstTime", false).apply();
            AppController.rated = false;
            consentActivity.startActivity(new Intent(consentActivity, HomeActivity.class));
            consentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            // Finishing the consent screen keeps Back on the home screen from returning to it.
            consentActivity.finish();
            return;
        }
        Toast.makeText(consentActivity, "Please check the privacy policy to continue", Toast.LENGTH_SHORT).show();
    }
}
