/*
 * Binds review plan cards for the home grid and passes item taps, long presses and finish-button
 * taps to a single listener. The adapter keeps its own list. setData replaces that list's
 * contents, and removeData deletes one plan by id and calls onAllContentFinish when the list
 * becomes empty. Start times are formatted by an optional StartTimeFormat or else by a
 * SimpleDateFormat. The nested holder supplies the tilt-and-fade removal animation.
 */
package com.alsatro.note.ui.home;

import android.animation.Animator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewContent;
import com.alsatro.note.bean.bo.ReviewPlanBO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.HomeViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = "HomeRecyclerAdapter";

    /**
     * Used only to turn a clicked item view into its adapter position in onClick and onLongClick.
     */
    private RecyclerView recyclerView;
    private Context context;
    private List<ReviewPlanBO> data;
    public OnItemClickListener onItemClickListener;
    /**
     * Fallback time formatter. It is used only when startTimeFormat is null, and it defaults to
     * hour:minute.
     */
    private SimpleDateFormat format;
    private StartTimeFormat startTimeFormat;

    public HomeRecyclerAdapter(RecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.data = new ArrayList<>();
        this.format = new SimpleDateFormat("HH:mm");
    }

    public HomeRecyclerAdapter(RecyclerView recyclerView, Context context, SimpleDateFormat format) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.data = new ArrayList<>();
        this.format = format;
    }

    public void setStartTimeFormat(StartTimeFormat startTimeFormat) {
        this.startTimeFormat = startTimeFormat;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * affect what is shown.
     */
    public void setData(List<ReviewPlanBO> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The lookup uses planId only; the position argument is not used. The first matching row is
     * removed, and every remaining row is rebound so that the position captured by each
     * finish-button lambda matches its new index. For example, removing index 1 of 3 rebinds
     * indexes 0 and 1. An empty list then calls onAllContentFinish, and this also happens when no
     * id matched but the list was already empty.
     */
    public void removeData(int planId, int position) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == planId) {
                data.remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(0, data.size());
                break;
            }
        }
        if (data.isEmpty()) {
            if (onItemClickListener != null) {
                onItemClickListener.onAllContentFinish();
            }
        }
    }

    public int getDataSize() {
        return data.size();
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter itself is the click and long-click listener on every item root, and it finds
        // the row again by position when a click arrives.
        View inflate = View.inflate(context, R.layout.home_item, null);
        inflate.setOnClickListener(this);
        inflate.setOnLongClickListener(this);
        return new HomeViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, final int position) {
        ReviewPlanBO reviewPlanBO = data.get(position);
        ReviewContent reviewContent = reviewPlanBO.getReviewContent();
        holder.title.setText(reviewContent.getName());
        // Shows progress as current round over total rounds, for example "2/5".
        holder.rounds.setText(reviewPlanBO.getCurrentRounds() + "/" + reviewContent.getRounds());
        String folderName = reviewContent.getFolderName();
        if (folderName != null) {
            holder.folderName.setVisibility(View.VISIBLE);
            holder.folderName.setText(folderName);
        } else {
            holder.folderName.setVisibility(View.GONE);
        }
        // A custom StartTimeFormat, when set, overrides the fallback SimpleDateFormat.
        if (startTimeFormat != null) {
            holder.startTime.setText(startTimeFormat.format(reviewPlanBO.getReviewTime()));
        } else {
            holder.startTime.setText(format.format(reviewPlanBO.getReviewTime()));
        }
        // Rows always show the finish button area and hide the finish time.
        holder.finishTime.setVisibility(View.GONE);
        holder.finishContainer.setVisibility(View.VISIBLE);
        if (onItemClickListener != null) {
            // The lambda captures the bind-time position. removeData's range rebind keeps that
            // value current after a removal.
            holder.finishButton.setOnClickListener(view -> {
                Log.d(TAG, "zhy-onBindViewHolder: " + position);
                onItemClickListener.OnFinishButtonClick(reviewPlanBO, position);
            });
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
            // 忽略无效位置
            if (position >= 0) {
                onItemClickListener.OnItemClick(data.get(position));
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (onItemClickListener != null) {
            int position = recyclerView.getChildAdapterPosition(v);
            // 忽略无效位置
            if (position >= 0) {
                return onItemClickListener.onItemLongClick(data.get(position));
            }
        }
        return false;
    }

    /**
     * Callbacks the adapter raises. The long-click result is returned to the view system, and
     * onAllContentFinish fires when removeData leaves the list empty.
     */
    public interface OnItemClickListener {

        void OnItemClick(ReviewPlanBO reviewPlanBO);

        boolean onItemLongClick(ReviewPlanBO reviewPlanBO);

        void OnFinishButtonClick(ReviewPlanBO reviewPlanBO, int position);

        void onAllContentFinish();
    }

    public interface StartTimeFormat {
        String format(Date date);
    }

    /**
     * Implements AnimateViewHolder so that the item animator defers to these methods. Only removal
     * is animated; the add hooks are empty.
     */
    class HomeViewHolder extends RecyclerView.ViewHolder implements AnimateViewHolder {
        private TextView title;
        private TextView rounds;
        private TextView folderName;
        private TextView startTime;
        private TextView finishTime;
        private LinearLayout finishContainer;
        private TextView finishButton;

        public HomeViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.tv_title);
            this.rounds = itemView.findViewById(R.id.tv_rounds);
            this.folderName = itemView.findViewById(R.id.tv_folder_name);
            this.startTime = itemView.findViewById(R.id.tv_start_time);
            this.finishTime = itemView.findViewById(R.id.tv_finish_time);
            this.finishContainer = itemView.findViewById(R.id.ll_finish);
            this.finishButton = itemView.findViewById(R.id.tv_finish);
        }

        @Override
        public void preAnimateRemoveImpl(final RecyclerView.ViewHolder holder) {
        }

        /**
         * Removed rows tilt to 90 degrees on the X axis and fade out over 300 ms; the listener
         * tells the item animator when the row is gone.
         */
        @Override
        public void animateRemoveImpl(final RecyclerView.ViewHolder holder, Animator.AnimatorListener listener) {
            itemView.animate()
                    .rotationX(90)
                    .alpha(0)
                    .setDuration(300)
                    .setListener(listener)
                    .start();
        }

        @Override
        public void preAnimateAddImpl(final RecyclerView.ViewHolder holder) {
        }

        @Override
        public void animateAddImpl(final RecyclerView.ViewHolder holder, Animator.AnimatorListener listener) {
        }
    }
}
