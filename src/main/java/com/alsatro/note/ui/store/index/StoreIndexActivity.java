/*
 * Lists store sale entries in a single-column grid and opens a note list for the entry the user
 * taps. initViews builds and attaches the adapter, then asks the presenter for the list. The
 * presenter answers on the main thread through getSaleInfoListSuccess, which replaces the
 * adapter's contents. A tap travels from the adapter's shared click handler to onItemClick, which
 * starts StoreNoteListActivity with that entry's id.
 */
package com.alsatro.note.ui.store.index;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alsatro.note.R;
import com.alsatro.note.bean.SaleInfo;
import com.alsatro.note.ui.base.BaseActivity;
import com.alsatro.note.ui.second.SecondRecyclerAdapter;
import com.alsatro.note.ui.store.list.StoreNoteListActivity;

import java.util.List;

public class StoreIndexActivity extends BaseActivity implements StoreIndexContract.IView, View.OnClickListener, StoreIndexRecyclerAdapter.OnItemClickListener {

    private StoreIndexContract.IPresenter storeIndexPresenter;

    private RecyclerView recyclerView;
    private StoreIndexRecyclerAdapter recyclerAdapter;

    public SecondRecyclerAdapter.OnItemClickListener onItemClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_index;
    }

    @Override
    protected void initViews() {
        TextView title = findViewById(R.id.head_title);
        title.setText("笔记商城");

        recyclerView = findViewById(R.id.recycler_view);
        // A span count of 1 with vertical orientation gives a plain one-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets the RecyclerView so it can turn a tapped row view back into a position
        // in its data.
        recyclerAdapter = new StoreIndexRecyclerAdapter(recyclerView, this);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);

        storeIndexPresenter = new StoreIndexPresenter(this);
        // The adapter is already attached when this runs, so a later result always has a list to
        // fill.
        storeIndexPresenter.getSaleInfoList();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        findViewById(R.id.head_back_text).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_back_text) {
            finish();
        }
    }

    @Override
    public void getSaleInfoListSuccess(List<SaleInfo> saleInfoList) {
        recyclerAdapter.setData(saleInfoList);
    }

    @Override
    public void onItemClick(SaleInfo saleInfo) {
        Intent intent = new Intent(this, StoreNoteListActivity.class);
        // The entry id goes under StoreNoteListActivity's own SALE_ID key.
        intent.putExtra(StoreNoteListActivity.SALE_ID, saleInfo.getId());
        startActivityForResult(intent, 1);
    }

    @Override
    public void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
