/*
 * Copies a detail row to the clipboard on long press as "label: info" and confirms with a short
 * toast.
 */
package app.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.telmelix.phoneinfo.models.Detail;

public final class DetailLongClickListener implements View.OnLongClickListener {

    public final DetailAdapter adapter;
    public final DetailAdapter.DetailViewHolder holder;

    public DetailLongClickListener(DetailAdapter adapter, DetailAdapter.DetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        // The position is read when the press happens, so a recycled holder copies the item it is
        // showing now.
        int position = holder.getAdapterPosition();
        Context context = view.getContext();
        Detail detail = adapter.details.get(position);
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // For the label "Model" and the info "X1", the copied text is "Model: X1"; the clip itself
        // carries the label "copy".
        String text = detail.getLabel().concat(": ").concat(detail.getInfo());
        ClipData clip = ClipData.newPlainText("copy", text);
        clipboardManager.setPrimaryClip(clip);
        Toast.makeText(context, "copied to clipboard", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no ordinary click fires when the finger
        // lifts.
        return true;
    }
}
