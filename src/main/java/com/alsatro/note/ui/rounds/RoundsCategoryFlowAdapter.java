/*
 * Lays out review-round categories as tiles in a FlowLayout, highlights one as selected, and ends
 * the row with an extra "add" tile. setData and setSelectedReviewRoundsPosition both go through
 * the overridden notifyDataSetChanged. That method lets the base class rebuild the bound tiles and
 * then appends the add tile. Tile taps reach onClick, which asks the FlowLayout for the tapped
 * view's position, while delete and add taps reach the same listener through their own lambdas.
 * The selected index is only compared with positions during binding, so an index outside the list
 * highlights nothing.
 */
package com.alsatro.note.ui.rounds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewRounds;
import com.alsatro.note.ui.custom.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class RoundsCategoryFlowAdapter extends FlowLayout.Adapter<RoundsCategoryFlowAdapter.MyViewHolder> implements View.OnClickListener{

    private final Context context;
    private final List<ReviewRounds> data;
    private LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first category is highlighted until a caller picks another.
     */
    private int selectedReviewRoundsIndex;


    public RoundsCategoryFlowAdapter(Context context, FlowLayout flowLayout) {
        super(flowLayout);
        this.context = context;
        data = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The add tile is not counted in data or getItemCount, so it is inflated here rather than in
     * onCreateViewHolder. It is added after the super call so it follows the category tiles, and
     * each call appends a newly inflated tile with its own click handler.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        View itemView = mInflater.inflate(R.layout.rounds_category_add_item, flowLayout, false);
        itemView.setOnClickListener((v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnItemAddClick();
            }
        });
        flowLayout.addView(itemView);
    }

    public void setData(List<ReviewRounds> data) {
        this.data.clear();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Re-notifying is what repaints the colours, because the highlight is decided only in
     * onBindViewHolder. For example, passing 2 with three categories rebinds the tiles and colours
     * the third one.
     */
    public void setSelectedReviewRoundsPosition(int selectedReviewRoundsPosition) {
        this.selectedReviewRoundsIndex = selectedReviewRoundsPosition;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RoundsCategoryFlowAdapter.MyViewHolder onCreateViewHolder() {
        View itemView = mInflater.inflate(R.layout.rounds_category_delete_item, flowLayout, false);
        // The adapter itself is the one click listener for every tile. It holds no position per
        // tile, so onClick resolves the position from the view.
        itemView.setOnClickListener(this);
        return new RoundsCategoryFlowAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RoundsCategoryFlowAdapter.MyViewHolder holder, final int position) {
        ReviewRounds reviewRounds = data.get(position);
        holder.title.setText(reviewRounds.getTitle());

        // Both branches set the text colour and the card colour. A tile that loses the selection
        // is therefore restored to the normal colours on its next bind.
        if(position == selectedReviewRoundsIndex) {
            holder.title.setTextColor(context.getResources().getColor(R.color.rounds_category_selected_text_color));
            holder.container.setCardBackgroundColor(context.getResources().getColor(R.color.rounds_category_selected_background_color));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.text_secondary_color));
            holder.container.setCardBackgroundColor(context.getResources().getColor(R.color.rounds_category_background_color));
        }

        // The delete icon has its own handler, separate from the tile's click. It reports
        // OnItemDeleteClick with the position bound here.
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
        private final CardView container;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_rounds_title);
            delete = itemView.findViewById(R.id.iv_category_delete);
            container = itemView.findViewById(R.id.id_rounds_category_container);
        }
    }

    public interface OnItemClickListener{
        void OnItemAddClick();
        void OnItemDeleteClick(int pos);
        void OnItemClick(int pos);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The position comes from the FlowLayout at tap time instead of being stored on the
            // holder.
            int pos = flowLayout.getChildAdapterPosition(v);
            onItemClickListener.OnItemClick(pos);
        }
    }
}
