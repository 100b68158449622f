package app.details;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.telmelix.phoneinfo.models.AppModel;

public final class StoreOpenClickListener implements View.OnClickListener {

    public final ApplicationAdapter owner;
    public final AppModel appModel;
    public final Button button;

    public StoreOpenClickListener(ApplicationAdapter owner, AppModel appModel, Button button) {
        this.owner = owner;
        this.appModel = appModel;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        String packageName = appModel.getAppPackageName();
        // The text is compared exactly, including case, so any other text takes the web page
        // route.
        if (button.getText().toString().equals("Google Play: App Not Found")) {
            // not on Google Play: try the device maker's own store
            try {
                String manufacturer = Build.MANUFACTURER;
                Intent storeIntent;
                if (manufacturer.equalsIgnoreCase("HUAWEI")) {
                    storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=" + packageName));
                } else if (manufacturer.equalsIgnoreCase("SAMSUNG")) {
                    storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/" + packageName));
                } else if (manufacturer.equalsIgnoreCase("AMAZON")) {
                    storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + packageName));
                } else {
                    owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    return;
                }
                storeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.activity.startActivity(storeIntent);
            } catch (Exception e) {
                owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            }
        } else {
            try {
                owner.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            }
        }
    }
}
