/*
 * Lists the scheduled review times of a round plan, one row per round item, each shown as an
 * absolute moment offset from when the data was set. setData records the current time once and
 * notifies the list. onBindViewHolder then adds each item's year, month and minute offsets to that
 * instant and formats the result into two labels.
 */
package com.alsatro.note.ui.rounds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewRounds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeRecyclerAdapter extends RecyclerView.Adapter<TimeRecyclerAdapter.HomeViewHolder> {

    private Context context;
    private RecyclerView recyclerView;
    private List<ReviewRounds.RoundsItem> data;
    /**
     * Base instant for every row, set in setData. Because it stays fixed, rows bound later are
     * computed from the same moment rather than from the time of binding.
     */
    private long showTimeInMillis;

    public TimeRecyclerAdapter(RecyclerView rv, Context context) {
        this.recyclerView = rv;
        this.context = context;
        data = new ArrayList<>();
    }

    public void setData(List<ReviewRounds.RoundsItem> data) {
        this.data.clear();
        this.data.addAll(data);
        this.showTimeInMillis = Calendar.getInstance().getTimeInMillis();
        this.notifyDataSetChanged();
    }

    @Override
    public TimeRecyclerAdapter.HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.rounds_time_item, null);
        return new HomeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TimeRecyclerAdapter.HomeViewHolder holder, int position) {
        ReviewRounds.RoundsItem reviewRound = data.get(position);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(showTimeInMillis);
        // Offsets are applied in this order: years, then months, then minutes. For an item with 0
        // years, 0 months and 90 minutes on a base of 10:00, the row shows 11:30 on the same day.
        calendar.add(Calendar.YEAR, reviewRound.getYear());
        calendar.add(Calendar.MONTH, reviewRound.getMonth());
        calendar.add(Calendar.MINUTE, reviewRound.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-");
        // The first label joins an ordinal built from position + 1 with the year and a trailing
        // dash, so position 0 reads as the first review. The second label carries the month, day
        // and clock time.
        holder.date.setText("第" + (position + 1) + "次复习：" + sdf.format(calendar.getTime()));
        sdf = new SimpleDateFormat("MM-dd HH:mm");
        holder.time.setText(sdf.format(calendar.getTime()));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class HomeViewHolder extends RecyclerView.ViewHolder {
        private TextView date;
        private TextView time;

        public HomeViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_date);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
