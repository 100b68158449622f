/*
 * Binds AppModel rows for AppListActivity and hands each row's clicks to listener objects that
 * call back into this adapter. A row's button starts as a check or an uninstall. When a status
 * arrives, showUpdateState stores it in the model and relabels the button, and later binds of the
 * row replay that status. AppListActivity reads and clears uninstallPosition in onResume.
 */
package app.details;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.activity.AppListActivity;
import com.telmelix.phoneinfo.models.AppModel;

import java.util.List;

/**
 * One row per installed app: icon, name, version and a button that checks the app online (or
 * uninstalls it in mode 3). A tap on the row opens the app's details after the interstitial.
 */
public class ApplicationAdapter extends RecyclerView.Adapter<ApplicationAdapter.AppViewHolder> {

    public final Activity activity;
    /**
     * The same object as activity, kept under its own type so the mode can be read while binding.
     */
    public final AppListActivity listMode;
    public final List<AppModel> apps;
    public final int level = Build.VERSION.SDK_INT;
    /** The row whose uninstall was last started, -1 for none. */
    public int uninstallPosition = -1;

    public ApplicationAdapter(AppListActivity activity, List<AppModel> apps) {
        this.activity = activity;
        this.listMode = activity;
        this.apps = apps;
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView versionView;
        public final Button button;
        public final ProgressBar progressBar;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_app_name);
            versionView = itemView.findViewById(R.id.tv_app_version);
            button = itemView.findViewById(R.id.btn_update);
            progressBar = itemView.findViewById(R.id.progress_update);
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppModel appModel = apps.get(position);
        holder.iconView.setImageDrawable(appModel.getAppIcon());
        holder.nameView.setText(appModel.getAppName());
        holder.versionView.setText(appModel.getAppVersion());
        // Rows are recycled, so every bind resets the progress bar and the button text and
        // replaces both click listeners. Otherwise a reused view would keep another app's state.
        holder.progressBar.setVisibility(View.GONE);
        holder.button.setText(listMode.getMode() == AppListActivity.MODE_UNINSTALL ? "Uninstall" : "Check update");
        // The position is captured at bind time. After removing a row, AppListActivity calls
        // notifyDataSetChanged, so every row is rebound with fresh indices.
        holder.button.setOnClickListener(new UpdateClickListener(this, appModel, position, holder.button, holder.progressBar));
        holder.itemView.setOnClickListener(new ConfirmClickListener(this, position));
        // A status already known (from the version scan or an earlier check) is shown without asking again.
        if (appModel.getAppStatus() != null) {
            // The call is posted, so the relabel runs after the bind has finished.
            holder.button.post(new UpdateCheckRunnable(this, appModel, holder.button, position));
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Shows the online status on the row's button, keeps it in the row's model, and lets the
     * button open the store from then on.
     */
    public void showUpdateState(String version, Button button, int position, String status) {
        // The status is stored first, so a later bind of this row finds it non-null and shows it
        // again without a new check.
        apps.get(position).setAppStatus(status);
        if ("NotFoundApp".equals(status)) {
            button.setText("Google Play: App Not Found");
        } else if ("Varies with device".equals(status)) {
            button.setText(status);
        } else {
            // Any other status is compared exactly with the installed version. "2.1" against "2.1"
            // gives Up to date, while "2.1.0" against "2.1", or a null status, gives Update
            // available.
            button.setText(status != null && status.equals(version) ? "Up to date" : "Update available");
        }
        // From here on, the button opens the store for this app until the row is bound again.
        button.setOnClickListener(new StoreOpenClickListener(this, apps.get(position), button));
    }
}
