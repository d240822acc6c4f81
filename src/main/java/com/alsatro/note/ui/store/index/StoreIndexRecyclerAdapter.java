/*
 * Binds SaleInfo entries to store_index_item rows and reports taps as the tapped entry. It keeps
 * its own list, which setData replaces wholesale before every row is redrawn. A single click
 * handler serves all rows. It asks the RecyclerView for the clicked view's adapter position and
 * looks up the entry at that index in the same list.
 */
package com.alsatro.note.ui.store.index;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alsatro.note.R;
import com.alsatro.note.bean.SaleInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StoreIndexRecyclerAdapter extends RecyclerView.Adapter<StoreIndexRecyclerAdapter.StoreIndexViewHolder> implements View.OnClickListener {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * setData copies the caller's elements in, so later changes to the caller's list do not change
     * what is shown until setData runs again.
     */
    private List<SaleInfo> data;
    private OnItemClickListener onItemClickListener;

    public StoreIndexRecyclerAdapter(RecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.data = new ArrayList<>();
    }

    public void setData(List<SaleInfo> data) {
        // Clearing first means the adapter holds only the new entries, not the new ones appended
        // to the old.
        this.data.clear();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StoreIndexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = View.inflate(context, R.layout.store_index_item, null);
        // Every row shares this one listener, so onClick must work out from the view which row was
        // tapped.
        rootView.setOnClickListener(this);
        return new StoreIndexViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreIndexViewHolder holder, int position) {
        SaleInfo saleInfo = data.get(position);
        holder.title.setText(saleInfo.getTitle());
        holder.intro.setText(saleInfo.getIntro());

        // compareTo is used rather than equals because BigDecimal.equals also compares scale. A
        // price of 0.00 would not equal ZERO, but compareTo returns 0, so it is still shown as
        // free.
        if (BigDecimal.ZERO.compareTo(saleInfo.getPrice()) == 0) {
            holder.unit.setVisibility(View.GONE);
            holder.price.setText("免费");
        } else {
            holder.unit.setVisibility(View.VISIBLE);
            // String.valueOf keeps the BigDecimal's scale, so a price of 9.90 is shown as "9.90",
            // not "9.9".
            holder.price.setText(String.valueOf(saleInfo.getPrice()));
        }

        Glide.with(context).load(saleInfo.getImage()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            int position = recyclerView.getChildAdapterPosition(v);
            // 行正在移除或刷新时没有位置
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The position indexes data, the same list onBindViewHolder reads, so the entry passed
            // on matches the row shown.
            onItemClickListener.onItemClick(data.get(position));
        }
    }

    class StoreIndexViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView title;
        private TextView intro;
        private TextView price;
        private TextView unit;

        public StoreIndexViewHolder(View rootView) {
            super(rootView);
            this.image = rootView.findViewById(R.id.iv_image);
            this.title = rootView.findViewById(R.id.tv_title);
            this.intro = rootView.findViewById(R.id.tv_intro);
            this.price = rootView.findViewById(R.id.tv_price);
            this.unit = rootView.findViewById(R.id.tv_price_unit);
        }

    }

    public interface OnItemClickListener {

        void onItemClick(SaleInfo saleInfo);

    }

}
