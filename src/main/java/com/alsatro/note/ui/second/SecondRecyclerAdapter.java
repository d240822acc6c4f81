/*
 * Binds review content items to cards. Each card shows how many review rounds are done out of the
 * total, the name, the content and the update time, plus a collapsible table of the item's review
 * plans. The adapter owns its item list, which setData replaces and addData extends, and each
 * change redraws the whole list. Taps go through one listener shared by every item view and are
 * mapped back to an item by adapter position. Long presses and arrow taps are wired per item each
 * time it is bound.
 */
package com.alsatro.note.ui.second;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewPlan;
import com.alsatro.note.bean.bo.ReviewContentBO;
import com.alsatro.note.constant.NotePlanStatusEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SecondRecyclerAdapter extends RecyclerView.Adapter<SecondRecyclerAdapter.HomeViewHolder> implements View.OnClickListener {

    /**
     * Items are copied in from the caller's lists; the caller's lists themselves are not kept.
     */
    private List<ReviewContentBO> data;

    private RecyclerView recyclerView;
    private Context context;

    public OnItemClickListener onItemClickListener;

    public SecondRecyclerAdapter(RecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        this.context = context;

        data = new ArrayList<>();
    }

    public interface OnItemClickListener {
        void onItemClick(ReviewContentBO reviewContentBO);

        void onItemLongClick(ReviewContentBO reviewContentBO);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<ReviewContentBO> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<ReviewContentBO> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent. The adapter itself is set as the click listener so onClick
        // can resolve the item by position.
        View view = View.inflate(context, R.layout.second_item, null);
        view.setOnClickListener(this);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        ReviewContentBO bo = data.get(position);

        // index of the last finished or skipped plan
        int index = -1;
        for (int i = 0; i < bo.getReviewPlans().size(); i++) {
            ReviewPlan reviewPlan = bo.getReviewPlans().get(i);
            if (reviewPlan.getState().byteValue() == NotePlanStatusEnum.FINISH.getValue() || reviewPlan.getState().byteValue() == NotePlanStatusEnum.SKIP.getValue()) {
                index = Math.max(index, i);
            }
        }

        // Example: plans in states FINISH, SKIP and then any other state give index 1 and the text
        // 2/rounds; with no finished or skipped plan it reads 0/rounds.
        holder.rounds.setText((index + 1) + "/" + bo.getRounds());
        holder.title.setText(bo.getName());
        holder.content.setText(bo.getContent());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        holder.createTime.setText(simpleDateFormat.format(bo.getUpdateTime()));

        // Reset to collapsed on every bind because holders are recycled; otherwise a reused card
        // could show the previous item's expanded table.
        holder.arrow.setRotation(-90);
        holder.tableLayout.setVisibility(View.GONE);

        // Rotation -90 means collapsed and 0 means expanded. Expanding rebuilds the table from
        // bo's plans each time, after removeAllViews, so repeated toggles do not stack duplicate
        // rows.
        holder.arrow.setOnClickListener(view -> {
            if (holder.arrow.getRotation() == -90) {
                holder.arrow.animate().setDuration(200).rotation(0).start();
                holder.tableLayout.setVisibility(View.VISIBLE);
                holder.tableLayout.removeAllViews();

                View headView = LayoutInflater.from(context).inflate(R.layout.second_plan_head_item, null);
                holder.tableLayout.addView(headView);

                // One row per plan after the header row; a plan with no finish time shows a
                // placeholder instead of a date.
                for (ReviewPlan reviewPlan : bo.getReviewPlans()) {
                    View planView = LayoutInflater.from(context).inflate(R.layout.second_plan_item, null);
                    ((TextView) planView.findViewById(R.id.tv_rounds)).setText(reviewPlan.getCurrentRounds() + "");
                    ((TextView) planView.findViewById(R.id.tv_status)).setText(NotePlanStatusEnum.getMarkByValue(reviewPlan.getState().byteValue()));
                    ((TextView) planView.findViewById(R.id.tv_review_time)).setText(simpleDateFormat.format(reviewPlan.getReviewTime()));
                    ((TextView) planView.findViewById(R.id.tv_finish_time)).setText(reviewPlan.getFinishTime() == null ? "无" : simpleDateFormat.format(reviewPlan.getFinishTime()));

                    holder.tableLayout.addView(planView);
                }
            } else {
                holder.arrow.animate().setDuration(200).rotation(-90).start();
                holder.tableLayout.setVisibility(View.GONE);
            }
        });

        // Returning true consumes the long press so the ordinary click does not also fire.
        holder.itemView.setOnLongClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick(bo);
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            int position = recyclerView.getChildAdapterPosition(view);
            // A view that is being removed or not yet laid out has no adapter position, so the tap
            // is ignored rather than indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            onItemClickListener.onItemClick(data.get(position));
        }
    }

    /**
     * Looks up each child view once per holder so binding does not search the layout again.
     */
    class HomeViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout constraintLayout;
        private CardView parent;
        private TextView title;
        private TextView rounds;
        private TextView content;
        private TextView createTime;
        private ImageView arrow;
        private TableLayout tableLayout;

        public HomeViewHolder(View view) {
            super(view);

            constraintLayout = view.findViewById(R.id.id_constraint_layout);
            parent = view.findViewById(R.id.id_card_view);
            title = view.findViewById(R.id.tv_title);
            rounds = view.findViewById(R.id.tv_rounds);
            content = view.findViewById(R.id.tv_content);
            createTime = view.findViewById(R.id.tv_create_time);
            arrow = view.findViewById(R.id.iv_arrow);
            tableLayout = view.findViewById(R.id.table_layout);
        }
    }
}
