/*
 * Shows the notes and sale details of one store listing. The user picks a review start time, a
 * daily note count and a review-rounds mode, then imports the notes into their own review
 * schedule, paying first when the listing is priced and not yet bought. The presenter is asked for
 * the content list and sale info, and its answers come back through the IView callbacks, which
 * fill the list, the header and the bottom-bar label. Every change to the start time, daily count,
 * rounds mode or note count reruns calculateFinishTime to refresh the projected finish prompt.
 * Import runs through handlerImportNote: a priced listing takes the purchase path (buySuccess,
 * alipay, mHandler), a free or bought one goes to handlerImportNoteConfirm, and that dialog calls
 * doHandlerImportNote to send the request.
 */
package com.alsatro.note.ui.store.list;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.wheelpicker.DatimePicker;
import com.github.gzuliyujiang.wheelpicker.NumberPicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberSelectedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alsatro.note.MainActivity;
import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewRounds;
import com.alsatro.note.bean.SaleContent;
import com.alsatro.note.bean.SaleInfo;
import com.alsatro.note.bean.dto.ImportSaleContentDTO;
import com.alsatro.note.ui.base.BaseActivity;
import com.alsatro.note.ui.content.add.RoundsRecyclerAdapter;
import com.alsatro.note.ui.home.RecyclerItemDecoration;
import com.alsatro.note.ui.rounds.EditRoundsActivity;
import com.alsatro.note.ui.store.details.StoreContentDetailsActivity;
import com.alsatro.note.utils.SharedPreferencesUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the contract view together with the click, note-item, rounds-chip and number-picked
 * listeners, so one instance receives every callback from the presenter and the screen's widgets.
 */
public class StoreNoteListActivity extends BaseActivity implements StoreNoteListContract.IView, View.OnClickListener, StoreNoteListRecyclerAdapter.OnItemClickListener, RoundsRecyclerAdapter.OnItemClickListener, OnNumberPickedListener {

    /**
     * Intent extra key for the int sale id read in initViews; a missing extra gives 0.
     */
    public final static String SALE_ID = "saleId";

    private RecyclerView recyclerView;
    private StoreNoteListRecyclerAdapter recyclerAdapter;
    private TextView startReviewTimeTextView;
    private TextView everyDayReviewNumTextView;
    private TextView reviewModelTextView;
    private TextView finishPromptTextView;
    private Button importButton;
    private RecyclerView roundsCategoryRecyclerView;
    private RoundsRecyclerAdapter roundsCategoryRecyclerAdapter;
    private BottomDrawerLayout bottomDrawerLayout;
    private ImageView storeImageView;
    private TextView storeTitleTextView;
    private TextView storeIntroTextView;
    private TextView bottomBarTextTextView;


    /**
     * Starts as the moment the screen opens. It feeds the finish estimate, the confirmation dialog
     * and the import request.
     */
    private Date startReviewTime;
    /**
     * The picker only offers 1 to 100, so the division in calculateFinishTime never divides by
     * zero.
     */
    private int everyDayReviewNum = 1;

    private List<ReviewRounds> reviewRoundsList;
    /**
     * Stays null when no rounds modes are stored; the finish prompt then shows no date.
     */
    private ReviewRounds currentReviewRounds;

    /**
     * Number of notes in the listing; it stays 0 until the content list arrives.
     */
    private int noteNum = 0;
    /**
     * One minute-precision formatter serves display, parsing of picker input and the start-time
     * text sent on import, so all three use the same text form.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Null until getSaleInfoSuccess runs; the import and note-click handlers return early while it
     * is null.
     */
    private SaleInfo saleInfo;

    private StoreNoteListContract.IPresenter storeNoteListPresenter;

