/*
 * On click this calls showRatingDialog on the home activity. Unlike the Back path, cancelling the
 * dialog opened from here does not close the app.
 */
package app.about;

import android.view.View;

/**
 * The about screen's rating view: opens the home screen's rating dialog.
 */
public final class RatingClickListener implements View.OnClickListener {
    public final AboutUsFragment fragment;

    public RatingClickListener(AboutUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.homeActivity.showRatingDialog();
    }
}
