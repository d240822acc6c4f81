/*
 * Feeds a FlowLayout one TextView per round of the selected group, through a RecyclerView-style
 * adapter. setData replaces the list and notifies the layout, which then creates one holder per
 * item and binds each holder by position to its round's title.
 */
package com.alsatro.note.ui.content.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewRounds;
import com.alsatro.note.ui.custom.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class RoundsAreaFlowAdapter extends FlowLayout.Adapter<RoundsAreaFlowAdapter.MyViewHolder> {

    private final Context context;
    /**
     * The adapter's own list: setData copies the given items into it, so later changes to the
     * caller's list do not appear here until setData is called again.
     */
    private final List<ReviewRounds.RoundsItem> data;
    private LayoutInflater mInflater;

    public RoundsAreaFlowAdapter(Context context, FlowLayout flowLayout) {
        super(flowLayout);
        this.context = context;
        data = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<ReviewRounds.RoundsItem> rounds) {
        data.clear();
        data.addAll(rounds);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder() {
        // Inflated with the flow layout as parent so it gets that parent's layout params, but with
        // attachToRoot false, so the view is returned unattached.
        View view = mInflater.inflate(R.layout.rounds_item, flowLayout, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // Position indexes straight into the copied list, so it must be below getItemCount.
        myViewHolder.title.setText(data.get(position).getRoundsTitle());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    static class MyViewHolder extends FlowLayout.ViewHolder {

        private final TextView title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_rounds_item);
        }
    }
}
