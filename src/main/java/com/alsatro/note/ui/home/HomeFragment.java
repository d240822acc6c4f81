/*
 * Shows today's review plans as cards in a two-column staggered grid, with an icon and message
 * that take the grid's place when the list is empty, plus a card counting earlier plans that were
 * not reviewed. HomePresenter drives the grid and NoReviewPresenter drives the count card; both
 * get this fragment as their view and report back through the success callbacks below. Finishing,
 * extending or cancelling a plan goes through the presenter, and its success callback updates the
 * adapter, reloads the list and sends a refresh broadcast to the home-screen widget. Results from
 * the activities this fragment launches trigger the same reloads.
 */
package com.alsatro.note.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alsatro.note.R;
import com.alsatro.note.bean.bo.ReviewPlanBO;
import com.alsatro.note.bean.bo.ReviewPlanFlagBO;
import com.alsatro.note.bean.dto.AddReviewPlan;
import com.alsatro.note.presenter.advertisement.AdPosEnum;
import com.alsatro.note.presenter.advertisement.AdPresenter;
import com.alsatro.note.ui.base.BaseFragment;
import com.alsatro.note.ui.content.add.AddContentActivity;
import com.alsatro.note.ui.content.details.DetailsContentActivity;
import com.alsatro.note.ui.noReview.NoReviewActivity;
import com.alsatro.note.ui.noReview.NoReviewContract;
import com.alsatro.note.ui.noReview.NoReviewPresenter;
import com.alsatro.note.utils.SharedPreferencesUtil;
import com.alsatro.note.widget.MyAppWidget;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class HomeFragment extends BaseFragment implements HomeContract.IHomeView
        , NoReviewContract.INoReviewView
        , HomeRecyclerAdapter.OnItemClickListener
        , View.OnClickListener {

    public static final int RESULT_CODE_REFRESH_NO_REVIEW = 1;
    public static final int RESULT_CODE_REFRESH_PLAN_TODAY = 2;

    private RecyclerView recyclerView;
    private HomeRecyclerAdapter homeRecyclerAdapter;
    private HomeContract.IHomePresenter homePresenter;
    private ConstraintLayout noReviewRemindCardView;
    private TextView noReviewRemindTextView;
    private NoReviewContract.INoReviewPresenter noReviewPresenter;
    /** 无需复习图标 */
    private ConstraintLayout iconConstraintLayout;
    private ImageView iconImageView;
    private TextView iconTextView;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initViews() {
        iconConstraintLayout = find(R.id.cl_icon);
        iconImageView = find(R.id.iv_icon);
        iconTextView = find(R.id.tv_icon);

        recyclerView = find(R.id.recycler_view);
        // Two columns that scroll vertically, so cards of different heights pack into a staggered
        // layout.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the RecyclerView so that it can map a clicked item view back to its
        // adapter position.
        homeRecyclerAdapter = new HomeRecyclerAdapter(recyclerView, getActivity());
        homeRecyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(homeRecyclerAdapter);
        // The decoration reads the adapter's item count on each layout to find the last card and
        // give it bottom space.
        recyclerView.addItemDecoration(new RecyclerItemDecoration(homeRecyclerAdapter));
        // HomeViewHolder implements AnimateViewHolder, so the removal animation comes from the
        // holder rather than from this animator's default slide.
        recyclerView.setItemAnimator(new SlideInLeftAnimator(new OvershootInterpolator()));
        // Both presenters are built here with this fragment as their view, so initViews has to run
        // before any load call below.
        homePresenter = new HomePresenter(this);

        noReviewRemindCardView = find(R.id.cv_no_review_remind);
        noReviewRemindCardView.setOnClickListener(this);
        noReviewRemindTextView = find(R.id.tv_no_review_remind_text);
        noReviewPresenter = new NoReviewPresenter(this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        find(R.id.btn_add).setOnClickListener(this);
    }

    @Override
    protected void initDataAfterAuthentication() {
        super.initDataAfterAuthentication();
        // This loads the flag variant, which returns the plan list together with a finish marker
        // that chooses the empty-state icon.
        homePresenter.getReviewPlanTodayFlag();
        noReviewPresenter.getBeforeNoReviewPlan();
    }

    @Override
    public void getReviewPlanTodaySuccess(List<ReviewPlanBO> reviewPlanBOList) {
        homeRecyclerAdapter.setData(reviewPlanBOList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Public reload hook: it requests the flag variant again, and the list and empty state are
     * redrawn in getReviewPlanTodayFlagSuccess.
     */
    public void loadReviewPlanToday() {
        homePresenter.getReviewPlanTodayFlag();
    }

    public void loadBeforeNoReviewPlan() {
        noReviewPresenter.getBeforeNoReviewPlan();
    }

    @Override
    public void getReviewPlanTodayFlagSuccess(ReviewPlanFlagBO result) {
        int finish = result.getFinish();
        List<ReviewPlanBO> data = result.getData();
        if (data == null || data.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            iconImageView.setImageResource(finish == 0 ? R.drawable.ic_icon_none : R.drawable.ic_icon_finish);
            iconTextView.setText(finish == 0 ? "今天没有需要复习的笔记哦~" : "太棒了！您已经完成了今天的复习计划");
            iconConstraintLayout.setVisibility(View.VISIBLE);
        } else {
            iconConstraintLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            homeRecyclerAdapter.setData(data);
        }
    }

    @Override
    public void toastMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishPlanSuccess(Integer planId, int position) {
        homeRecyclerAdapter.removeData(planId, position);
        // The sound plays only when the stored sound-effects setting equals 1; releasing the
        // player on completion frees each one-shot player.
        if (SharedPreferencesUtil.getInstance().getSoundEffects() == 1) {
            MediaPlayer player = MediaPlayer.create(getActivity(), R.raw.finish1);
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
        MyAppWidget.sendBroad(getContext());
    }

    /**
     * Reloads today's plans and tells the widget to refresh, after an add or cancel succeeds.
     */
    private void refreshList() {
        homePresenter.getReviewPlanTodayFlag();
        MyAppWidget.sendBroad(getContext());
    }

    @Override
    public void addReviewPlanSuccess() {
        toastMsg("添加成功");
        refreshList();
    }

    @Override
    public void cancelAfterReviewPlanSuccess() {
        toastMsg("取消成功");
        refreshList();
    }

    @Override
    public void cancelAfterReviewPlanIncludeSelfSuccess() {
        toastMsg("取消成功");
        refreshList();
    }

    @Override
    public void OnItemClick(ReviewPlanBO reviewPlanBO) {
        Intent intent = new Intent(getActivity(), DetailsContentActivity.class);
        intent.putExtra(DetailsContentActivity.PLAN_ID, reviewPlanBO.getId());
        intent.putExtra(DetailsContentActivity.NOTE_ID, reviewPlanBO.getContentId());
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean onItemLongClick(ReviewPlanBO reviewPlanBO) {
        String[] items = {"取消后续复习计划", "增加一次复习（1天后）"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.ic_icon_text);
        // Title reads current round over total rounds, then the note name, for example "2/5
        // Chapter one".
        builder.setTitle(reviewPlanBO.getCurrentRounds() + "/" + reviewPlanBO.getReviewContent().getRounds() + " " + reviewPlanBO.getReviewContent().getName());
        builder.setItems(items, (dialog, which) -> {
            if (which == 0) {
                cancelAfterReviewPlan(reviewPlanBO);
            } else if (which == 1) {
                addReviewPlan(reviewPlanBO, 1440);
            }
        });
        builder.show();
        return true;
    }

    /**
     * The int is stored as the AddReviewPlan round as given; the long-click menu passes 1440.
     */
    private void addReviewPlan(ReviewPlanBO reviewPlanBO, int round) {
        AddReviewPlan addReviewPlan = new AddReviewPlan();
        addReviewPlan.setPlanId(reviewPlanBO.getId());
        addReviewPlan.setRound(round);
        homePresenter.addReviewPlan(addReviewPlan);
    }

    private void cancelAfterReviewPlan(ReviewPlanBO reviewPlanBO) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("取消后续复习计划");
        builder.setMessage("取消后本篇笔记将不再提醒复习，确定取消后续复习计划吗？");
        // Only the positive button sends the cancel request. The null negative listener just
        // closes the dialog.
        builder.setPositiveButton("确定", (dialog, which) -> homePresenter.cancelAfterReviewPlan(reviewPlanBO.getId()));
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Same confirmation flow as cancelAfterReviewPlan, but the confirm button calls the
     * presenter's include-self cancel.
     */
    private void cancelAfterReviewPlanIncludeSelf(ReviewPlanBO reviewPlanBO) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("取消后续复习计划（包含本次）");
        builder.setMessage("取消后本篇笔记将不再提醒复习，确定取消本次和后续复习计划吗？");
        builder.setPositiveButton("确定", (dialog, which) -> homePresenter.cancelAfterReviewPlanIncludeSelf(reviewPlanBO.getId()));
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    public void OnFinishButtonClick(ReviewPlanBO reviewPlanBO, int position) {
        homePresenter.finishPlan(reviewPlanBO.getId(), position);
    }

    @Override
    public void onAllContentFinish() {
        iconImageView.setImageResource(R.drawable.ic_icon_finish);
        iconTextView.setText("太棒了！您已经完成了今天的复习计划");
        new Handler().postDelayed(() -> {
            iconConstraintLayout.setVisibility(View.VISIBLE);
            AdPresenter.getInstance().getAdMessage(this, AdPosEnum.HOME_FINISH_TODAY_REVIEW.getPosCode());
        }, 800);
    }

    @Override
    public void getBeforeNoReviewPlanSuccess(List<ReviewPlanBO> reviewPlanBOList) {
        if (reviewPlanBOList == null || reviewPlanBOList.size() == 0) {
            if (noReviewRemindCardView.getVisibility() == View.VISIBLE) {
                noReviewRemindCardView.setVisibility(View.GONE);
            }
        } else {
            noReviewRemindCardView.setVisibility(View.VISIBLE);
            noReviewRemindTextView.setText(reviewPlanBOList.size() + "");
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the add button and the count card, and each is chosen by view
        // id.
        switch (v.getId()) {
            case R.id.btn_add:
                gotoAddNotesActivity();
                break;
            case R.id.cv_no_review_remind:
                gotoNoReviewActivity();
                break;
        }
    }

    /**
     * 前往未复习卡片页面
     */
    private void gotoNoReviewActivity() {
        Intent intent = new Intent(getActivity(), NoReviewActivity.class);
        // The count card reloads because onActivityResult checks for result code 3; this request
        // code of 3 is not checked there.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 3) {
            noReviewPresenter.getBeforeNoReviewPlan();
        }

        if (resultCode == 4) {
            AdPresenter.getInstance().getAdMessage(this, AdPosEnum.HOME_ADD_FINISH.getPosCode());
        }

        if (requestCode == 1) {
            loadReviewPlanToday();
            MyAppWidget.sendBroad(getActivity());
        }
    }

    private void gotoAddNotesActivity() {
        // Uses request code 1, the same as the details screen, so returning from either screen
        // reloads the list.
        Intent intent = new Intent(getActivity(), AddContentActivity.class);
        startActivityForResult(intent, 1);
    }

}
