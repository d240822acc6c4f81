/*
 * Screen for writing a new note. The title and rich-text body are copied into a ReviewContentCache
 * and saved through SharedPreferencesUtil on every change, and onResume restores them from that
 * cache. A horizontal RecyclerView lists the review-round groups, and a FlowLayout below it shows
 * the rounds of the chosen group; picking a group updates both views and saves the choice. Tapping
 * the head text builds a ReviewContentVO from the title, the content, the chosen rounds and an
 * optional folder id, then hands it to AddContentPresenter, which calls back addNoteSuccess or
 * toastMsg.
 */
package com.alsatro.note.ui.content.add;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.MainActivity;
import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewRounds;
import com.alsatro.note.bean.vo.ReviewContentCache;
import com.alsatro.note.bean.vo.ReviewContentVO;
import com.alsatro.note.ui.content.ContentActivity;
import com.alsatro.note.ui.custom.FlowLayout;
import com.alsatro.note.ui.rounds.EditRoundsActivity;
import com.alsatro.note.utils.SharedPreferencesUtil;
import com.alsatro.richeditor.utils.KeyBoardUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 添加笔记模块的页面
 *
 * @see AddContentActivity
 */
public class AddContentActivity extends ContentActivity implements AddContentContract.IAddView, RoundsRecyclerAdapter.OnItemClickListener {

    /**
     * Intent extra keys read in initViews and headTextClick; callers put the folder's display name
     * and its int id under them.
     */
    public static final String FOLDER_NAME = "folderName";
    public static final String FOLDER_ID = "folderId";


    /**
     * 箭头图标
     */
    private ImageView arrowImageView;
    /**
     * 箭头是否打开
     */
    private boolean isArrowOpen = false;
    /**
     * 头部标题
     */
    private TextView headTitle;

    /**
     * Created in the constructor, before any lifecycle callback runs, with this activity as the
     * view that receives the presenter's results.
     */
    private AddContentContract.IAddPresenter addPresenter;
    /**
     * Draft of the note being typed. Both text listeners write into it and then save the whole
     * object, so each save carries the latest title and content together.
     */
    private ReviewContentCache reviewContentCache;

    private FlowLayout flowLayout;
    private RoundsAreaFlowAdapter roundsAreaFlowAdapter;
    private RecyclerView roundsCategoryRecyclerView;
    private RoundsRecyclerAdapter roundsCategoryRecyclerAdapter;
    /**
     * The group whose rounds headTextClick submits; initFlowLayout and OnItemClick set it.
     */
    private ReviewRounds currentReviewRounds;

    public AddContentActivity() {
        this.addPresenter = new AddContentPresenter(this);
        this.reviewContentCache = new ReviewContentCache();
    }

