/*
 * Receives the version service's reply for one row, hides that row's ProgressBar and reports the
 * result through owner.showUpdateState. The first argument is the value stored as packageName,
 * which UpdateClickListener fills with the installed version. The fourth argument is the server
 * version on success, "NotFoundApp" for the unpublished message, and "Varies with device" in every
 * other case, including failure.
 */
package app.details;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.telmelix.phoneinfo.models.MainModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VersionCallback implements Callback<MainModel> {

    public final ApplicationAdapter owner;
    public final ProgressBar progressBar;
    /**
     * Holds whatever the creator passes third; UpdateClickListener passes the installed app
     * version here.
     */
    public final String packageName;
    public final Button button;
    public final int position;


    public VersionCallback(ApplicationAdapter owner,
                           ProgressBar progressBar,
                           String packageName,
                           Button button,
                           int position) {
        this.owner = owner;
        this.progressBar = progressBar;
        this.packageName = packageName;
        this.button = button;
        this.position = position;
    }

    @Override
    public void onResponse(Call<MainModel> call, Response<MainModel> response) {
        progressBar.setVisibility(View.GONE);

        Log.d("ApplicationAdapter", "onResponse: " + (response.body() != null ? response.body().getMessage() : null));

        // Example: a successful reply with status false and the message "App Is Unpublished" gives
        // "NotFoundApp"; a non-2xx reply or an empty body skips both checks and ends at the
        // fallback below.
        if (response.isSuccessful() && response.body() != null) {
            if (response.body().getStatus()) {
                owner.showUpdateState(packageName, button, position, response.body().getVersion());
                return;
            }

            if (response.body().getMessage().equals("App Is Unpublished")) {
                owner.showUpdateState(packageName, button, position, "NotFoundApp");
                return;
            }
        }

        owner.showUpdateState(packageName, button, position, "Varies with device");
    }

    @Override
    public void onFailure(Call<MainModel> call, Throwable th) {
        Log.d("ApplicationAdapter", "onFailure: " + th.getMessage());

        // Network errors and conversion errors end in the same fallback as an unusable response.
        progressBar.setVisibility(View.GONE);

        owner.showUpdateState(packageName, button, position, "Varies with device");
    }

}
