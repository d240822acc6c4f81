/*
 * Lists folders as rows that show a name and a creation time, and reports the folder of a tapped
 * row to a single OnItemClickListener. The adapter itself is the click listener for every row
 * view. It maps a tapped view back to a position through the RecyclerView passed to the
 * constructor, so that must be the view showing this adapter.
 */
package com.alsatro.note.ui.third.folderList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.R;
import com.alsatro.note.bean.Folder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FolderRecyclerAdapter extends RecyclerView.Adapter<FolderRecyclerAdapter.FolderViewHolder> implements View.OnClickListener {

    private List<Folder> data;
    private Context context;
    private RecyclerView recyclerView;

    public FolderRecyclerAdapter(RecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.data = new ArrayList<>();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen; the argument must not be null, since addAll is called on it.
     */
    public void setData(List<Folder> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The one shared listener is attached when a row is created, so a row rebound to another
        // position needs no new listener.
        View itemView = View.inflate(context, R.layout.folder_item, null);
        itemView.setOnClickListener(this);
        return new FolderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        Folder folder = data.get(position);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        holder.name.setText(folder.getName());
        // getCreateTime must return something SimpleDateFormat.format accepts, such as a Date or a
        // millisecond count.
        holder.time.setText(format.format(folder.getCreateTime()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        // A click on a row that is being removed or not yet laid out gives NO_POSITION and is
        // ignored.
        int position = recyclerView.getChildAdapterPosition(v);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onFolderClick(data.get(position));
        }
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        private TextView name, time;

        public FolderViewHolder(@NonNull View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            time = view.findViewById(R.id.tv_create_time);
        }
    }

    public interface OnItemClickListener {
        void onFolderClick(Folder folder);
    }
}