    @Override
    protected void initViews() {
        super.initViews();
        contentRichEditor.setPlaceholder("默写效果更好哦~");
        headTextTextView.setText("保存");
        switchEditModel();

        headTitle = findViewById(R.id.head_title_text);


        String folderName = getIntent().getStringExtra(FOLDER_NAME);
        // A missing or empty folder name gives the generic title; otherwise the name is shown
        // inside double quotes.
        if (folderName == null || "".equals(folderName)) {
            headTitle.setText("新建笔记");
        } else {
            headTitle.setText("在" + '"' + folderName + '"' + "目录新建笔记");
        }

        roundsCategoryRecyclerView = findViewById(R.id.rc_rounds_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        roundsCategoryRecyclerView.setLayoutManager(linearLayoutManager);
        roundsCategoryRecyclerAdapter = new RoundsRecyclerAdapter(roundsCategoryRecyclerView, this);
        roundsCategoryRecyclerView.setAdapter(roundsCategoryRecyclerAdapter);

        flowLayout = findViewById(R.id.fl_rounds_area);

        roundsAreaFlowAdapter = new RoundsAreaFlowAdapter(this, flowLayout);

        arrowImageView = findViewById(R.id.iv_rounds_show);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        roundsCategoryRecyclerAdapter.setOnItemClickListener(this);

        arrowImageView.setOnClickListener(this);
        findViewById(R.id.iv_add_rounds_category).setOnClickListener(this);


        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the draft is written to preferences once per keystroke.
                reviewContentCache.setName(s.toString());
                SharedPreferencesUtil.getInstance().setCacheNote(reviewContentCache);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        contentRichEditor.setOnTextChangeListener(text -> {
            reviewContentCache.setContent(text);
            SharedPreferencesUtil.getInstance().setCacheNote(reviewContentCache);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        initFlowLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 判断是否有缓存笔记
        ReviewContentCache cacheNote = SharedPreferencesUtil.getInstance().getCacheNote();
        // The cache fields are filled before setText because setting the title fires the watcher
        // above, which saves the cache again; since the content is already set by then, that save
        // keeps the restored body.
        if (cacheNote != null) {
            reviewContentCache.setName(cacheNote.getName());
            reviewContentCache.setContent(cacheNote.getContent());
            titleEditText.setText(cacheNote.getName());
            contentRichEditor.setHtml(cacheNote.getContent());
        }
    }

    /**
     * 初始化流式布局
     * 获取圈组数据及使用哪一个圈组
     */
    private void initFlowLayout() {
        // Called from initData and again when EditRoundsActivity returns result code 1, so the
        // group list is reloaded from preferences each time.
        List<ReviewRounds> reviewRounds = SharedPreferencesUtil.getInstance().getRounds(this);
        roundsCategoryRecyclerAdapter.setData(reviewRounds);

        String selectedRoundsCategory = SharedPreferencesUtil.getInstance().getSelectedRoundsCategory(this);
        roundsCategoryRecyclerAdapter.setSelectedRoundsCategoryId(selectedRoundsCategory);
        // There are three cases. With no saved selection, the first group is used. A saved id that
        // matches a group selects that group and scrolls the list to it. A saved id that matches
        // no group falls back to the first group.
        if (selectedRoundsCategory == null || "".equals(selectedRoundsCategory)) {
            currentReviewRounds = reviewRounds.get(0);
            setFlowLayoutData(reviewRounds.get(0).getRounds());
            return;
        }

        for (int i = 0; i < reviewRounds.size(); i++) {
            ReviewRounds rr = reviewRounds.get(i);
            if (selectedRoundsCategory.equals(rr.getId())) {
                currentReviewRounds = rr;
                setFlowLayoutData(rr.getRounds());
                // Scrolls so the restored selection is visible; for example, the fifth group is at
                // index 4.
                roundsCategoryRecyclerView.scrollToPosition(i);
                return;
            }
        }

        currentReviewRounds = reviewRounds.get(0);
        setFlowLayoutData(reviewRounds.get(0).getRounds());
    }

    @Override
    public void onClick(View v) {

        // The two local ids are handled first, and then the superclass receives every click, these
        // two included.
        switch (v.getId()) {
            case R.id.iv_rounds_show:
                switchArrow();
                break;
            case R.id.iv_add_rounds_category:
                gotoEditRoundsActivity();
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void headTextClick() {
        ReviewContentVO vo = new ReviewContentVO();
        vo.setName(getTitleText());
        vo.setContent(getContentHtml());

        // Each round becomes an offset in minutes from now. Years and months are added through
        // Calendar, so real month lengths count. Starting at 1 March 00:00, a round of 0 years, 1
        // month and 30 minutes ends at 1 April 00:30, which gives 31 × 1440 + 30 = 44670 minutes.
        // A group with null rounds sends no rounds at all.
        if (currentReviewRounds.getRounds() != null) {
            List<ReviewRounds.RoundsItem> rounds = currentReviewRounds.getRounds();
            Integer[] roundsArray = new Integer[rounds.size()];
            for (int i = 0; i < rounds.size(); i++) {
                ReviewRounds.RoundsItem roundsItem = rounds.get(i);

                // Both ends are read from the same Calendar instance, so their difference holds
                // only the added offset.
                Calendar calendar = Calendar.getInstance();
                long current = calendar.getTimeInMillis();


                calendar.add(Calendar.YEAR, roundsItem.getYear());
                calendar.add(Calendar.MONTH, roundsItem.getMonth());
                calendar.add(Calendar.MINUTE, roundsItem.getTime());
                long future = calendar.getTimeInMillis();

                roundsArray[i] = (int) ((future - current) / 1000 / 60);
            }
            vo.setRounds(roundsArray);
        }

        // -1 marks an absent extra; in that case no folder id is set on the note.
        int folderId = getIntent().getIntExtra(FOLDER_ID, -1);
        if (folderId != -1) {
            vo.setFolderId(folderId);
        }
        addPresenter.addNote(vo);
    }

    @Override
    protected void headTitleClick() {
        // Hides the keyboard before the superclass handles the title tap.
        KeyBoardUtils.closeKeybord(titleEditText, this);
        super.headTitleClick();
    }

    //---------------------------------------
    // IAddView
    //---------------------------------------
    @Override
    public void addNoteSuccess() {
        // 清空缓存
        SharedPreferencesUtil.getInstance().clearCacheNote();

        KeyBoardUtils.closeKeybord(titleEditText, this);
        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();

        // 更新页面
        MainActivity.sendBroadcastUpdateData(this);
        // The draft cache was cleared above, so the next time this screen opens, onResume finds no
        // draft to restore. The caller receives result code 4.
        setResult(4);
        finish();
    }

    @Override
    public void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    //---------------------------------------
    // RoundsRecyclerAdapter.OnItemClickListener
    //---------------------------------------


    @Override
    public void OnItemClick(ReviewRounds reviewRounds) {
        // The highlight, the flow contents and currentReviewRounds change together, so what is
        // shown is what headTextClick submits. The id is also saved, so initFlowLayout restores
        // this group next time.
        roundsCategoryRecyclerAdapter.setSelectedRoundsCategoryId(reviewRounds.getId());
        setFlowLayoutData(reviewRounds.getRounds());

        // 记录当前选择的圈组
        currentReviewRounds = reviewRounds;
        SharedPreferencesUtil.getInstance().setSelectedRoundsCategory(this, reviewRounds.getId());
    }

    public void setFlowLayoutData(List<ReviewRounds.RoundsItem> rounds) {
        roundsAreaFlowAdapter.setData(rounds);
    }

    /**
     * 展开或关闭收纳盒
     */
    private void switchArrow() {
        // isArrowOpen starts false, so the first tap opens the box.
        if (isArrowOpen) {
            setArrowClose();
        } else {
            setArrowOpen();
        }
    }

    private void setArrowOpen() {
        // Open means rotation 0 and a visible FlowLayout; closed means rotation -90 and GONE, so
        // the hidden box takes up no space.
        arrowImageView.animate().setDuration(300).rotation(0).start();
        isArrowOpen = true;
        flowLayout.setVisibility(View.VISIBLE);
    }

    private void setArrowClose() {
        arrowImageView.animate().setDuration(300).rotation(-90).start();
        isArrowOpen = false;
        flowLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only result code 1 reloads the groups; the request code is not checked.
        if (resultCode == 1) {
            initFlowLayout();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void gotoEditRoundsActivity() {
        Intent intent = new Intent(this, EditRoundsActivity.class);
        // Uses request code 1; the answer comes back through onActivityResult.
        startActivityForResult(intent, 1);
    }
}
