/*
 * Opens the app details screen when an ad flow completes: onComplete reads the row's AppModel from
 * the owner's list and starts AppDetailsActivity with that app's package name in the
 * "package_name" extra.
 */
package app.details;

import android.content.Intent;

import ads.AdCompletion;

import com.telmelix.phoneinfo.models.AppModel;
import com.telmelix.phoneinfo.update_app.AppDetailsActivity;

public final class AppDetailsCallback implements AdCompletion {

    public final ApplicationAdapter owner;
    public final int position;

    public AppDetailsCallback(ApplicationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onComplete() {
        // The index was fixed when the callback was built, but the list is read only now, at
        // completion time.
        AppModel appModel = owner.apps.get(position);
        Intent detailsIntent = new Intent(owner.activity, AppDetailsActivity.class);
        detailsIntent.putExtra("package_name", appModel.getAppPackageName());
        owner.activity.startActivity(detailsIntent);
    }
}
