/*
 * Shows details of the package named by the "package_name" intent extra. It builds the rows with
 * AppDetails, shows them in a vertical RecyclerView with dividers, then sets the header image and
 * toolbar title from the package's icon and label. Two banner ads are loaded into separate
 * containers. The toolbar's up button closes the screen.
 */
package com.telmelix.phoneinfo.update_app;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.models.AppDetails;

import ads.LoadAdmobAds;
import app.details.DetailAdapter;

public class AppDetailsActivity extends AppCompatActivity {
    /**
     * Read from the intent in onCreate before any lookup uses it.
     */
    public String packageName;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        packageName = getIntent().getStringExtra("package_name");
        PackageManager packageManager = getPackageManager();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        ImageView imageHeader = findViewById(R.id.image_view_header);
        RecyclerView recyclerViewDetails = findViewById(R.id.rv_app_detail);
        recyclerViewDetails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 1 is the vertical divider orientation, matching the vertical layout manager.
        recyclerViewDetails.addItemDecoration(new DividerItemDecoration(this, 1));
        // The list is attached before the icon and title lookups, so it still appears if they
        // throw, since AppDetails handles its own lookup failures.
        recyclerViewDetails.setAdapter(new DetailAdapter(new AppDetails(this, this.packageName).getDetails()));
        try {
            imageHeader.setImageDrawable(packageManager.getApplicationIcon(this.packageName));
            if (getSupportActionBar() != null) {
                // The title is the label the package manager reports for the app, and it is only
                // set when a support action bar exists.
                getSupportActionBar().setTitle(packageManager.getApplicationLabel(packageManager.getApplicationInfo(this.packageName, PackageManager.GET_META_DATA)));
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        FrameLayout adContainerView = findViewById(R.id.adView);
        FrameLayout adContainerView1 = findViewById(R.id.adView1);
        // Two banner containers, each filled with its own banner.
        LoadAdmobAds.getInstance(this).loadBannerAd(this, adContainerView);
        LoadAdmobAds.getInstance(this).loadBannerAd(this, adContainerView1);

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) button is handled here, by finishing the activity. Other items go to
        // the default handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
