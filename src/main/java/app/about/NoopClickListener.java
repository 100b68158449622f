/*
 * Stateless listener with an empty onClick, reused through its single static INSTANCE.
 */
package app.about;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener{
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    @Override
    public final void onClick(View view) {}
}
