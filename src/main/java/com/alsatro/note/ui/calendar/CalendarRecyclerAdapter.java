/*
 * List adapter for one day's review plans on the calendar screen. setData replaces the whole list
 * and redraws it. Each row shows the note name, current over total rounds, an optional folder, the
 * scheduled time, and a status line that depends on the plan state. Finish times are formatted
 * relative to the date passed to setSelectedDate, so that date must be set before a finished plan
 * is bound. One shared click listener maps the tapped view back to its position and reports that
 * plan.
 */
package com.alsatro.note.ui.calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewContent;
import com.alsatro.note.bean.bo.ReviewPlanBO;
import com.alsatro.note.constant.NotePlanStatusEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarRecyclerAdapter extends RecyclerView.Adapter<CalendarRecyclerAdapter.MyViewHolder>
        implements View.OnClickListener {

    private static final String TAG = "HomeRecyclerAdapter";

    /**
     * This is used to turn a clicked item view into its adapter position.
     */
    private RecyclerView recyclerView;
    private Context context;
    /**
     * Reference day for formatting finish times; it must be set before any finished plan is bound.
     */
    private Date selectedDate;
    /**
     * The adapter owns this list. setData copies into it, so later changes to the caller's list do
     * not reach the rows.
     */
    private List<ReviewPlanBO> data;
    public OnItemClickListener onItemClickListener;
    private Drawable drawableLeftGreen;
    private Drawable drawableLeftRed;

    public CalendarRecyclerAdapter(RecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.data = new ArrayList<>();
        // Both status icons are loaded once here and shared by all rows.
        drawableLeftGreen = context.getResources().getDrawable(R.drawable.ic_icon_fill_circular);
        drawableLeftRed = context.getResources().getDrawable(R.drawable.ic_icon_fill_circular_red);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setData(List<ReviewPlanBO> list) {
        this.data.clear();
        // The whole list is replaced, not merged. A null argument throws here because addAll needs
        // a collection.
        this.data.addAll(list);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the layout_ attributes on the item's root are
        // not applied from the RecyclerView.
        View view = View.inflate(context, R.layout.home_item, null);
        // The adapter itself is the listener for every row, and onClick works out the position
        // when the row is clicked.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ReviewPlanBO reviewPlanBO = this.data.get(position);

        ReviewContent reviewContent = reviewPlanBO.getReviewContent();
        holder.title.setText(reviewContent.getName());

        // Shows progress as current rounds over total rounds; for example, a plan on round 2 of 5
        // reads "2/5".
        holder.rounds.setText(reviewPlanBO.getCurrentRounds() + "/" + reviewContent.getRounds());

        String folderName = reviewPlanBO.getReviewContent().getFolderName();
        if (folderName != null) {
            holder.folderName.setVisibility(View.VISIBLE);
            holder.folderName.setText(folderName);
        } else {
            holder.folderName.setVisibility(View.GONE);
        }
        // HH:mm is a 24-hour pattern in the default time zone, so 2:05 PM shows as 14:05.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        holder.startTime.setText(simpleDateFormat.format(reviewPlanBO.getReviewTime()));

        // The finish button container is hidden for every row in this list.
        holder.finishContainer.setVisibility(View.GONE);
        if (reviewPlanBO.getState().byteValue() == NotePlanStatusEnum.FINISH.getValue()) {
            // 已完成
            holder.finishTime.setCompoundDrawablesWithIntrinsicBounds(drawableLeftGreen, null, null, null);
            // Compares the year, month and day fields of the two dates. The same day shows HH:mm,
            // the same year shows MM/dd HH:mm, and anything else shows yyyy/MM/dd HH:mm. For
            // example, with 3 May selected, a finish on 2 May at 09:30 shows 05/02 09:30.
            if (selectedDate.getYear() == reviewPlanBO.getFinishTime().getYear()
                    && selectedDate.getMonth() == reviewPlanBO.getFinishTime().getMonth()
                    && selectedDate.getDate() == reviewPlanBO.getFinishTime().getDate()) {
                // 展示  hourMinute
                holder.finishTime.setText(simpleDateFormat.format(reviewPlanBO.getFinishTime()));
            } else if (selectedDate.getYear() == reviewPlanBO.getFinishTime().getYear()) {
                simpleDateFormat = new SimpleDateFormat("MM/dd HH:mm");
                holder.finishTime.setText(simpleDateFormat.format(reviewPlanBO.getFinishTime()));
            } else {
                simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                holder.finishTime.setText(simpleDateFormat.format(reviewPlanBO.getFinishTime()));
            }
            holder.finishTime.setVisibility(View.VISIBLE);
        } else if (reviewPlanBO.getState().byteValue() == NotePlanStatusEnum.SKIP.getValue()) {
            // 已跳过
            holder.finishTime.setCompoundDrawablesWithIntrinsicBounds(drawableLeftRed, null, null, null);
            // A skipped plan shows the red icon and a fixed label instead of a time.
            holder.finishTime.setText("已取消");
            holder.finishTime.setVisibility(View.VISIBLE);
        } else {
            // Any other state hides the status line. This must be reset because rows are recycled
            // and may still show a previous plan's status.
            holder.finishTime.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // An absent list counts as zero rows.
        return this.data == null ? 0 : this.data.size();
    }

    @Override
    public void onClick(View v) {
        if (this.onItemClickListener != null) {
            // The position is looked up on each click so it stays correct after items shift.
            // NO_POSITION means the view is no longer bound to an item, so the click is dropped.
            int itemPosition = recyclerView.getChildAdapterPosition(v);
            if (itemPosition == RecyclerView.NO_POSITION) {
                return;
            }
            this.onItemClickListener.OnItemClick(this.data.get(itemPosition));
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(ReviewPlanBO reviewPlan);
    }

    /**
     * Looks up the row's views once so that binding does not search the view tree each time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout constraintLayout;
        private CardView parent;
        private TextView title;
        private TextView rounds;
        private TextView folderName;
        private TextView startTime;
        private TextView finishTime;
        private LinearLayout finishContainer;
        private TextView finishButton;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.constraintLayout = itemView.findViewById(R.id.id_constraint_layout);
            this.parent = itemView.findViewById(R.id.id_card_view);
            this.title = itemView.findViewById(R.id.tv_title);
            this.rounds = itemView.findViewById(R.id.tv_rounds);
            this.folderName = itemView.findViewById(R.id.tv_folder_name);
            this.startTime = itemView.findViewById(R.id.tv_start_time);
            this.finishTime = itemView.findViewById(R.id.tv_finish_time);
            this.finishContainer = itemView.findViewById(R.id.ll_finish);
            this.finishButton = itemView.findViewById(R.id.tv_finish);
        }
    }
}
