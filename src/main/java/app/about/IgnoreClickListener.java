/*
 * Stateless click listener that ignores every click; its single INSTANCE can be shared freely.
 */
package app.about;

import android.view.View;

public final class IgnoreClickListener implements View.OnClickListener {
    public static final IgnoreClickListener INSTANCE = new IgnoreClickListener();

    @Override
    public final void onClick(View view) {}
}
