/*
 * Shows a bottom sheet where the user picks a start time and a review-rounds option for one
 * content item, then returns both through OnResetReviewPlanListener. The constructor inflates the
 * layout, shows the content name, sets the start time to now and selects the first stored rounds
 * option. onClick sends the three buttons to a date-time wheel, an option picker or submit. Both
 * pickers write into startReviewTime and currentReviewRounds and update their labels. Submit reads
 * those two fields and then dismisses the sheet.
 */
package com.alsatro.note.ui.third;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.DatimePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewRounds;
import com.alsatro.note.utils.SharedPreferencesUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ResetReviewPlanBottomDialog implements View.OnClickListener {

    private Activity context;

    private BottomSheetDialog dialog;

    private OnResetReviewPlanListener onResetReviewPlanListener;

    private List<ReviewRounds> reviewRoundsList;

    /**
     * Stays null when no rounds are stored, and in that case submit passes null to the listener.
     */
    private ReviewRounds currentReviewRounds;

    /**
     * One pattern serves both for showing the start time and for parsing picker output; it stops
     * at minutes, so seconds never survive.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private Date startReviewTime;

    private TextView reviewModelTextView;
    private TextView startReviewTimeTextView;

    public ResetReviewPlanBottomDialog(Activity context, String contentName, OnResetReviewPlanListener onResetReviewPlanListener) {
        this.context = context;
        this.onResetReviewPlanListener = onResetReviewPlanListener;
        this.dialog = new BottomSheetDialog(context, R.style.BottomDialog);
        View inputView = LayoutInflater.from(context).inflate(R.layout.dialog_reset_review_plan, null);
        reviewModelTextView = inputView.findViewById(R.id.tv_review_model);
        TextView contentNameTextView = inputView.findViewById(R.id.tv_content_name);
        contentNameTextView.setText(contentName);
        inputView.findViewById(R.id.tv_start_time_btn).setOnClickListener(this);
        inputView.findViewById(R.id.tv_review_model_btn).setOnClickListener(this);
        inputView.findViewById(R.id.btn_reset_review_submit).setOnClickListener(this);
        // Defaults to the current moment, so submitting without opening the time picker still
        // supplies a start time.
        startReviewTime = new Date();
        startReviewTimeTextView = inputView.findViewById(R.id.tv_start_time);
        startReviewTimeTextView.setText(format.format(startReviewTime));
        dialog.setContentView(inputView);
        initRoundsCategory();
    }

    private void initRoundsCategory() {
        this.reviewRoundsList = SharedPreferencesUtil.getInstance().getRounds(context);
        if(reviewRoundsList == null || reviewRoundsList.isEmpty()){
            return;
        }
        currentReviewRounds = reviewRoundsList.get(0);
        reviewModelTextView.setText(currentReviewRounds.getTitle());
    }

    public void show(){
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_reset_review_submit) {
            onSubmit();
        } else if (id == R.id.tv_start_time_btn) {
            showStartReviewTimeDialog();
        } else if (id == R.id.tv_review_model_btn) {
            showReviewModelDialog();
        }
    }

    private void onSubmit() {
        // The fields are sent as they stand, so any choice the user never touched submits the
        // default set at construction.
        onResetReviewPlanListener.onSubmit(this.startReviewTime, this.currentReviewRounds);
        dismiss();
    }

    private void showStartReviewTimeDialog() {
        DatimePicker picker = new DatimePicker(context);
        DatimeWheelLayout wheelLayout = picker.getWheelLayout();
        picker.setOnDatimePickedListener((year, month, day, hour, minute, second) -> {
            // Parts are joined without zero padding, e.g. month 3, day 5, hour 9, minute 7 give
            // "-3-5 9:7" after the year; numeric parsing does not need the padded width, and the
            // picked second is dropped.
            String dateStr = year + "-" + month + "-" + day + " " + hour + ":" + minute;
            try {
                startReviewTime = format.parse(dateStr);
                startReviewTimeTextView.setText(format.format(startReviewTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });
        wheelLayout.setDateMode(0);
        wheelLayout.setTimeMode(0);
        wheelLayout.setDateLabel("年", "月", "日");
        wheelLayout.setTimeLabel("时", "分", "秒");
        wheelLayout.setRange(DatimeEntity.now(), DatimeEntity.yearOnFuture(10));
        // These bounds run from twenty years before today to twenty years after, and each keeps
        // the current time of day taken from now().
        DatimeEntity startEntity = DatimeEntity.now();
        startEntity.setDate(DateEntity.yearOnFuture(-20));
        DatimeEntity endEntity = DatimeEntity.now();
        endEntity.setDate(DateEntity.yearOnFuture(20));
        wheelLayout.setRange(startEntity, endEntity);
        // Preselects this time yesterday.
        wheelLayout.setDefaultValue(DatimeEntity.dayOnFuture(-1));
        picker.show();
    }

    private void showReviewModelDialog() {
        OptionPicker picker = new OptionPicker(context);
        // The picker gets the list loaded at construction, which may be null or empty when no
        // rounds are stored.
        picker.setData(reviewRoundsList);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                // The cast assumes the picker returns the same ReviewRounds objects that were
                // passed to setData.
                currentReviewRounds = (ReviewRounds) item;
                reviewModelTextView.setText(currentReviewRounds.getTitle());
            }
        });
        picker.setTitle("复习模式");
        picker.show();
    }

    public interface OnResetReviewPlanListener {
        void onSubmit(Date startTime, ReviewRounds reviewRounds);
    }

}
