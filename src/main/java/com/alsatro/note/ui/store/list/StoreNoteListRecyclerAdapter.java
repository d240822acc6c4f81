/*
 * Shows a list of SaleContent items in a RecyclerView, each row with the item's name as its title
 * and its content text below. The adapter keeps its own list, which setData replaces in full
 * before redrawing all rows. The adapter itself is the click listener on every row view. On a
 * click it asks the RecyclerView given at construction for that row's adapter position, then
 * passes the position and item to the registered OnItemClickListener, if one is set.
 */
package com.alsatro.note.ui.store.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.R;
import com.alsatro.note.bean.SaleContent;

import java.util.ArrayList;
import java.util.List;

/**
* 商店笔记列表
*/
public class StoreNoteListRecyclerAdapter extends RecyclerView.Adapter<StoreNoteListRecyclerAdapter.StoreNoteViewHolder> implements View.OnClickListener {

    private RecyclerView recyclerView;

    private Context context;

    private List<SaleContent> data;

    public OnItemClickListener onItemClickListener;

    public StoreNoteListRecyclerAdapter(RecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        this.context = context;
        data = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Items are copied into the internal list rather than keeping the caller's list, so later
     * changes to the argument do not affect the adapter; passing null makes addAll throw.
     */
    public void setData(List<SaleContent> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public StoreNoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the layout_ attributes on the row layout's root element are
        // ignored.
        View view = View.inflate(context, R.layout.store_note_list_item, null);
        view.setOnClickListener(this);
        return new StoreNoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StoreNoteViewHolder holder, int position) {
        SaleContent content = data.get(position);
        holder.title.setText(content.getName());
        holder.content.setText(content.getContent());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {
        if(onItemClickListener != null){
            // The position is looked up when the click happens rather than stored at bind time, so
            // it stays right after rows shift.
            int position = recyclerView.getChildAdapterPosition(view);
            // 行正在移除时没有位置
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            onItemClickListener.onItemClick(position, data.get(position));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, SaleContent content);
    }

    class StoreNoteViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        private TextView content;

        public StoreNoteViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
        }

    }

}
