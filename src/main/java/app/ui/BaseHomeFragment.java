package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telmelix.phoneinfo.activity.HomeActivity;

import utils.NetworkUtils;

/**
 * Subclasses read homeActivity and resources. The host must be a HomeActivity, or the casts below
 * throw ClassCastException.
 */
public class BaseHomeFragment extends Fragment {
    public HomeActivity homeActivity;
    public Resources resources;

    @Override
    public void M(Bundle savedInstanceState) {
        U = true;
        W.setOnClickListener(new EmptyClickListener());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        homeActivity = (HomeActivity) u();
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        homeActivity = (HomeActivity) u();
        // Reads resources only after homeActivity is assigned, because it comes from that
        // activity.
        resources = homeActivity.getResources();
        new NetworkUtils(homeActivity);
    }
}
