/*
 * Shows a list of Detail entries as label and info rows in a RecyclerView. Binding fills both text
 * views from the entry at the given position and attaches two listeners: an empty click handler
 * and a long-press handler that copies the row's text. getItemCount and binding both read the same
 * details list.
 */
package app.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.softwareupdate.appupdates.updatephone.R;
import app.ui.EmptyClickListener;
import com.telmelix.phoneinfo.models.Detail;

import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder receives a plain ViewHolder and
 * casts it; onCreateViewHolder only ever creates DetailViewHolder, so the cast holds.
 */
public final class DetailAdapter extends RecyclerView.Adapter {

    public final List<Detail> details;

    public DetailAdapter(List<Detail> details) {
        this.details = details;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_details_item, parent, false);
        return new DetailViewHolder(view);
    }

    /**
     * Looks up the label, info and root views once for each inflated row, so binding only sets
     * text and listeners.
     */
    public final class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView labelView;
        public TextView infoView;
        public LinearLayout rootView;

        public DetailViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tv_details_label);
            infoView = itemView.findViewById(R.id.tv_details_info);
            rootView = itemView.findViewById(R.id.rv_detail_item_root);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailViewHolder viewHolder = (DetailViewHolder) holder;
        Detail detail = details.get(position);
        viewHolder.labelView.setText(detail.getLabel());
        viewHolder.infoView.setText(detail.getInfo());
        viewHolder.rootView.setOnClickListener(new EmptyClickListener());
        // The long-press listener is given the holder rather than the position, so it reads the
        // row's current adapter position at the moment of the press.
        viewHolder.rootView.setOnLongClickListener(new DetailLongClickListener(this, viewHolder));
    }

    @Override
    public int getItemCount() {
        return details.size();
    }
}
