/*
 * Builds the About dialog on a plain Dialog. The version line comes from the package manager, and
 * the close button gets its click listener.
 */
package app.about;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.softwareupdate.appupdates.updatephone.R;

import ui.OnboardingClickListener;

/**
 * The drawer's "About" dialog: the app's name and version, and a close button.
 */
public class AboutDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_about);
        TextView version = dialog.findViewById(R.id.tv_version);
        // If the package lookup or the formatting throws, the stack trace is printed and the
        // version view keeps its layout text, so the dialog still opens.
        try {
            version.setText(getString(R.string.version_label, requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.findViewById(R.id.btn_close).setOnClickListener(new OnboardingClickListener(dialog, 1));
        return dialog;
    }
}
