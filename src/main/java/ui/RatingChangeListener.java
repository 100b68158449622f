/*
 * Updates the rating dialog as the star count changes. The chosen value goes into stars[0]. One to
 * three stars show the feedback box and a Rate button. Four or five stars hide the feedback box
 * and offer the store instead.
 */
package ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telmelix.phoneinfo.activity.HomeActivity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    /**
     * One-element array so the chosen rating can be read by code that holds the same array;
     * RatingSubmitListener reads stars[0] the same way.
     */
    public final float[] stars;
    public final RatingBar ratingBar;
    public final EditText feedbackInput;
    public final Button rateButton;
    public final TextView messageText;

    public RatingChangeListener(float[] fArr, RatingBar ratingBar2, EditText editText, Button button, TextView textView) {
        this.stars = fArr;
        this.ratingBar = ratingBar2;
        this.feedbackInput = editText;
        this.rateButton = button;
        this.messageText = textView;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        float[] fArr = this.stars;
        RatingBar ratingBar2 = this.ratingBar;
        EditText editText = this.feedbackInput;
        Button button = this.rateButton;
        TextView textView = this.messageText;
        fArr[0] = f;
        // A rating below one is raised to one; stars[0] was already given the low value on the
        // line above.
        if (((double) f) < 1.0d) {
            ratingBar2.setRating(1.0f);
        } else if (f == 1.0f || f == 2.0f) {
            editText.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            button.setText("Rate");
            textView.setText("oh, no!😢");
        } else if (f == 3.0f) {
            editText.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            textView.setText("oh, no!😐");
            button.setText("Rate");
        } else if (f == 4.0f) {
            // INVISIBLE hides the box but keeps its space, so the layout does not shift between
            // ratings.
            editText.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);
            button.setText("RATE ON GOOGLE PLAY");
            textView.setText("We like you too!😊");
        } else if (f == 5.0f) {
            editText.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);
            textView.setText("We like you too!🥰");
            button.setText("RATE ON GOOGLE PLAY");
        }
    }
}
