/*
 * Scans the user-installed, launchable apps and compares each one's installed version name with a
 * version fetched online through Retrofit, counting the apps whose versions differ. The app list
 * either arrives as a serializable intent extra or is built by ScanTask in the background. After
 * that, startScanAnimations runs a looping scan animation and starts scanRunnable on its own
 * thread. Every network reply, success or failure, is packed into a Message for messageHandler,
 * which updates the progress views and records updatable apps. When the reply count reaches the
 * list size, it posts ScanFinishedRunnable after four seconds. Back and home both ask for
 * confirmation, then return the list in a result intent with code 88.
 */
package com.telmelix.phoneinfo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ads.LoadAdmobAds;
import api.ApiService;
import api.RetrofitClient;

import com.skyfishjy.library.RippleBackground;
import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.AppController;
import com.telmelix.phoneinfo.models.AppModel;
import com.telmelix.phoneinfo.models.MainModel;

import runnables.ScanFinishedRunnable;
import runnables.VersionScanRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppVersionCheckerActivity extends AppCompatActivity {


    public String TAG = "AppVersionCheckerActivity";
    /**
     * Number of replies handled so far; it drives the progress bar and the "n/total" text, and it
     * triggers the finish step when it equals appList.size().
     */
    public int checkedCount = 0;
    public Animation blinkAnimation;
    public Animation botUpAnimation;
    public Animation fadeInAnimation;
    /**
     * Read by both animation listeners; while it is true, the end of each scan animation starts
     * the other one, so the two images keep taking turns.
     */
    public boolean keepAnimating = true;
    public ProgressBar progressBar;
    public ImageView firstScanImage, secondScanImage, appIconView;
    /**
     * Apps to check, replaced by the intent extra or by fetchAllInstalledApps; checkOnlineVersion
     * callbacks address it by index, so its order must stay fixed during a scan.
     */
    public ArrayList<AppModel> appList = new ArrayList<>();
    /**
     * Filled in step with updatableApps in handleMessage, one package name per app counted as
     * updatable.
     */
    public ArrayList<String> updatablePackages = new ArrayList<>();
    /**
     * Its size is the number shown in updateCountText.
     */
    public ArrayList<AppModel> updatableApps = new ArrayList<>();
    public PackageManager packageManager;
    public RippleBackground rippleBackground;
    public ScanTask scanTask;
    public Animation topDownAnimation;
    public TextView appNameText, progressText, updateCountText;
    public LinearLayout bodyLayout;
    public RelativeLayout loadingLayout;
    /**
     * Built with this activity and 6, and started on a new thread in startScanAnimations.
     */
    public final VersionScanRunnable scanRunnable = new VersionScanRunnable(this, 6);
    public Animation zoomInAnimation;
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and handleMessage may touch views.
     */
    public MessageHandler messageHandler = new MessageHandler();

    public int delayMillis = 600;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_app_cersion_checker);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        toolbar.setTitle("Scanning...");
        AppController.initialize();
        packageManager = getPackageManager();
        appIconView = findViewById(R.id.ivAppIcon1);
        appNameText = findViewById(R.id.tvAppName);
        updateCountText = findViewById(R.id.tvUpdatedCount);
        bodyLayout = findViewById(R.id.llBody);
        loadingLayout = findViewById(R.id.llLoading);
        progressText = findViewById(R.id.tvPercentage);
        progressBar = findViewById(R.id.horizontalProgressBar);
        bodyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        FrameLayout adContainerView = findViewById(R.id.adView);
        FrameLayout adContainerView1 = findViewById(R.id.adView1);
        LoadAdmobAds.getInstance(this).loadBannerAd(this, adContainerView);
        LoadAdmobAds.getInstance(this).loadBannerAd(this, adContainerView1);

        // The cast is unchecked; if it throws, the assignment never happens and appList keeps its
        // initial empty list, and a missing extra leaves it null; both cases fall into the loading
        // branch below.
        try {
            appList = (ArrayList<AppModel>) getIntent().getSerializableExtra("appList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no list, the apps are loaded first and ScanTask.onPostExecute starts the scan;
        // otherwise scanning starts at once. Both branches call loadAnimations first because
        // startScanAnimations needs the views and animations it assigns.
        if (appList == null || appList.size() <= 0) {
            scanTask = new ScanTask();
            loadAnimations();
            updateCountText.setText(getString(R.string.updateCount, String.valueOf(0)));
            scanTask.execute();
        } else {
            loadAnimations();
            // The counter starts at "1/N" before any reply; with 12 apps it reads "1/12", and
            // handleMessage rewrites it after each reply.
            progressText.setText("1/" + appList.size());
            progressBar.setMax(appList.size());
            updateCountText.setText(getString(R.string.updateCount, String.valueOf(0)));
            bodyLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            startScanAnimations();
        }
    }

    /**
     * Needs loadAnimations to have run, since rippleBackground, both scan images and both
     * animations are dereferenced here.
     */
    public final void startScanAnimations() {
        rippleBackground.startRippleAnimation();
        firstScanImage.startAnimation(botUpAnimation);

        // These two listeners chain the animations into an endless loop for as long as
        // keepAnimating is true.
        topDownAnimation.setAnimationListener(new TopDownAnimationListener());
        botUpAnimation.setAnimationListener(new BotUpAnimationListener());

        firstScanImage.setVisibility(View.VISIBLE);
        secondScanImage.setVisibility(View.VISIBLE);

        // The version checks run off the main thread; their results only come back through
        // messageHandler.
        new Thread(scanRunnable).start();
    }

    @Override
    public final void onBackPressed() {
        // Back never finishes the activity directly; it always goes through the confirmation
        // dialog.
        showExitDialog();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar's up arrow gets the same confirmation as the back key.
            showExitDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Hides the navigation bar in sticky immersive mode. It runs on every start, so the mode
        // is applied again after the activity returns from the background.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    /**
     * The dialog cannot be cancelled by tapping outside it, so only its buttons close it. Yes
     * cancels any running scanTask and returns appList, with the statuses set so far, under result
     * code 88. Cancel only dismisses the dialog.
     */
    public final void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.appScanAppTitle));

        builder.setMessage(getString(R.string.appScanAppBody))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.btnYes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (scanTask != null) {
                            scanTask.onCancelled();
                        }
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("appList", appList);
                        setResult(88, intent);
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.btnCancel), new CancelClickListener());

        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Loads the animations and finds the ripple and scan image views. Both images are hidden until
     * startScanAnimations shows them.
     */
    public final void loadAnimations() {
        zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        botUpAnimation = AnimationUtils.loadAnimation(this, R.anim.bot_up);
        topDownAnimation = AnimationUtils.loadAnimation(this, R.anim.top_down);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        AnimationUtils.loadAnimation(this, R.anim.fade_out);

        //getting widget reference from xml layout
        rippleBackground = findViewById(R.id.content);
        firstScanImage = findViewById(R.id.iv1);
        secondScanImage = findViewById(R.id.iv2);

        // Each image becomes visible only when its own animation starts, through the listeners.
        firstScanImage.setVisibility(View.GONE);
        secondScanImage.setVisibility(View.GONE);
    }

    /**
     * Ends of the top-down animation restart bot-up on the first image. Together with
     * BotUpAnimationListener this gives the cycle bot-up on image one, then top-down on image two,
     * then bot-up again. At each start, only the animating image is shown.
     */
    public final class TopDownAnimationListener implements Animation.AnimationListener {
        @Override
        public final void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public final void onAnimationEnd(Animation arg0) {
            if (keepAnimating) {
                firstScanImage.startAnimation(botUpAnimation);
            }
        }

        @Override
        public final void onAnimationStart(Animation arg0) {
            secondScanImage.setVisibility(View.VISIBLE);
            firstScanImage.setVisibility(View.GONE);
        }
    }

    /**
     * Counterpart of TopDownAnimationListener: when bot-up ends it starts top-down on the second
     * image, and at its start it shows the first image and hides the second.
     */
    public final class BotUpAnimationListener implements Animation.AnimationListener {
        @Override
        public final void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public final void onAnimationEnd(Animation arg0) {
            if (keepAnimating) {
                secondScanImage.startAnimation(topDownAnimation);
            }
        }

        @Override
        public final void onAnimationStart(Animation arg0) {
            firstScanImage.setVisibility(View.VISIBLE);
            secondScanImage.setVisibility(View.GONE);
        }
    }

    /**
     * onPreExecute shows the loading layout, doInBackground builds the app list off the main
     * thread, and onPostExecute sizes the progress views on the main thread and starts the scan.
     */
    public final class ScanTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final void onPreExecute() {
            bodyLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... params) {

            // Written on the background thread and read only in onPostExecute, which runs after
            // doInBackground returns.
            appList = fetchAllInstalledApps();

            return null;
        }

        @Override
        public final void onCancelled() {
            super.onCancelled();
            scanTask.cancel(true);
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Views may only be touched on the main thread
            progressText.setText("1/" + appList.size());
            progressBar.setMax(appList.size());
            bodyLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            startScanAnimations();
        }
    }

    /**
     * Keeps the packages that have a launch intent, then drops any marked as a system app or an
     * updated system app. It builds an AppModel for each package left and sorts the list by
     * AppModel.sortByAppName. A package that disappears between the listing and getPackageInfo is
     * logged and skipped.
     */
    private ArrayList<AppModel> fetchAllInstalledApps() {
        ArrayList<AppModel> appList = new ArrayList<>();
        ArrayList<ApplicationInfo> list2 = new ArrayList<ApplicationInfo>();
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ApplicationInfo> list = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        for (int n = 0; n < list.size(); n++) {
            if (packageManager.getLaunchIntentForPackage(list.get(n).packageName) != null)
                list2.add(list.get(n));
        }
        for (ApplicationInfo app : list2) {
            // Nonzero whenever either flag bit is set, so a preinstalled app that was later
            // updated is also excluded.
            if ((app.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) > 0) {
                //System
            } else {
                //Download
                try {
                    PackageInfo pi = packageManager.getPackageInfo(app.packageName, 0);
                    String name = app.loadLabel(packageManager).toString();
                    Drawable icon = app.loadIcon(packageManager);
                    String appPackageName = app.packageName;
                    String appDirectory = app.publicSourceDir;
                    String appVersion = pi.versionName;
                    long appInstalledDate = pi.firstInstallTime;
                    long appUpdatedDate = pi.lastUpdateTime;
                    appList.add(new AppModel(name, icon, appPackageName, appDirectory, appVersion, appInstalledDate, appUpdatedDate));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        Collections.sort(appList, AppModel.sortByAppName);
        return appList;
    }

    /**
     * Asks the server for one package's version without blocking; index must refer to the same app
     * in appList as appModel. Each outcome sets that app's status and sends exactly one message. A
     * true status gives the server version, and the message "App Is Unpublished" gives
     * "NotFoundApp". Any other message, a null body, an HTTP error or a network failure all give
     * "Varies with device".
     */
    public final void checkOnlineVersion(final AppModel appModel, final int index) {
        // Each call gets its own Message and Bundle, because a Message already queued on a Handler
        // cannot be sent again.
        final Message message = new Message();
        final Bundle data = new Bundle();

        /*Retrofit*/
        ApiService api = RetrofitClient.getInstance().getApiService();
        String url = "https://updates.example/apis/software_updates/get_android_app_version.php?package=" + appModel.getAppPackageName();
        Call<MainModel> callApi = api.getAppVersion(url);
        callApi.enqueue(new Callback<MainModel>() {
            @Override
            public void onResponse(@NonNull Call<MainModel> call, @NonNull Response<MainModel> response) {
                Log.d(TAG, "onResponse: " + response.body());
                String result;
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
                            appList.get(index).setAppStatus(response.body().getVersion());
                            result = response.body().getVersion();
                        } else {
                            if (response.body().getMessage().equals("App Is Unpublished")) {
                                appList.get(index).setAppStatus("NotFoundApp");
                                result = "NotFoundApp";
                            } else {
                                appList.get(index).setAppStatus("Varies with device");
                                result = "Varies with device";
                            }
                        }
                    } else {
                        appList.get(index).setAppStatus("Varies with device");
                        result = "Varies with device";
                    }
                } else {
                    appList.get(index).setAppStatus("Varies with device");
                    result = "Varies with device";
                }
                // The package name travels with the version so the handler can look the app up
                // again; it does not use the index.
                data.putString("onlineVersion", result);
                data.putString("packageName", appModel.getAppPackageName());
                message.setData(data);
                messageHandler.sendMessage(message);
            }

            @Override
            public void onFailure(@NonNull Call<MainModel> call, @NonNull Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                appList.get(index).setAppStatus("Varies with device");
                data.putString("onlineVersion", "Varies with device");
                data.putString("packageName", appModel.getAppPackageName());
                message.setData(data);
                messageHandler.sendMessage(message);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public final class MessageHandler extends Handler {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            checkedCount++;
            Bundle mBundle = msg.getData();
            String onlineVersion = mBundle.getString("onlineVersion");
            AppModel myAppModel = getAppDetails(mBundle.getString("packageName"));
            appNameText.setText(myAppModel.getAppName());
            appIconView.setImageDrawable(myAppModel.getAppIcon());
            appIconView.startAnimation(zoomInAnimation);
            appNameText.startAnimation(fadeInAnimation);
            progressBar.setProgress(checkedCount);
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                // An app counts as updatable only when the online version is non-empty, the
                // installed version is non-null and the two differ. For example, installed "2.1"
                // against online "2.3" adds the app and raises the count to 1.
                if (myAppModel.getAppVersion() != null && !myAppModel.getAppVersion().equals(onlineVersion)) {
                    // "Varies with device" and "NotFoundApp" (not in the store) are not added, but
                    // the counter text is still refreshed and blinks.
                    if (!onlineVersion.equals("Varies with device") && !onlineVersion.equals("NotFoundApp")) {
                        updatableApps.add(myAppModel);
                        updatablePackages.add(myAppModel.getAppPackageName());
                        myAppModel.markAsUpdated();
                    }
                    updateCountText.setText(getString(R.string.updateCount, String.valueOf(updatableApps.size())));
                    updateCountText.startAnimation(blinkAnimation);
                }
            }

            // After the third of 12 replies this reads "3/12".
            progressText.setText(checkedCount + "/" + appList.size());

            Log.d("onlineVersion", String.valueOf(checkedCount));
            Log.d("onlineVersion", String.valueOf(checkedCount));
            Log.d("onlineVersion", String.valueOf(myAppModel.getAppName()));

            // Only an exact match triggers the finish: with 12 apps, the twelfth reply posts
            // ScanFinishedRunnable with 5 after 4000 ms.
            if (checkedCount == appList.size()) {

                new Handler().postDelayed(new ScanFinishedRunnable(AppVersionCheckerActivity.this, 5), 4000);

            }
        }
    }

    /**
     * Reads the installed app fresh from PackageManager. If the package is gone, the exception is
     * logged and the AppModel comes back with none of these setters applied.
     */
    private AppModel getAppDetails(String appPackageName) {
        AppModel model = new AppModel();
        try {
            ApplicationInfo app = getPackageManager().getApplicationInfo(appPackageName, 0);
            PackageInfo pi = packageManager.getPackageInfo(app.packageName, 0);
            String name = app.loadLabel(packageManager).toString();
            Drawable icon = app.loadIcon(packageManager);
            String appDirectory = app.publicSourceDir;
            String appVersion = pi.versionName;
            long appInstalledDate = pi.firstInstallTime;
            long appUpdatedDate = pi.lastUpdateTime;

            model.setAppName(name);
            model.setAppPackageName(appPackageName);
            model.setAppSourceDir(appDirectory);
            model.setAppVersion(appVersion);
            model.setAppInstalledDate(appInstalledDate);
            model.setAppUpdateDate(appUpdatedDate);
            model.setAppIcon(icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return model;
    }
}
