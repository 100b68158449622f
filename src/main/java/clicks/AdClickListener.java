/*
 * Asks LoadAdmobAds, obtained for the fragment's activity, to show the interstitial. It passes an
 * AdCompletion lambda that does nothing, so the user stays on the home screen afterwards.
 */
package clicks;

import android.view.View;

import ads.LoadAdmobAds;
import app.ui.MemoryFragment;

/**
 * The home screen's ad button: shows the interstitial, with nothing to do after it.
 */
public final class AdClickListener implements View.OnClickListener {
    public final MemoryFragment fragment;
    public final int kind;

    public AdClickListener(MemoryFragment memoryFragment, int i) {
        this.fragment = memoryFragment;
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        LoadAdmobAds.getInstance(this.fragment.requireActivity()).showInterstitialAd(() -> {
        });
    }
}
