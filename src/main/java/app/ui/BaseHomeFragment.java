/*
 * Base class for home screens. It caches the host and its Resources during attach and create, and
 * the host must be a HomeActivity or the cast throws ClassCastException. Once the activity exists,
 * it makes the root view absorb taps.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telmelix.phoneinfo.activity.HomeActivity;

import utils.NetworkUtils;

public class BaseHomeFragment extends Fragment {
    public HomeActivity homeActivity;
    public Resources resources;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A click listener makes the root clickable, so taps on empty areas stop here instead of
        // reaching views behind the fragment.
        getView().setOnClickListener(new EmptyClickListener());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        homeActivity = (HomeActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeActivity = (HomeActivity) getActivity();
        resources = homeActivity.getResources();
        new NetworkUtils(homeActivity);
    }
}
