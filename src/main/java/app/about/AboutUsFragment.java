/*
 * Runs an about screen. onCreateView inflates the layout, tints the status and navigation bars,
 * caches the views and wires the rating control. onActivityCreated then sets up the toolbar and
 * the click handlers, so the cached fields must already be set by onCreateView. onClick dispatches
 * on the tapped view: the call row dials after a CALL_PHONE check, the address row opens a geo
 * URI, and the website row opens a web page. onRequestPermissionsResult finishes the call flow for
 * request code 102, and configureToolbar runs again whenever the fragment is shown after being
 * hidden.
 */
package app.about;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.softwareupdate.appupdates.updatephone.R;

import java.util.Arrays;
import java.util.Locale;

import androidx.core.app.ActivityCompat;

import app.ui.BaseHomeFragment;
import kotlin.jvm.internal.Intrinsics;

public final class AboutUsFragment extends BaseHomeFragment implements View.OnClickListener {

    public static final int INITIAL_STATE;

    public ImageView backButton;
    public ImageView menuButton;
    public TextView titleView;
    public TextView versionView;
    public TextView callView;
    public TextView addressView;
    public TextView websiteView;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Called here rather than in onCreateView's caller chain because the toolbar views are
        // only assigned once onCreateView has run, which happens before onActivityCreated.
        configureToolbar();
        if (versionView != null)
            versionView.setText(getString(R.string.version) + ": ");
        if (callView != null)
            callView.setOnClickListener(this);
        if (addressView != null)
            addressView.setOnClickListener(this);
        if (websiteView != null)
            websiteView.setOnClickListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_about_us, viewGroup, false);
        Activity activity = getActivity();
        // The window tinting needs a host activity.
        if (activity != null) {
            Window window = activity.getWindow();
            // The bar colours set below are drawn only when the window has
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            // Without an activity this throws a NullPointerException; the following throw null
            // only tells the compiler that this branch never falls through.
            Intrinsics.throwNpe();
            throw null;
        }
        menuButton = view.findViewById(R.id.iv_menu);
        backButton = view.findViewById(R.id.iv_back);
        titleView = view.findViewById(R.id.tv_title);
        versionView = view.findViewById(R.id.tv_version);
        callView = view.findViewById(R.id.tv_call);
        addressView = view.findViewById(R.id.tv_address);
        websiteView = view.findViewById(R.id.tv_website);
        // The rating control gets its own listener holding this fragment instead of going through
        // onClick.
        view.findViewById(com.softwareupdate.appupdates.updatephone.R.id.rb_rating)
                .setOnClickListener(new RatingClickListener(this));
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onHiddenChanged(boolean value) {
        // A false value means the fragment became visible again. The isAdded check keeps
        // configureToolbar's getString call from running while the fragment is detached.
        if (!value && isAdded())
            configureToolbar();

    }

    @Override
    public final void onClick(View view) {
        // areEqual compares against the cached views, so a click from any other view matches no
        // branch and does nothing.
        if (Intrinsics.areEqual(view, callView)) {
            // Before API 23 permissions are granted at install time, so the code skips the runtime
            // check and dials directly at the end of this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Activity activity = homeActivity;
                Integer grantResult;
                if (activity != null) {
                    grantResult = activity.checkSelfPermission("android.permission.CALL_PHONE");
                } else {
                    grantResult = null;
                }

                // A null result (no activity) falls through to asking for the permission.
                if (grantResult != null && grantResult == PackageManager.PERMISSION_GRANTED) {
                    dialPhone();
                    return;
                }

                String[] permissions = new String[1];
                permissions[0] = "android.permission.CALL_PHONE";
                // Request code 102 must match the check in onRequestPermissionsResult, or the
                // result is ignored.
                requestPermissions(permissions, 102);
                return;
            }

            dialPhone();
        } else if (Intrinsics.areEqual(view, addressView)) {
            Object[] args = new Object[]{Double.valueOf(23.077309),
                    Double.valueOf(72.507228)};
            // Locale.ENGLISH forces a decimal point in every locale. %f prints six decimals,
            // giving "geo:23.077309,72.507228".
            String geoUri = String.format(Locale.ENGLISH, "geo:%f,%f", Arrays.copyOf(args, 2));
            Intrinsics.checkNotNullExpressionValue(geoUri, "java.lang.String.format(locale, format, *args)");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(geoUri));
            Context context = getContext();
            // When the fragment is detached getContext is null, and the tap is silently dropped.
            if (context != null) {
                context.startActivity(intent);
            }
        } else if (Intrinsics.areEqual(view, websiteView)) {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://www.company.example")));
        }
    }

    /**
     * ACTION_CALL places the call without a dialer step and needs CALL_PHONE. The URI is "tel:"
     * followed by the phone string resource.
     */
    public final void dialPhone() {
        startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + getString(R.string.company_phone))));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Throws at once if the platform passes a null permissions array.
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        if (requestCode != 102)
            return;
        // Empty arrays mean the request was interrupted. Only grantResults[0] is read after this
        // point, which relies on grantResults being as long as permissions.
        if (permissions.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (callView != null) {
                // Undoes any earlier denial that turned off clicks on the call view.
                callView.setClickable(true);
            }

            dialPhone();
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // After a denial the call view stops taking clicks, unless the system can still ask
            // for the permission (it was not denied for good).
            if (callView != null)
                callView.setClickable(false);
            if (ActivityCompat.shouldShowRequestPermissionRationale(homeActivity, "android.permission.CALL_PHONE"))
                if (callView != null)
                    callView.setClickable(true);

        }
    }

    /**
     * Needs the fragment attached, since it calls getString. Every view is null-checked because
     * the fields stay null until onCreateView runs.
     */
    public final void configureToolbar() {
        if (menuButton != null)
            menuButton.setVisibility(View.VISIBLE);
        if (backButton != null)
            backButton.setVisibility(View.GONE);
        if (titleView != null)
            titleView.setText(getString(R.string.about_us));
        if (menuButton != null)
            menuButton.setOnClickListener(BlankClickListener.INSTANCE);
    }

    static {
        INITIAL_STATE = 0;
    }
}
