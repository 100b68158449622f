/*
 * Shows the onboarding pages in a ViewPager2 and moves on to ConsentActivity when the finish
 * button calls finishOnboarding.
 */
package com.telmelix.phoneinfo.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.softwareupdate.appupdates.updatephone.R;

import app.ui.OnboardingFragment;
import ui.OnboardingClickListener;

/**
 * First-run pages, then the consent screen.
 */
public class OnboardingActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        String[] titles = getResources().getStringArray(R.array.onboarding_titles);
        String[] descriptions = getResources().getStringArray(R.array.onboarding_descriptions);
        // Page content comes from three parallel arrays indexed by position. The string arrays
        // need at least as many entries as animations, or createFragment throws
        // ArrayIndexOutOfBoundsException.
        int[] animations = {R.raw.onboarding_1, R.raw.onboarding_2, R.raw.onboarding_3};
        ViewPager2 pager = findViewById(R.id.viewPager);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return OnboardingFragment.factory.newInstance(titles[position], descriptions[position], animations[position]);
            }

            @Override
            public int getItemCount() {
                // The animations array sets the page count, so a new page needs an animation plus
                // a matching title and description.
                return animations.length;
            }
        });
        findViewById(R.id.btn_finish).setOnClickListener(new OnboardingClickListener(this, 0));
    }

    public final void finishOnboarding() {
        startActivity(new Intent(this, ConsentActivity.class));
        // finish removes onboarding from the back stack, so Back from the consent screen does not
        // return here.
        finish();
    }
}