    /**
     * Receives the payment result map posted by the payment thread in alipay. The Handler is built
     * while the activity is constructed, so handleMessage runs on that thread and can show dialogs
     * and toasts. It does not look at msg.what.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Map<String, String> resultMap = (Map<String, String>) msg.obj;
            String resultStatus = resultMap.get("resultStatus");
            // The "result" JSON is parsed only when the outer status string matches; any other
            // status shows the map's memo text as a toast.
            if ("9000".equals(resultStatus)) {
                String resultInfo = resultMap.get("result");
                // Gson parses into a generic map, so the nested response object arrives as another
                // map of untyped values; hence the casts below.
                Map<String, Object> resultObj = new Gson().fromJson(resultInfo, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                Map<String, Object> payResponse = (Map<String, Object>) resultObj.get("alipay_trade_app_pay_response");
                // The import offer appears only when the inner code also matches. If it differs,
                // nothing is shown and no refresh is requested.
                if ("10000".equals(payResponse.get("code"))) {
                    // The trade number goes to the presenter before the dialog opens, whether or
                    // not the user then accepts the import.
                    storeNoteListPresenter.refreshPayResult((String) payResponse.get("out_trade_no"));

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(StoreNoteListActivity.this);
                    alertDialog.setTitle("购买成功");
                    alertDialog.setMessage("恭喜您，购买成功，是否立即导入？");
                    alertDialog.setPositiveButton("导入", (dialog, which) -> {
                        handlerImportNoteConfirm();
                    });
                    alertDialog.show();
                }
            } else {
                toastMsg(resultMap.get("memo"));
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_note_list;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        TextView title = findViewById(R.id.head_title);
        title.setText("笔记列表");

        recyclerView = findViewById(R.id.recycler_view);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerAdapter = new StoreNoteListRecyclerAdapter(recyclerView, this);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);

        recyclerView.addItemDecoration(new RecyclerItemDecoration(recyclerAdapter));

        // Each of the two callbacks updates only its own views, so the screen does not depend on
        // which one returns first. The finish estimate is recomputed whenever the note count
        // arrives.
        int saleId = intent.getIntExtra(SALE_ID, 0);
        storeNoteListPresenter = new StoreNoteListPresenter(this);
        storeNoteListPresenter.getSaleContentList(saleId);
        storeNoteListPresenter.getSaleInfo(saleId);

        startReviewTime = new Date();
        startReviewTimeTextView = findViewById(R.id.tv_start_time);
        startReviewTimeTextView.setText(format.format(startReviewTime));
        everyDayReviewNumTextView = findViewById(R.id.tv_every_day_review_num);
        everyDayReviewNumTextView.setText(everyDayReviewNum + " 篇");
        finishPromptTextView = findViewById(R.id.tv_finish_prompt);
        importButton = findViewById(R.id.btn_import);
        bottomDrawerLayout = findViewById(R.id.bottom_drawer_layout);
        reviewModelTextView = findViewById(R.id.tv_review_model);

        storeImageView = findViewById(R.id.iv_image);
        storeTitleTextView = findViewById(R.id.tv_title);
        storeIntroTextView = findViewById(R.id.tv_intro);
        bottomBarTextTextView = findViewById(R.id.iv_bottom_bar_text);
    }

    /**
     * Projects when reviewing ends. It starts from startReviewTime, adds the last round's minute,
     * month and year offsets, then adds one day per full batch of everyDayReviewNum notes.
     * Example: 25 notes at 10 per day adds 25 / 10 = 2 days, because integer division drops the
     * remainder. A last round of 1440 minutes adds one more day, so the prompt shows the start
     * plus three days.
     */
    private void calculateFinishTime() {
        if (currentReviewRounds == null || currentReviewRounds.getRounds() == null || currentReviewRounds.getRounds().size() <= 0) {
            finishPromptTextView.setText("预计复习完成时间: 无");
            return;
        }
        ReviewRounds.RoundsItem roundsItem = currentReviewRounds.getRounds().get(currentReviewRounds.getRounds().size() - 1);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startReviewTime);
        calendar.add(Calendar.MINUTE, roundsItem.getTime());
        calendar.add(Calendar.MONTH, roundsItem.getMonth());
        calendar.add(Calendar.YEAR, roundsItem.getYear());
        // Months are added before the day offset, so a start on the 31st plus one month is clamped
        // to the last day of the shorter month before the days are added.
        calendar.add(Calendar.DATE, noteNum / everyDayReviewNum);
        finishPromptTextView.setText("预计复习完成时间: " + format.format(calendar.getTime()));
    }

    /**
     * Needs initViews to have run first, because it registers listeners on importButton and
     * recyclerView and uses bottomDrawerLayout.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        findViewById(R.id.head_back_text).setOnClickListener(this);

        // Rounds modes appear as a horizontal row of selectable chips; taps arrive in OnItemClick.
        roundsCategoryRecyclerView = findViewById(R.id.rc_rounds_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        roundsCategoryRecyclerView.setLayoutManager(layoutManager);
        roundsCategoryRecyclerAdapter = new RoundsRecyclerAdapter(roundsCategoryRecyclerView, this);
        roundsCategoryRecyclerView.setAdapter(roundsCategoryRecyclerAdapter);
        roundsCategoryRecyclerAdapter.setOnItemClickListener(this);
        initRoundsCategory();

        findViewById(R.id.tv_rounds_add).setOnClickListener(this);
        findViewById(R.id.tv_every_day_review_num_btn).setOnClickListener(this);
        findViewById(R.id.tv_start_time_btn).setOnClickListener(this);
        importButton.setOnClickListener(this);
        // Only downward scrolling (dy > 0) collapses the bottom drawer; scrolling up leaves it as
        // it is.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    bottomDrawerLayout.minimize();
                }
            }
        });
    }

    /**
     * Reloads the stored rounds modes and the saved selection id. It runs at start-up and again
     * from onActivityResult.
     */
    private void initRoundsCategory() {
        List<ReviewRounds> rounds = SharedPreferencesUtil.getInstance().getRounds(this);
        reviewRoundsList = rounds;
        roundsCategoryRecyclerAdapter.setData(rounds);
        String selectedRoundsCategoryId = SharedPreferencesUtil.getInstance().getSelectedRoundsCategory(this);
        roundsCategoryRecyclerAdapter.setSelectedRoundsCategoryId(selectedRoundsCategoryId);
        // With a non-empty list the first entry is the fallback, and the loop then takes the entry
        // whose id equals the saved one; if several match, the last one wins. A null or empty list
        // leaves currentReviewRounds and the mode label unchanged.
        if (rounds != null && rounds.size() > 0) {
            currentReviewRounds = rounds.get(0);
            for (ReviewRounds rr : rounds) {
                if (rr.getId().equals(selectedRoundsCategoryId)) {
                    currentReviewRounds = rr;
                }
            }
            reviewModelTextView.setText(currentReviewRounds.getTitle());
            calculateFinishTime();
        }

    }

    /**
     * Records the note count for the finish estimate before handing the list to the adapter. A
     * null list leaves noteNum unchanged but is still passed to the adapter.
     */
    @Override
    public void getSaleContentListSuccess(List<SaleContent> list) {
        if (list != null) {
            noteNum = list.size();
            calculateFinishTime();
        }
        recyclerAdapter.setData(list);
    }

    /**
     * Keeps the sale info for later purchase and import decisions, and picks one of three
     * bottom-bar labels: bought, free or priced.
     */
    @Override
    public void getSaleInfoSuccess(SaleInfo saleInfo) {
        this.saleInfo = saleInfo;
        if (saleInfo.getBuyId() != null) {
            bottomBarTextTextView.setText("已购买，立即导入");
        } else {
            // compareTo is used rather than equals, so a price of 0.00 also counts as free
            // whatever its scale.
            if (BigDecimal.ZERO.compareTo(saleInfo.getPrice()) == 0) {
                bottomBarTextTextView.setText("免费导入");
            } else {
                bottomBarTextTextView.setText("￥" + saleInfo.getPrice() + " 购买并导入");
            }
        }
        storeTitleTextView.setText(saleInfo.getTitle());
        storeIntroTextView.setText(saleInfo.getIntro());
        Glide.with(this)
                .load(saleInfo.getImage())
                .into(storeImageView);
    }

    @Override
    public void importContentSuccess() {
        Intent intent = new Intent();
        // Notifies receivers registered for MainActivity.UI_HOME_ACTION that notes were added;
        // confirming the dialog then closes this screen.
        intent.setAction(MainActivity.UI_HOME_ACTION);
        sendBroadcast(intent);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("导入成功");
        alertDialog.setMessage("已经成功导入到笔记，去复习吧！");
        alertDialog.setPositiveButton("确定", (dialog, which) -> {
            finish();
        });
        alertDialog.show();
    }

    /**
     * Starts payment with the order string from buySuccess. The blocking payV2 call runs on a new
     * thread, and its result map goes back to mHandler.
     */
    public void alipay(String order) {
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(StoreNoteListActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(order, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The order text from the presenter's buy request is passed straight to the payment SDK.
     */
    @Override
    public void buySuccess(String orderInfo) {
        alipay(orderInfo);
    }

    @Override
    public void toastMsg(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Routes the header back button, the three setting buttons and the import button; any other id
     * is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back_text:
                finish();
                break;
            case R.id.tv_start_time_btn:
                showStartReviewTimeDialog();
                break;
            case R.id.tv_every_day_review_num_btn:
                showEveryDayReviewNumDialog();
                break;
            case R.id.tv_rounds_add:
                showReviewModelDialog();
                break;
            case R.id.btn_import:
                handlerImportNote();
                break;
            default:
                break;
        }
    }

    /**
     * Lets the user pick a start between now and ten years ahead. The picked fields are joined
     * without zero padding and then parsed with format, which accepts one- or two-digit numbers,
     * so 9:5 is shown as 09:05. Seconds are dropped. A parse failure is printed and keeps the
     * previous start.
     */
    private void showStartReviewTimeDialog() {
        DatimePicker picker = new DatimePicker(this);
        DatimeWheelLayout wheelLayout = picker.getWheelLayout();
        picker.setOnDatimePickedListener((year, month, day, hour, minute, second) -> {
            String value = year + "-" + month + "-" + day + " " + hour + ":" + minute;
            try {
                startReviewTime = format.parse(value);

                startReviewTimeTextView.setText(format.format(startReviewTime));

                calculateFinishTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });
        wheelLayout.setDateMode(0);
        wheelLayout.setTimeMode(0);
        wheelLayout.setRange(DatimeEntity.now(), DatimeEntity.yearOnFuture(10));
        wheelLayout.setDateLabel("年", "月", "日");
        wheelLayout.setTimeLabel("时", "分", "秒");
        picker.show();
    }

    /**
     * Picks notes per day from 1 to 100 in steps of 1. Each time the picker opens it starts at 1,
     * not at the current value. The title follows the wheel while it scrolls, and the final pick
     * goes to onNumberPicked.
     */
    private void showEveryDayReviewNumDialog() {
        NumberPicker picker = new NumberPicker(this);
        picker.setOnNumberPickedListener(this);
        picker.getWheelLayout().setOnNumberSelectedListener(new OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number value) {
                picker.getTitleView().setText(picker.getWheelView().formatItem(position));
            }
        });
        picker.setFormatter(number -> number + " 篇");
        picker.setRange(1, 100, 1);
        picker.setDefaultValue(1);
        picker.setTitle("每日复习数量");
        picker.show();
    }

    /**
     * Offers the stored rounds modes as a list. A pick changes currentReviewRounds and the label
     * only; unlike OnItemClick, it neither saves the choice nor moves the chip highlight.
     */
    private void showReviewModelDialog() {
        OptionPicker picker = new OptionPicker(this);
        picker.setData(reviewRoundsList);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int index, Object item) {
                currentReviewRounds = (ReviewRounds) item;
                reviewModelTextView.setText(currentReviewRounds.getTitle());
                calculateFinishTime();
            }
        });
        picker.setTitle("复习模式");
        picker.show();
    }


    /**
     * Chooses the import path. A bought or free listing goes straight to the confirmation dialog;
     * a priced, unbought one calls presenter.buy, and the purchase flow resumes at buySuccess.
     */
    private void handlerImportNote() {
        if (saleInfo == null) {
            return;
        }
        if (saleInfo.getBuyId() != null) {
            handlerImportNoteConfirm();
        } else {
            if (BigDecimal.ZERO.compareTo(saleInfo.getPrice()) == 0) {
                handlerImportNoteConfirm();
            } else {
                storeNoteListPresenter.buy(saleInfo.getId());
            }
        }
    }

    /**
     * Shows the chosen start, daily count and mode for a last check; only the positive button
     * sends the import. It is also reached from mHandler after a successful payment. It reads
     * currentReviewRounds, so a mode must be selected before it runs.
     */
    public void handlerImportNoteConfirm() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("请确认导入信息");
        alertDialog.setMessage(
                new StringBuffer()
                        .append("开始复习时间：").append(format.format(startReviewTime)).append("\n")
                        .append("每日复习数量：").append(everyDayReviewNum).append(" 篇").append("\n")
                        .append("复习模式：").append(currentReviewRounds.getTitle()).append("\n")
                        .append("\n")
                        .append("请确定您选择的信息，是否立即导入？")
        );
        alertDialog.setPositiveButton("导入", (dialog, which) -> {
            doHandlerImportNote();
        });
        alertDialog.setNegativeButton("取消", (dialog, which) -> {
        });
        alertDialog.show();
    }

    /**
     * Builds the import request from the sale id, the start time as text in format's pattern, the
     * daily count, and each round converted to a total minute offset.
     */
    public void doHandlerImportNote() {
        if (saleInfo == null) {
            return;
        }
        ImportSaleContentDTO dto = new ImportSaleContentDTO();
        dto.setSaleId(saleInfo.getId());
        dto.setStartTimeStr(format.format(startReviewTime));
        dto.setEveryDayReviewNum(everyDayReviewNum);

        // Each round's year, month and minute offsets are applied to the current time, not to
        // startReviewTime, and the difference is taken in minutes, so month and year lengths
        // follow today's calendar. Example: 1 month plus 30 minutes, starting in a 30-day month,
        // gives 30 × 1440 + 30 = 43230. A mode without rounds sends an empty array.
        List<ReviewRounds.RoundsItem> rounds = currentReviewRounds.getRounds();
        if (rounds != null && rounds.size() > 0) {
            Integer[] roundsNum = new Integer[rounds.size()];
            for (int i = 0; i < rounds.size(); i++) {
                ReviewRounds.RoundsItem roundsItem = rounds.get(i);
                Calendar calendar = Calendar.getInstance();
                long startTime = calendar.getTimeInMillis();
                calendar.add(Calendar.YEAR, roundsItem.getYear());
                calendar.add(Calendar.MONTH, roundsItem.getMonth());
                calendar.add(Calendar.MINUTE, roundsItem.getTime());
                long endTime = calendar.getTimeInMillis();
                roundsNum[i] = (int) ((endTime - startTime) / 1000 / 60);//转换为分钟
            }
            dto.setRounds(roundsNum);
        } else {
            dto.setRounds(new Integer[0]);
        }

        storeNoteListPresenter.importContent(dto);
    }

    /**
     * For a priced, unbought listing only the first ten notes (positions 0 to 9) open freely.
     * Tapping a later note offers the purchase flow through handlerImportNote instead of opening
     * the details screen.
     */
    @Override
    public void onItemClick(int position, SaleContent saleContent) {
        // 商品信息返回前不知道是否付费
        if (saleInfo == null) {
            return;
        }
        if (BigDecimal.ZERO.compareTo(saleInfo.getPrice()) != 0 && position >= 10 && saleInfo.getBuyId() == null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("付费提醒");
            alertDialog.setMessage("本笔记为付费笔记，请购买后查看");
            alertDialog.setPositiveButton("去购买", (dialog, which) -> {
                handlerImportNote();
            });
            alertDialog.setNegativeButton("取消", null);
            alertDialog.show();
            return;
        }
        Intent intent = new Intent(this, StoreContentDetailsActivity.class);
        intent.putExtra(StoreContentDetailsActivity.CONTENT_ID, saleContent.getId());
        startActivity(intent);
    }

    /**
     * Tapping a chip highlights it, makes it the current mode and saves its id, so
     * initRoundsCategory restores it next time.
     */
    @Override
    public void OnItemClick(ReviewRounds reviewRounds) {
        roundsCategoryRecyclerAdapter.setSelectedRoundsCategoryId(reviewRounds.getId());
        currentReviewRounds = reviewRounds;
        reviewModelTextView.setText(currentReviewRounds.getTitle());
        SharedPreferencesUtil.getInstance().setSelectedRoundsCategory(this, reviewRounds.getId());
        calculateFinishTime();
    }

    private void gotoEditRoundsActivity() {
        Intent intent = new Intent(this, EditRoundsActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * A resultCode of 1 reloads the rounds list and the selection, whatever the requestCode was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == 1) {
            initRoundsCategory();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the number picker's final value and refreshes the label and the finish estimate.
     */
    @Override
    public void onNumberPicked(int position, Number value) {
        everyDayReviewNum = value.intValue();
        everyDayReviewNumTextView.setText(everyDayReviewNum + " 篇");
        calculateFinishTime();
    }
}
