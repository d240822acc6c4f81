/*
 * Feeds a FlowLayout with one tile per round item, each showing the round title and a delete icon.
 * setData replaces the held list and calls notifyDataSetChanged, after which the FlowLayout
 * obtains holders through onCreateViewHolder and fills them by position through onBindViewHolder.
 * Delete taps are passed to the registered listener with the item's position. The adapter does not
 * remove the item itself, so the listener has to change the list and call setData again.
 */
package com.alsatro.note.ui.rounds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewRounds;
import com.alsatro.note.ui.custom.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class RoundsAreaFlowAdapter extends FlowLayout.Adapter<RoundsAreaFlowAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Final list owned by the adapter, and setData copies into it. Later changes to the caller's
     * list are not seen until setData runs again.
     */
    private final List<ReviewRounds.RoundsItem> data;
    private LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;

    public RoundsAreaFlowAdapter(Context context, FlowLayout flowLayout) {
        super(flowLayout);
        this.context = context;
        data = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<ReviewRounds.RoundsItem> data) {
        this.data.clear();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RoundsAreaFlowAdapter.MyViewHolder onCreateViewHolder() {
        View itemView = mInflater.inflate(R.layout.rounds_delete_item, flowLayout, false);
        return new RoundsAreaFlowAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RoundsAreaFlowAdapter.MyViewHolder holder, final int position) {
        holder.title.setText(data.get(position).getRoundsTitle());
        // The listener field is read at click time, so a listener set after binding still receives
        // taps. The position passed is the value captured when this tile was bound.
        holder.delete.setOnClickListener((v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnItemDeleteClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class MyViewHolder extends FlowLayout.ViewHolder {

        private final TextView title;
        private final ImageView delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_rounds_item);
            delete = itemView.findViewById(R.id.iv_item_delete);
        }
    }

    public interface OnItemClickListener{
        void OnItemDeleteClick(int pos);
    }
}
