/*
 * Shows the review-round groups as selectable cards in a RecyclerView and reports taps to an
 * OnItemClickListener. The adapter itself listens to clicks on every item view it creates, and it
 * maps the tapped view back to its group through the RecyclerView's adapter position. Which card
 * is highlighted depends only on selectedRoundsCategoryId, which the owning screen sets. Changing
 * either the data or the selected id triggers a full rebind of all cards.
 */
package com.alsatro.note.ui.content.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewRounds;

import java.util.ArrayList;
import java.util.List;

public class RoundsRecyclerAdapter extends RecyclerView.Adapter<RoundsRecyclerAdapter.HomeViewHolder> implements View.OnClickListener {

    public OnItemClickListener onItemClickListener;
    /**
     * Id of the highlighted group; null or empty means the first card is highlighted.
     */
    private String selectedRoundsCategoryId;

    /**
     * Kept only to turn a clicked item view into its adapter position in onClick.
     */
    private RecyclerView recyclerView;
    private Context context;
    private List<ReviewRounds> data;

    public RoundsRecyclerAdapter(RecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        this.context = context;
        data = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list with a copy of the given groups and rebinds every card.
     */
    public void setData(List<ReviewRounds> reviewRounds) {
        data.clear();
        data.addAll(reviewRounds);
        notifyDataSetChanged();
    }

    /**
     * Only changes the highlight; it does not call the click listener.
     */
    public void setSelectedRoundsCategoryId(String selectedRoundsCategoryId) {
        this.selectedRoundsCategoryId = selectedRoundsCategoryId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.rounds_category_item, null);
        // One shared listener, this adapter, handles clicks on every card.
        view.setOnClickListener(this);
        return new HomeViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForColors")
    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        ReviewRounds roundsCategory = data.get(position);
        holder.roundsTitle.setText(roundsCategory.getTitle());

        // && binds tighter than ||, so a card is selected when no id is set and it is the first
        // card, or when its id equals the selected id. With id "" only position 0 is selected;
        // with id "b" only the card whose id is "b" is selected.
        if ((selectedRoundsCategoryId == null || "".equals(selectedRoundsCategoryId)) && position == 0
                || roundsCategory.getId().equals(selectedRoundsCategoryId)) {
            // 选中的
            holder.roundsTitle.setTextColor(context.getResources().getColor(R.color.rounds_category_selected_text_color));
            holder.roundsCategoryContainer.setCardBackgroundColor(context.getResources().getColor(R.color.rounds_category_selected_background_color));
        } else { // 未选中的
            // Both colours are reset for unselected cards because holders are reused and may still
            // carry the selected colours.
            holder.roundsTitle.setTextColor(context.getResources().getColor(R.color.text_secondary_color));
            holder.roundsCategoryContainer.setCardBackgroundColor(context.getResources().getColor(R.color.rounds_category_background_color));
        }
    }

    @Override
    public int getItemCount() {


        return data == null ? 0 : data.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            int position = recyclerView.getChildAdapterPosition(v);
            // NO_POSITION means the view no longer maps to an adapter item, for example while it
            // is being removed; the tap is dropped in that case.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Only the group is passed on; the listener decides what selecting it means.
            ReviewRounds reviewRounds = data.get(position);
            onItemClickListener.OnItemClick(reviewRounds);
        }
    }


    class HomeViewHolder extends RecyclerView.ViewHolder {

        private TextView roundsTitle;
        private CardView roundsCategoryContainer;

        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            roundsTitle = itemView.findViewById(R.id.tv_rounds_title);
            roundsCategoryContainer = itemView.findViewById(R.id.id_rounds_container);
        }
    }

    /**
     * Receives the tapped group; AddContentActivity implements it.
     */
    public interface OnItemClickListener{
        void OnItemClick(ReviewRounds reviewRounds);
    }
}
