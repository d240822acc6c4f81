package com.alsatro.note.ui.rounds;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewRounds;
import com.alsatro.note.ui.base.BaseActivity;
import com.alsatro.note.ui.custom.FlowLayout;
import com.alsatro.note.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class EditRoundsActivity extends BaseActivity implements View.OnClickListener {

    private EditText categoryTitleEditText;

    private int currentReviewRoundsIndex;

    private List<ReviewRounds> rounds;

    private FlowLayout roundsCategoryFlowLayout;
    private RoundsCategoryFlowAdapter roundsCategoryFlowAdapter;

    private FlowLayout roundsAreaFlowLayout;
    private RoundsAreaFlowAdapter roundsAreaFlowAdapter;

    private RecyclerView recyclerView;
    private TimeRecyclerAdapter timeRecyclerAdapter;

    private EditText yearEditText;
    private EditText monthEditText;
    private EditText dayEditText;
    private EditText hourEditText;
    private EditText minEditText;

    private boolean isChange = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_rounds;
    }

    @Override
    protected void initViews() {
        roundsCategoryFlowLayout = findViewById(R.id.fl_rounds_category);
        roundsCategoryFlowAdapter = new RoundsCategoryFlowAdapter(this, roundsCategoryFlowLayout);

        roundsAreaFlowLayout = findViewById(R.id.fl_rounds_area);
        roundsAreaFlowAdapter = new RoundsAreaFlowAdapter(this, roundsAreaFlowLayout);

        findViewById(R.id.tv_move_forward).setOnClickListener(this);
        findViewById(R.id.tv_move_backward).setOnClickListener(this);

        categoryTitleEditText = findViewById(R.id.ed_category_title);

        // 时间
        yearEditText = findViewById(R.id.et_year);
        monthEditText = findViewById(R.id.et_month);
        dayEditText = findViewById(R.id.et_day);
        hourEditText = findViewById(R.id.et_hour);
        minEditText = findViewById(R.id.et_min);
        findViewById(R.id.tv_rounds_item_add).setOnClickListener(this);

        findViewById(R.id.head_text).setOnClickListener(this);
        ((TextView) findViewById(R.id.head_text)).setText("保存");
        findViewById(R.id.head_title).setOnClickListener(this);

        // 列表展示
        recyclerView = findViewById(R.id.date_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        timeRecyclerAdapter = new TimeRecyclerAdapter(recyclerView, this);
        recyclerView.setAdapter(timeRecyclerAdapter);

    }

    /**
     * 根据位置，设置当前的复习规则
     *
     * @param index 复习规则列表下标
     */
    private void setCurrentReviewRoundsIndex(int index) {
        currentReviewRoundsIndex = index;

        roundsCategoryFlowAdapter.setSelectedReviewRoundsPosition(index);

        roundsAreaFlowAdapter.setData(rounds.get(index).getRounds());

        categoryTitleEditText.setText(rounds.get(index).getTitle());

        timeRecyclerAdapter.setData(rounds.get(index).getRounds());
    }

    @Override
    protected void initEvent() {
        roundsCategoryFlowAdapter.setOnItemClickListener(new RoundsCategoryFlowAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                setCurrentReviewRoundsIndex(position);
            }

            @Override
            public void OnItemDeleteClick(int index) {

                if (rounds.size() <= 1) {
                    Toast.makeText(EditRoundsActivity.this, "至少保留一个", Toast.LENGTH_SHORT).show();
                    return;
                }

                new AlertDialog.Builder(EditRoundsActivity.this)
                        .setTitle("删除提示")
                        .setMessage("确定删除【" + rounds.get(index).getTitle() + "】吗？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            rounds.remove(index);
                            roundsCategoryFlowAdapter.setData(rounds);
                            int currentIndex;
                            if (index > currentReviewRoundsIndex) {
                                currentIndex = currentReviewRoundsIndex;
                            } else {
                                currentIndex = currentReviewRoundsIndex - 1;
                            }
                            if (currentIndex < 0) {
                                currentIndex = 0;
                            }
                            setCurrentReviewRoundsIndex(currentIndex);

                            isChange = true;
                        })
                        .setNegativeButton("取消", null).show();
            }

            @Override
            public void OnItemAddClick() {
                String id = UUID.randomUUID().toString().replace("-", "");
                ReviewRounds reviewRounds = new ReviewRounds(id, "模式名称");
                reviewRounds.setRounds(new ArrayList<>(0));
                rounds.add(reviewRounds);
                roundsCategoryFlowAdapter.setData(rounds);
                setCurrentReviewRoundsIndex(rounds.size() - 1);

                isChange = true;
            }
        });


        roundsAreaFlowAdapter.setOnItemClickListener(position -> {
            rounds.get(currentReviewRoundsIndex).getRounds().remove(position);
            roundsAreaFlowAdapter.setData(rounds.get(currentReviewRoundsIndex).getRounds());
            timeRecyclerAdapter.setData(rounds.get(currentReviewRoundsIndex).getRounds());
            isChange = true;
        });

        categoryTitleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(rounds.get(currentReviewRoundsIndex).getTitle())) {
                    isChange = true;
                }
                rounds.get(currentReviewRoundsIndex).setTitle(s.toString());
                roundsCategoryFlowAdapter.setData(rounds);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        rounds = SharedPreferencesUtil.getInstance().getRounds(this);

        roundsCategoryFlowAdapter.setData(rounds);

        // 初始化
        String selectedId = SharedPreferencesUtil.getInstance().getSelectedRoundsCategory(this);
        initFlowLayout(selectedId, rounds);
    }

    /**
     * 初始化选中状态
     */
    private void initFlowLayout(String selectedId, List<ReviewRounds> roundsList) {
        if (selectedId == null || "".equals(selectedId)) {
            setCurrentReviewRoundsIndex(0);
            return;
        }
        for (int i = 0; i < roundsList.size(); i++) {
            if (selectedId.equals(roundsList.get(i).getId())) {
                setCurrentReviewRoundsIndex(i);
                return;
            }
        }
        setCurrentReviewRoundsIndex(0);
    }

    /**
     * 前移
     */
    private void moveForward() {
        if (currentReviewRoundsIndex <= 0) {
            Toast.makeText(this, "已经是第一个了", Toast.LENGTH_SHORT).show();
            return;
        }

        ReviewRounds current = rounds.get(currentReviewRoundsIndex);
        rounds.set(currentReviewRoundsIndex, rounds.get(currentReviewRoundsIndex - 1));
        rounds.set(currentReviewRoundsIndex - 1, current);

        roundsCategoryFlowAdapter.setData(rounds);
        setCurrentReviewRoundsIndex(currentReviewRoundsIndex - 1);

        isChange = true;
    }

    /**
     * 后移
     */
    private void moveBackward() {
        if (currentReviewRoundsIndex >= rounds.size() - 1) {
            Toast.makeText(this, "已经是最后一个了", Toast.LENGTH_SHORT).show();
            return;
        }

        ReviewRounds current = rounds.get(currentReviewRoundsIndex);
        rounds.set(currentReviewRoundsIndex, rounds.get(currentReviewRoundsIndex + 1));
        rounds.set(currentReviewRoundsIndex + 1, current);

        roundsCategoryFlowAdapter.setData(rounds);
        setCurrentReviewRoundsIndex(currentReviewRoundsIndex + 1);

        isChange = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rounds_item_add:
                addRoundsItem();
                break;
            case R.id.tv_move_forward:
                moveForward();
                break;
            case R.id.tv_move_backward:
                moveBackward();
                break;
            case R.id.head_title:
                back();
                break;
            case R.id.head_text:
                save();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (isChange) {
                    back();
                    return false;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private void back() {
        if (isChange) {
            new AlertDialog.Builder(this)
                    .setTitle("未保存提示")
                    .setMessage("您没有保存修改，确定退出吗？")
                    .setPositiveButton("保存", (dialog, which) -> {
                        save();
                    })
                    .setNegativeButton("不保存", (dialog, which) -> {
                        setResult(RESULT_CANCELED, new Intent());
                        finish();
                    }).show();
        } else {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }

    private void save() {
        SharedPreferencesUtil.getInstance().setRounds(this, rounds);
        SharedPreferencesUtil.getInstance().setSelectedRoundsCategory(this, rounds.get(currentReviewRoundsIndex).getId());

        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        setResult(1, new Intent());
        finish();
    }

    private void addRoundsItem() {
        StringBuilder title = new StringBuilder();
        boolean hasInput = false;
        int day = 0;
        int month = 0;
        int year = 0;
        String yStr = yearEditText.getText().toString();
        if (!"".equals(yStr)) {
            title.append(yStr).append("年");
            year = Integer.parseInt(yStr);
            hasInput = true;
        }
        String mStr = monthEditText.getText().toString();
        if (!"".equals(mStr)) {
            title.append(mStr).append("月");
            month = Integer.parseInt(mStr);
            hasInput = true;
        }

        // 天、时、分统一换算为分钟
        int interval = 0;
        String dStr = dayEditText.getText().toString();
        if (!"".equals(dStr)) {
            title.append(dStr).append("天");
            interval += Integer.parseInt(dStr) * 24 * 60;
            hasInput = true;
        }
        String hStr = hourEditText.getText().toString();
        if (!"".equals(hStr)) {
            title.append(hStr).append("时");
            interval += Integer.parseInt(hStr) * 60;
            hasInput = true;
        }
        String minStr = minEditText.getText().toString();
        if (!"".equals(minStr)) {
            title.append(minStr).append("分");
            interval += Integer.parseInt(minStr);
            hasInput = true;
        }

        if (!hasInput) {
            Toast.makeText(this, "请输入日期", Toast.LENGTH_SHORT).show();
            return;
        }

        ReviewRounds.RoundsItem item = new ReviewRounds.RoundsItem(
                UUID.randomUUID().toString().replace("-", ""),
                title.toString(), interval);
        if (year != 0) {
            item.setYear(year);
        }
        if (month != 0) {
            item.setMonth(month);
        }

        List<ReviewRounds.RoundsItem> list = rounds.get(currentReviewRoundsIndex).getRounds();

        // 存在则告知
        for (ReviewRounds.RoundsItem roundsItem : list) {
            if (roundsItem.equals(item)) {
                Toast.makeText(this, "重复添加，已存在" + roundsItem.getRoundsTitle(), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        list.add(item);
        Collections.sort(list);
        roundsAreaFlowAdapter.setData(rounds.get(currentReviewRoundsIndex).getRounds());
        timeRecyclerAdapter.setData(rounds.get(currentReviewRoundsIndex).getRounds());

        yearEditText.setText("");
        monthEditText.setText("");
        dayEditText.setText("");
        hourEditText.setText("");
        minEditText.setText("");

        isChange = true;
    }

}
