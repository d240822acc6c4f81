/*
 * Renders membership plans as cards and highlights the one whose id matches selectedMemberInfoId.
 * Every card's click reaches onClick on this adapter, which finds the card's position in the
 * attached RecyclerView and hands that plan to the listener; the host stores it and calls
 * setSelectedMemberInfoId, which rebinds all cards with the new colors.
 */
package com.alsatro.note.ui.member;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.R;
import com.alsatro.note.bean.MemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 会员价格信息配置列表
 */
public class MemberInfoAdapter extends RecyclerView.Adapter<MemberInfoAdapter.HomeViewHolder>
        implements View.OnClickListener {

    private Context context;
    private List<MemberInfo> data;
    private RecyclerView recyclerView;
    /**
     * While null, the card at position 0 is drawn as selected.
     */
    private Integer selectedMemberInfoId;

    public OnItemClickListener onItemClickListener;

    public MemberInfoAdapter(RecyclerView rv, Context context) {
        this.recyclerView = rv;
        this.context = context;
        this.data = new ArrayList<>();
    }

    class HomeViewHolder extends RecyclerView.ViewHolder {

        private TextView time;
        private TextView price;
        private CardView container;

        public HomeViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.tv_time);
            price = view.findViewById(R.id.tv_price);
            container = view.findViewById(R.id.cv_container);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Copies entries into the adapter's own list, so later changes to the caller's list show only
     * after another setData.
     */
    public void setData(List<MemberInfo> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setSelectedMemberInfoId(Integer selectedMemberInfoId) {
        this.selectedMemberInfoId = selectedMemberInfoId;
        notifyDataSetChanged();
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout params on the item layout's root are not applied.
        View view = View.inflate(context, R.layout.member_info_item,null);
        HomeViewHolder holder = new HomeViewHolder(view);
        // All cards share this adapter as listener, which is why onClick looks up the position
        // instead of capturing it.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        MemberInfo memberInfo = data.get(position);
        // A time of 9999 gets a fixed label in place of a month count; other values show as that
        // many months.
        if (memberInfo.getTime() == 9999) {
            holder.time.setText("永久会员");
        } else {
            holder.time.setText(memberInfo.getTime() + "个月");
        }
        holder.price.setText(String.valueOf(memberInfo.getPrice()));
        // Example: with ids 3, 5, 7 and no selection, only position 0 is highlighted; after
        // selecting id 5 only the second card is.
        if ((selectedMemberInfoId == null && position == 0) || memberInfo.getId().equals(selectedMemberInfoId)) {
            holder.time.setTextColor(context.getResources().getColor(R.color.rounds_category_selected_text_color));
            holder.price.setTextColor(context.getResources().getColor(R.color.rounds_category_selected_text_color));
            holder.container.setCardBackgroundColor(context.getResources().getColor(R.color.rounds_category_selected_background_color));
        } else {
            holder.time.setTextColor(context.getResources().getColor(R.color.text_secondary_color));
            holder.price.setTextColor(context.getResources().getColor(R.color.text_secondary_color));
            holder.container.setCardBackgroundColor(context.getResources().getColor(R.color.rounds_category_background_color));
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onClick(View view) {
        if(onItemClickListener != null) {
            int position = recyclerView.getChildAdapterPosition(view);
            onItemClickListener.OnItemClick(data.get(position));
        }
    }

    public interface OnItemClickListener {
        /**
         * item 的点击事件
         *
         * @param data 当前数据
         */
        void OnItemClick(MemberInfo data);
    }
}
