/*
 * Sets up the toolbar, the drawer with its toggle and listeners, the navigation menu and the
 * bottom sheet. Each listener gets this activity so it can act on drawer or bottomSheetBehavior.
 * On a fresh start, MemoryFragment goes into the container. showRatingDialog returns its dialog so
 * that callers can add their own cancel handling.
 */
package com.telmelix.phoneinfo.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.AppController;

import app.ui.MemoryFragment;
import ui.BottomSheetCallback;
import ui.DialogCancelListener;
import ui.DrawerListener;
import ui.NavigationItemListener;
import ui.RatingChangeListener;
import ui.RatingSubmitListener;

/**
 * The home screen: a drawer of screens around the fragment container, and the bottom sheet.
 */
public class HomeActivity extends AppCompatActivity {
    public DrawerLayout drawer;
    public BottomSheetBehavior bottomSheetBehavior;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.open_drawer, R.string.close_drawer);
        drawer.addDrawerListener(toggle);
        // Both the toggle and DrawerListener are registered. The toggle keeps the toolbar icon in
        // step with the drawer, and syncState after registration sets the icon's initial state.
        drawer.addDrawerListener(new DrawerListener(this));
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetCallback(this));
        // After a configuration change, the fragment manager restores the existing fragment, so a
        // new MemoryFragment is added only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new MemoryFragment()).commit();
        }
    }

    /**
     * Back closes an open drawer first. Until the user has rated, it asks for a rating, and
     * closing that dialog leaves the app; once rated, it leaves at once.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (!AppController.rated) {
            // Each Back press without a rating builds a new dialog. Its cancel listener is what
            // finishes the activity; dismissing it without cancelling leaves the app open.
            showRatingDialog().setOnCancelListener(dialog -> finish());
        } else {
            super.onBackPressed();
        }
    }

    public Dialog showRatingDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_rating);
        RatingBar ratingBar = dialog.findViewById(R.id.rating_bar);
        EditText feedback = dialog.findViewById(R.id.et_feedback);
        Button rateButton = dialog.findViewById(R.id.btn_rate);
        TextView message = dialog.findViewById(R.id.tv_rating_message);
        // A one-element array serves as a mutable box that the two listeners share.
        // RatingChangeListener and RatingSubmitListener both hold the same array, created anew for
        // each dialog.
        float[] stars = {0f};
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(stars, ratingBar, feedback, rateButton, message));
        rateButton.setOnClickListener(new RatingSubmitListener(this, stars, feedback, dialog));
        dialog.findViewById(R.id.iv_close).setOnClickListener(new DialogCancelListener(dialog));
        dialog.show();
        return dialog;
    }
}
