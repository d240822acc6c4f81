package com.alsatro.note.ui.noReview;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alsatro.note.R;
import com.alsatro.note.bean.bo.ReviewPlanBO;
import com.alsatro.note.ui.base.BaseActivity;
import com.alsatro.note.ui.content.details.DetailsContentActivity;
import com.alsatro.note.ui.home.HomeRecyclerAdapter;
import com.alsatro.note.ui.home.RecyclerItemDecoration;
import com.alsatro.note.utils.SharedPreferencesUtil;
import com.alsatro.note.utils.TimeUtils;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class NoReviewActivity extends BaseActivity implements NoReviewContract.INoReviewView, HomeRecyclerAdapter.OnItemClickListener, View.OnClickListener {

    private HomeRecyclerAdapter recyclerAdapter;
    private NoReviewContract.INoReviewPresenter noReviewPresenter;
    private RecyclerView recyclerView;
    private TextView headBackTextView;
    private TextView headTitleTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_review;
    }

    @Override
    protected void initViews() {
        headTitleTextView = findViewById(R.id.head_title);
        headBackTextView = findViewById(R.id.head_back_text);
        headBackTextView.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_view);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerAdapter = new HomeRecyclerAdapter(recyclerView, this);
        recyclerAdapter.setStartTimeFormat(TimeUtils::natureTime);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.addItemDecoration(new RecyclerItemDecoration(recyclerAdapter));
        recyclerView.setItemAnimator(new SlideInLeftAnimator(new OvershootInterpolator()));

        noReviewPresenter = new NoReviewPresenter(this);
        noReviewPresenter.getBeforeNoReviewPlan();
    }

    @Override
    public void getBeforeNoReviewPlanSuccess(List<ReviewPlanBO> data) {
        recyclerAdapter.setData(data);
        headTitleTextView.setText("未复习(" + data.size() + ")");
    }

    @Override
    public void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishPlanSuccess(Integer planId, int position) {
        recyclerAdapter.removeData(planId, position);
        if (SharedPreferencesUtil.getInstance().getSoundEffects() == 1) {
            MediaPlayer player = MediaPlayer.create(this, R.raw.finish1);
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
        headTitleTextView.setText("未复习(" + recyclerAdapter.getDataSize() + ")");
    }

    @Override
    public void OnItemClick(ReviewPlanBO data) {
        Intent intent = new Intent(this, DetailsContentActivity.class);
        intent.putExtra(DetailsContentActivity.PLAN_ID, data.getId());
        intent.putExtra(DetailsContentActivity.NOTE_ID, data.getContentId());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(ReviewPlanBO data) {
        return false;
    }

    @Override
    public void OnFinishButtonClick(ReviewPlanBO data, int position) {
        noReviewPresenter.finishPlan(data.getId(), position);
    }

    @Override
    public void onAllContentFinish() {
        toastMsg("恭喜您，完成了所有未完成的事项！");
        setResult(3);
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                setResult(3);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_back_text) {
            setResult(3, new Intent());
            finish();
        }
    }

}
