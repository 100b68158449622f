/*
 * Submits the rating dialog. With no stars it shows a toast and leaves the dialog open. Below four
 * stars it opens a chooser for an email carrying the rating and the typed feedback. Four stars or
 * more open the app's store page. In both of those cases the dialog is then cancelled.
 */
package ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.softwareupdate.appupdates.updatephone.R;
import com.telmelix.phoneinfo.AppController;
import com.telmelix.phoneinfo.activity.HomeActivity;

import java.util.Objects;

public final class RatingSubmitListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final EditText feedbackInput;
    public final float[] stars;
    public final Dialog dialog;

    public RatingSubmitListener(HomeActivity homeActivity, float[] fArr, EditText editText, Dialog dialog2) {
        this.activity = homeActivity;
        this.stars = fArr;
        this.feedbackInput = editText;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        float[] fArr = this.stars;
        EditText editText = this.feedbackInput;
        Dialog dialog2 = this.dialog;
        Objects.requireNonNull(homeActivity);
        // Returning here skips the cancel at the end, so the user can still pick stars.
        if (fArr[0] < 1.0f) {
            Toast.makeText(homeActivity, "Please select stars", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cutoff matches RatingChangeListener, which shows the feedback box only for one to
        // three stars.
        if (fArr[0] < 4.0f) {
            String feedback = editText.getText().toString();
            float rating = fArr[0];
            String emailAddress = homeActivity.getString(R.string.email_tag);
            String subject = homeActivity.getString(R.string.app_name);
            Intent mailIntent = new Intent("android.intent.action.SEND");
            mailIntent.putExtra("android.intent.extra.EMAIL", new String[]{emailAddress});
            mailIntent.putExtra("android.intent.extra.SUBJECT", subject);
            // For a rating of 3, the body reads "App Rating 3.0 Star" followed by a newline and
            // the feedback text.
            mailIntent.putExtra("android.intent.extra.TEXT", "App Rating " + rating + " Star\n" + feedback);
            mailIntent.setType("text/html");
            // setPackage limits the chooser to that one mail app package.
            mailIntent.setPackage("com.google.android.gm");
            homeActivity.startActivity(Intent.createChooser(mailIntent, "Send mail"));
            AppController.rated = true;
        } else {
            try {
                // rated is set only after startActivity returns; if no activity handles the link,
                // the exception is printed, rated stays unchanged and the dialog is still
                // cancelled.
                homeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + homeActivity.getPackageName())));
                AppController.rated = true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        dialog2.cancel();
    }
}
