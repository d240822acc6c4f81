/*
 * Searches notes by title and lists the matches, reusing the presenter, adapter and view contract
 * of the second screen. initViews builds the list and the presenter, and initEvent wires up the
 * input and opens the keyboard. The keyboard's search action runs doSearch, and the presenter
 * replies through getReviewContentListSuccess or toastMsg. Tapping a result opens its details. The
 * no-match label is shown for an empty result and hidden again as soon as the text changes.
 */
package com.alsatro.note.ui.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alsatro.note.R;
import com.alsatro.note.bean.PageInfo;
import com.alsatro.note.bean.bo.ReviewContentBO;
import com.alsatro.note.bean.ro.PageInfoQuery;
import com.alsatro.note.ui.base.BaseActivity;
import com.alsatro.note.ui.content.details.DetailsContentActivity;
import com.alsatro.note.ui.home.RecyclerItemDecoration;
import com.alsatro.note.ui.second.SecondContract;
import com.alsatro.note.ui.second.SecondPresenter;
import com.alsatro.note.ui.second.SecondRecyclerAdapter;
import com.alsatro.richeditor.utils.KeyBoardUtils;

public class SearchActivity extends BaseActivity implements SecondContract.ISecondView{

    private EditText searchEditText;
    private TextView buttonTextView;
    private TextView noMatchTextView;
    private RecyclerView mRecyclerView;
    private SecondRecyclerAdapter recyclerAdapter;
    private SecondContract.ISecondPresenter secondPresenter;

    @Override
    protected void initViews() {
        searchEditText = findViewById(R.id.ed_search);
        buttonTextView = findViewById(R.id.tv_search_text);
        noMatchTextView = findViewById(R.id.tv_no_match_text);

        mRecyclerView = findViewById(R.id.recycler_view);
        // A staggered grid with a single column behaves as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        recyclerAdapter = new SecondRecyclerAdapter(mRecyclerView, this);
        mRecyclerView.setAdapter(recyclerAdapter);
        mRecyclerView.addItemDecoration(new RecyclerItemDecoration(recyclerAdapter, 0, 8));

        // The presenter gets this activity as its view, so its results come back through the
        // contract methods below.
        secondPresenter = new SecondPresenter(this);
    }

    @Override
    protected void initEvent() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(noMatchTextView.getVisibility() == View.VISIBLE) {
                    noMatchTextView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a query. Returning true consumes that
            // action, while other actions return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                return true;
            }
            return false;
        });

        // The text button closes the keyboard and leaves the screen; it does not run a search.
        buttonTextView.setOnClickListener(v -> {
            KeyBoardUtils.closeKeybord(searchEditText, this);
            finish();
        });

        recyclerAdapter.setOnItemClickListener(new SecondRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ReviewContentBO reviewContentBO) {
                // Opens the details screen with the tapped item's id placed in both extras.
                Intent i = new Intent(SearchActivity.this, DetailsContentActivity.class);
                i.putExtra(DetailsContentActivity.PLAN_ID, reviewContentBO.getId());
                i.putExtra(DetailsContentActivity.NOTE_ID, reviewContentBO.getId());
                SearchActivity.this.startActivity(i);
            }

            @Override
            public void onItemLongClick(ReviewContentBO reviewContentBO) {

            }
        });

        // The field is made focusable and focused before the keyboard is opened, so the keyboard
        // attaches to the search field when the screen appears.
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        KeyBoardUtils.openKeybord(searchEditText,this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void doSearch() {
        // Page 1 with a size of Integer.MAX_VALUE asks for every match in one page, so the list
        // needs no paging.
        PageInfoQuery query = new PageInfoQuery(1, Integer.MAX_VALUE);
        query.setLeftMatch(0);
        // The query text is taken exactly as typed, including an empty string.
        query.setTitle(searchEditText.getText().toString());
        secondPresenter.getReviewContentList(query);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    private void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Override
    public void getReviewContentListSuccess(PageInfo<ReviewContentBO> result) {
        // The branch depends on the reported total, not on the list size. A total of zero clears
        // the old rows and shows the no-match label. Otherwise the keyboard is closed so the
        // results are visible, and the list is replaced.
        if (result.getTotal() == 0) {
            recyclerAdapter.clearData();
            noMatchTextView.setVisibility(View.VISIBLE);
        } else {
            KeyBoardUtils.closeKeybord(searchEditText, this);
            recyclerAdapter.setData(result.getList());
        }
    }

    @Override
    public void toastMsg(String msg) {
        // Messages from the presenter are shown as a short toast.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteReviewContentSuccess() {

    }
}
