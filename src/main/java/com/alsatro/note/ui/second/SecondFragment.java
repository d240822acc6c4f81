/*
 * Shows the user's review content as a paged, single-column list with pull-to-refresh and
 * load-more, and lets each item be opened, edited or deleted. Every list request goes through the
 * presenter. Its success callback records the returned page number and last page, stops whichever
 * refresh or load indicator is running, and then either replaces the adapter's items for page 1 or
 * appends them. Refresh, first load and the reload after deletion all request page 1, while
 * load-more asks for the page after the last one received. Deletion needs a confirmation dialog
 * and, once the server accepts it, reloads page 1.
 */
package com.alsatro.note.ui.second;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alsatro.note.MainActivity;
import com.alsatro.note.R;
import com.alsatro.note.bean.PageInfo;
import com.alsatro.note.bean.bo.ReviewContentBO;
import com.alsatro.note.bean.ro.ContentRO;
import com.alsatro.note.bean.ro.PageInfoQuery;
import com.alsatro.note.ui.base.BaseFragment;
import com.alsatro.note.ui.content.details.DetailsContentActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SecondFragment extends BaseFragment implements SecondContract.ISecondView, SecondRecyclerAdapter.OnItemClickListener,
        OnRefreshListener, OnLoadMoreListener {

    private SecondContract.ISecondPresenter secondPresenter;

    private RecyclerView recyclerView;

    private SecondRecyclerAdapter recyclerAdapter;

    private RefreshLayout mRefreshLayout;

    /**
     * Page number of the latest successful response, taken from the server rather than counted
     * locally; load-more requests the one after it.
     */
    private int pageNo = 1;

    private final int pageSize = 20;

    private int lastPage = Integer.MAX_VALUE;

    static {
        // A static library field, so this text applies to every ClassicsFooter in the process; it
        // is shown when load-more ends with no more data.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多笔记了";
    }

    public SecondFragment() {

    }

    public static SecondFragment newInstance() {
        return new SecondFragment();
    }

    @Override
    protected void initViews() {
        secondPresenter = new SecondPresenter(this);

        recyclerView = find(R.id.recycler_view);

        // One span in vertical orientation, so the items form a single column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets the RecyclerView so it can map a clicked item view back to its
        // position.
        recyclerAdapter = new SecondRecyclerAdapter(recyclerView, getActivity());

        recyclerAdapter.setOnItemClickListener(this);

        recyclerView.setAdapter(recyclerAdapter);

        mRefreshLayout = find(R.id.refresh_layout);

        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initDataAfterAuthentication() {
        secondPresenter.getReviewContentList(new PageInfoQuery(1, pageSize));
    }

    public void loadReviewContentList() {
        secondPresenter.getReviewContentList(new PageInfoQuery(1, pageSize));
    }

    @Override
    public void getReviewContentListSuccess(PageInfo<ReviewContentBO> pageInfo) {
        pageNo = pageInfo.getPageNum();
        lastPage = pageInfo.getLastPage();

        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            // Example: a response with pageNum 3 and lastPage 3 ends load-more with the
            // no-more-data footer, while pageNum 2 of 3 ends it normally so the user can load
            // again.
            if (pageNo >= lastPage) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }

        // Page 1 replaces the whole list, so a refresh or a reload after deletion drops items
        // loaded earlier; later pages append.
        if (pageNo == 1) {
            recyclerAdapter.setData(pageInfo.getList());
        } else {
            recyclerAdapter.addData(pageInfo.getList());
        }
    }

    @Override
    public void deleteReviewContentSuccess() {
        // Reloading page 1 makes the list reflect the deletion and resets paging.
        secondPresenter.getReviewContentList(new PageInfoQuery(1, pageSize));

        MainActivity.sendBroadcastUpdateData(getActivity());
    }

    @Override
    public void onItemLongClick(ReviewContentBO reviewContentBO) {
        // The dialog passes the chosen index as which, so these positions must match the checks
        // below: 0 edits and 1 deletes.
        String[] items = new String[]{"编辑", "删除"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.ic_icon_text);
        builder.setTitle(reviewContentBO.getName());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Intent intent = new Intent(getActivity(), DetailsContentActivity.class);
                    intent.putExtra(DetailsContentActivity.PLAN_ID, reviewContentBO.getId());
                    intent.putExtra(DetailsContentActivity.NOTE_ID, reviewContentBO.getId());
                    intent.putExtra(DetailsContentActivity.NOTE_STATUS_KEY, DetailsContentActivity.EDIT_NOTE_STATUS);
                    SecondFragment.this.startActivityForResult(intent, 1);
                } else if (which == 1) {
                    deleteContent(reviewContentBO);
                }
            }
        });
        builder.show();
    }

    @Override
    public void toastMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(ReviewContentBO bo) {
        // Opens the same details screen as the edit option, but without the status extra.
        Intent intent = new Intent(getActivity(), DetailsContentActivity.class);
        intent.putExtra(DetailsContentActivity.PLAN_ID, bo.getId());
        intent.putExtra(DetailsContentActivity.NOTE_ID, bo.getId());

        startActivityForResult(intent, 1);
    }

    public void deleteContent(ReviewContentBO bo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("确认删除 " + bo.getName() + " ?");
        builder.setMessage("删除后无法恢复");
        // Only the positive button sends the deletion; the negative button has no listener and
        // just closes the dialog.
        builder.setPositiveButton("确定", (dialog, which) -> {
            ContentRO contentRO = new ContentRO(bo.getId());
            secondPresenter.deleteReviewContent(contentRO);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        secondPresenter.getReviewContentList(new PageInfoQuery(1, pageSize));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: after page 2 has loaded, this requests page 3.
        secondPresenter.getReviewContentList(new PageInfoQuery(pageNo + 1, pageSize));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second;
    }
}
