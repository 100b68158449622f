/*
 * Reads the fragment's total and available memory, sets the progress arc to the used share and
 * writes the used and available sizes into the two labels. Nothing is touched once the fragment is
 * detached or has no root view, since the labels and the string lookups need both.
 */
package runnables;

import com.softwareupdate.appupdates.updatephone.R;

import app.ui.MemoryFragment;
import utils.NetworkUtils;

/**
 * Refreshes the home screen's RAM figures and arc while its view is there.
 */
public final class FragmentRunnable implements Runnable {
    public final MemoryFragment fragment;
    public final int kind;

    public FragmentRunnable(MemoryFragment memoryFragment, int i) {
        this.fragment = memoryFragment;
        this.kind = i;
    }

    @Override
    public final void run() {
        MemoryFragment fragment = this.fragment;
        if (!fragment.isAdded() || fragment.rootView == null) {
            return;
        }
        long totalMemory = fragment.getTotalMemory();
        long availableMemory = fragment.getAvailableMemory();
        // A zero total is skipped because toPercent would divide by it. Example: total 4 GB and
        // available 1 GB give 3 GB used, so the arc is set to 75.
        if (totalMemory != 0) {
            fragment.ramProgress.setProgress(NetworkUtils.toPercent(totalMemory - availableMemory, totalMemory));
        }
        fragment.systemAppsText.setText(fragment.getString(R.string.system_and_apps) + " : " + fragment.formatSize(totalMemory - availableMemory));
        fragment.availableRamText.setText(fragment.getString(R.string.available_ram) + " : " + fragment.formatSize(availableMemory));
    }
}
