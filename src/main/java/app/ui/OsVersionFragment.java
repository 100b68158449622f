/*
 * Fills a screen with facts about the running device taken from android.os.Build. onCreateView
 * inflates the layout under OSTheme, colours the activity's system bars, stores the text views in
 * fields and requests a banner ad. onActivityCreated then writes the SDK level, release string,
 * build ID, formatted build time and fingerprint. It also writes the VERSION_CODES constant name
 * matching the level, and a version name plus release date chosen per level.
 */
package app.ui;

import ads.LoadAdmobAds;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.softwareupdate.appupdates.updatephone.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Screen listing the running device's build details. The view fields stay null until
 * onCreateView assigns them, so onActivityCreated must run after it.
 */
public class OsVersionFragment extends BaseHomeFragment {
    /**
     * Each field is set from findViewById; a layout lacking one of these ids leaves the field null
     * and makes its setText call throw.
     */
    public TextView apiLevelView;
    public TextView buildIdView;
    public TextView buildTimeView;
    public TextView fingerprintView;
    public TextView releaseDateView;
    public TextView sdkNameView;
    public TextView versionNameView;
    public TextView versionView;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        String releaseDateLabel;
        String releaseDate;
        String buildTime;
        super.onActivityCreated(bundle);
        // The SDK level drives both the reflective name lookup and the switch below.
        int i = Build.VERSION.SDK_INT;
        // Concatenating with "" turns the int into text, e.g. 34 becomes "34"; a null string would
        // become "null" rather than throwing.
        this.apiLevelView.setText("" + i);
        this.versionView.setText("" + Build.VERSION.RELEASE);
        this.buildIdView.setText("" + Build.ID);
        try {
            // Build.TIME is milliseconds since the epoch; the pattern gives day, abbreviated
            // month, four-digit year, 24-hour time and zone, in the default locale and time zone.
            // Any failure shows "xx" instead.
            buildTime = new SimpleDateFormat("dd MMM yyyy HH:mm:ss z").format(new Date(Build.TIME));
        } catch (Exception e) {
            buildTime = "xx";
        }
        this.buildTimeView.setText(buildTime);
        this.fingerprintView.setText("" + Build.FINGERPRINT);
        // The name of the VERSION_CODES field whose value is this level, e.g. VANILLA_ICE_CREAM for 35.
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                // getInt(null) reads a static field; instance or non-int fields throw and are
                // caught below.
                if (field.getInt(null) == i) {
                    this.sdkNameView.setText(field.getName());
                    break;
                }
            } catch (Exception e) {
                // Not a static int constant: skipped.
            }
        }
        // Levels 21 to 28 read strings through homeActivity and append " " plus Build.VERSION.RELEASE.
        // Levels 29 to 34 read through getResources() and show the string alone. Any other level gets
        // unknown_version and "-".
        switch (i) {
            case 21:
                // homeActivity is inherited and must be non-null here, or getString throws.
                this.versionNameView.setText(this.homeActivity.getString(R.string.lollipop).concat(" ".concat(Build.VERSION.RELEASE)));
                releaseDateLabel = this.homeActivity.getString(R.string.release_date);
                releaseDate = "November 12, 2014";
                break;
            case 22:
                this.versionNameView.setText(this.homeActivity.getString(R.string.lollipop).concat(" ".concat(Build.VERSION.RELEASE)));
                releaseDateLabel = this.homeActivity.getString(R.string.release_date);
                releaseDate = "March 9, 2015";
                break;
            case 23:
                this.versionNameView.setText(this.homeActivity.getString(R.string.marshmallow).concat(" ".concat(Build.VERSION.RELEASE)));
                releaseDateLabel = this.homeActivity.getString(R.string.release_date);
                releaseDate = "October 5, 2015";
                break;
            case 24:
                this.versionNameView.setText(this.homeActivity.getString(R.string.nougat).concat(" ".concat(Build.VERSION.RELEASE)));
                releaseDateLabel = this.homeActivity.getString(R.string.release_date);
                releaseDate = "August 22, 2016";
                break;
            case 25:
                this.versionNameView.setText(this.homeActivity.getString(R.string.nougat).concat(" ".concat(Build.VERSION.RELEASE)));
                releaseDateLabel = this.homeActivity.getString(R.string.release_date);
                releaseDate = "October 4, 2016";
                break;
            case 26:
                this.versionNameView.setText(this.homeActivity.getString(R.string.oreo).concat(" ".concat(Build.VERSION.RELEASE)));
                releaseDateLabel = this.homeActivity.getString(R.string.release_date);
                releaseDate = "August 21, 2017";
                break;
            case 27:
                this.versionNameView.setText(this.homeActivity.getString(R.string.oreo).concat(" ".concat(Build.VERSION.RELEASE)));
                releaseDateLabel = this.homeActivity.getString(R.string.release_date);
                releaseDate = "December 5, 2017";
                break;
            case 28:
                this.versionNameView.setText(this.homeActivity.getString(R.string.pie).concat(" ".concat(Build.VERSION.RELEASE)));
                releaseDateLabel = this.homeActivity.getString(R.string.release_date);
                releaseDate = "August 6, 2018";
                break;
            case 29:
                this.versionNameView.setText(getResources().getString(R.string.Android10));
                releaseDateLabel = getResources().getString(R.string.release_date);
                releaseDate = "September 3, 2019";
                break;
            case 30:
                this.versionNameView.setText(getResources().getString(R.string.Android11));
                releaseDateLabel = getResources().getString(R.string.release_date);
                releaseDate = "September 8, 2020";
                break;
            case 31:
                this.versionNameView.setText(getResources().getString(R.string.Android12));
                releaseDateLabel = getResources().getString(R.string.release_date);
                releaseDate = "October 4, 2021";
                break;
            case 32:
                this.versionNameView.setText(getResources().getString(R.string.Android12L));
                releaseDateLabel = getResources().getString(R.string.release_date);
                releaseDate = "2022";
                break;
            case 33:
                this.versionNameView.setText(getResources().getString(R.string.Android13));
                releaseDateLabel = getResources().getString(R.string.release_date);
                releaseDate = "2022";
                break;
            case 34:
                this.versionNameView.setText(getResources().getString(R.string.Android14));
                releaseDateLabel = getResources().getString(R.string.release_date);
                releaseDate = "2023";
                break;
            // Covers levels below 21 and above 34.
            default:
                this.versionNameView.setText(this.homeActivity.getString(R.string.unknown_version));
                releaseDateLabel = this.homeActivity.getString(R.string.release_date);
                releaseDate = "-";
                break;
        }
        // Every branch assigns both strings, so this line always has values. The label and date
        // are joined with no separator, e.g. the release_date text followed directly by "2023" on
        // level 34, so any spacing must come from the string resource.
        this.releaseDateView.setText(releaseDateLabel.concat(releaseDate));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Cloning the inflater with a themed context makes the layout resolve its attributes
        // against OSTheme without changing the activity's own theme.
        View inflate = layoutInflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.OSTheme)).inflate(R.layout.fragment_os, viewGroup, false);
        // getActivity() must be non-null here. The flag and colours change the whole activity
        // window, and nothing in this class restores them.
        Window window = getActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.dark_blue));
        window.setNavigationBarColor(getResources().getColor(R.color.dark_blue));
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_os_ver_ic);
        this.versionNameView = (TextView) inflate.findViewById(R.id.tv_version_name);
        this.releaseDateView = (TextView) inflate.findViewById(R.id.tv_release_date);
        this.versionView = (TextView) inflate.findViewById(R.id.tv_version);
        this.apiLevelView = (TextView) inflate.findViewById(R.id.tv_api_level);
        this.buildIdView = (TextView) inflate.findViewById(R.id.tv_build_id);
        this.buildTimeView = (TextView) inflate.findViewById(R.id.tv_build_time);
        this.fingerprintView = (TextView) inflate.findViewById(R.id.tv_fingerprint);
        this.sdkNameView = (TextView) inflate.findViewById(R.id.tv_sdk_name);
        // A banner request is made into the adView1 container each time the view is created.
        LoadAdmobAds.getInstance(requireActivity()).loadBannerAd(requireActivity(), (FrameLayout) inflate.findViewById(R.id.adView1));
        return inflate;
    }
}
