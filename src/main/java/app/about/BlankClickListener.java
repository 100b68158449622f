/*
 * Shared, stateless click listener whose onClick does nothing; the about screen's menu button uses
 * it.
 */
package app.about;

import android.view.View;

public final class BlankClickListener implements View.OnClickListener {
    public static final BlankClickListener INSTANCE = new BlankClickListener();

    @Override
    public final void onClick(View view) {}
}
