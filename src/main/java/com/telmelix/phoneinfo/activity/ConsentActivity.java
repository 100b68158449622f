/*
 * Shows a consent screen with a checkbox and a privacy-policy text whose links can be tapped, and
 * keeps a private SharedPreferences handle in prefs. The allow button goes to
 * ConsentCheckListener, given this activity and the checkbox, and the cancel button goes to
 * ConsentActionListener with 0. The back key does nothing here. onStart marks the consent screen
 * as shown and hides the navigation bar.
 */
package com.telmelix.phoneinfo.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.AppController;

import ui.ConsentActionListener;
import ui.ConsentCheckListener;

public class ConsentActivity extends AppCompatActivity {

    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concent);
        CheckBox checkBox = findViewById(R.id.checkbox);
        TextView privacyPolicy = findViewById(R.id.tv_privacy_policy);
        // Without LinkMovementMethod, links in the policy text would not respond to taps.
        privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        findViewById(R.id.btn_allow).setOnClickListener(new ConsentCheckListener(this, checkBox));
        findViewById(R.id.btn_cancel).setOnClickListener(new ConsentActionListener(this, 0));
    }

    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Set on every start, not only the first, so it stays true once this screen has been
        // displayed.
        AppController.consentScreenShown = true;
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }
}
