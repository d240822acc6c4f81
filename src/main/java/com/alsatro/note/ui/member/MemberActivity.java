/*
 * Membership purchase screen that lists price plans sideways, shows the member end date and pays
 * through Alipay. initViews builds the presenter and asks for the end date and plan list, which
 * come back through the two success callbacks. The selected plan's id goes to activateMember;
 * alipay runs the blocking payment on a worker thread and posts the result to mHandler on the main
 * thread, which on success asks the presenter to verify the trade and shows a closing dialog.
 */
package com.alsatro.note.ui.member;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alsatro.note.R;
import com.alsatro.note.bean.MemberInfo;
import com.alsatro.note.ui.base.BaseActivity;
import com.alsatro.note.ui.user.agreement.member.MemberAgreementActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 开通会员界面
 */
public class MemberActivity extends BaseActivity implements MemberContract.IMemberView, View.OnClickListener {

    private RecyclerView memberInfoRecyclerView;

    private MemberInfoAdapter memberInfoRecyclerViewAdapter;

    private TextView memberEndTimeTextView;

    private MemberContract.IMemberPresenter memberPresenter;

    /**
     * Plan whose id is sent when activate is tapped; null until the plan list loads or a card is
     * clicked.
     */
    private MemberInfo selectedMemberInfo;

    /**
     * Created on the main thread while the activity is built, so handleMessage runs there and may
     * touch views and show dialogs for results posted from the payment thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> payResult = (Map<String, String>) msg.obj;
            String resultStatus = payResult.get("resultStatus");
            // Only result status 9000 is treated as paid; any other status shows the SDK's memo
            // text as a toast.
            if ("9000".equals(resultStatus)) {
                String result = payResult.get("result");
                Gson gson = new Gson();
                // The result field is a JSON string; Gson turns its nested response object into a
                // map, which is why that entry can be cast to a map of strings.
                Map<String, Object> alipayTradeAppPayResponse = gson.fromJson(
                        result, new TypeToken<HashMap<String, Object>>() {}.getType());
                Map<String, String> alipayTradeAppPay = (Map<String, String>)
                        alipayTradeAppPayResponse.get("alipay_trade_app_pay_response");

                if ("10000".equals(alipayTradeAppPay.get("code"))) {
                    String tradeNo = alipayTradeAppPay.get("out_trade_no");
                    // Sends the merchant order number back so the server can check the payment and
                    // extend the end date; the dialog's button then closes the screen.
                    memberPresenter.refreshPayResult(tradeNo);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MemberActivity.this);
                    builder.setTitle("开通成功");
                    builder.setMessage("恭喜您，已成功开通会员");
                    builder.setPositiveButton("确定", (dialog, which) -> finish());
                    builder.show();
                }
            } else {
                toastMsg(payResult.get("memo"));
            }
        }
    };

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        TextView headTitleTextView = findViewById(R.id.head_title);
        headTitleTextView.setText("开通会员");
        findViewById(R.id.ll_activate_member).setOnClickListener(this);
        memberEndTimeTextView = findViewById(R.id.tv_member_end_time);
        memberPresenter = new MemberPresenter(this);
        memberPresenter.getMemberEndTime();
        memberPresenter.getMemberInfoList();
        findViewById(R.id.head_back_text).setOnClickListener(this);
        memberInfoRecyclerView = findViewById(R.id.rc_member_info);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MemberActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        memberInfoRecyclerView.setLayoutManager(linearLayoutManager);
        memberInfoRecyclerViewAdapter = new MemberInfoAdapter(memberInfoRecyclerView, MemberActivity.this);
        memberInfoRecyclerView.setAdapter(memberInfoRecyclerViewAdapter);
    }

    /**
     * 初始化事件监听
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        // A tap both remembers the plan for activation and has the adapter repaint the highlight.
        memberInfoRecyclerViewAdapter.setOnItemClickListener(memberInfo -> {
            selectedMemberInfo = memberInfo;
            memberInfoRecyclerViewAdapter.setSelectedMemberInfoId(selectedMemberInfo.getId());
        });
        findViewById(R.id.tv_member_agreement).setOnClickListener(this);
    }

    /**
     * 布局文件id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    public void alipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread instead of the
        // main thread; true asks the SDK to show its loading indicator.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getMemberInfoListSuccess(List<MemberInfo> memberInfoList) {
        memberInfoRecyclerViewAdapter.setData(memberInfoList);
        // Expects at least one plan: the first becomes the default selection so activate has an id
        // before any tap.
        selectedMemberInfo = memberInfoList.get(0);
        memberInfoRecyclerViewAdapter.setSelectedMemberInfoId(selectedMemberInfo.getId());
    }

    @Override
    public void getMemberEndTimeSuccess(String endTime) {
        if (endTime == null || "".equals(endTime)) {
            memberEndTimeTextView.setText("未开通会员");
        } else {

            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date endDate = simpleDateFormat.parse(endTime);
                // Formatting today and parsing it back drops the time of day, so dates compare by
                // day: when endTime is today, date equals endDate, after() is false and no expired
                // suffix appears; it appears only from the next day.
                Date date = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
                if (date.after(endDate)) {
                    memberEndTimeTextView.setText(endTime + "(已过期)");
                } else {
                    memberEndTimeTextView.setText(endTime);
                }
            } catch (ParseException ignored) { }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_text :
                finish();
                break;
            case R.id.ll_activate_member :
                // Relies on selectedMemberInfo already set by the list load or a card click.
                memberPresenter.activateMember(selectedMemberInfo.getId());
                break;
            case R.id.tv_member_agreement :
                startActivity(new Intent(MemberActivity.this, MemberAgreementActivity.class));
                break;
            default :
                break;
        }
    }

}
