/*
 * Non-cancelable dialog that shows a remote image fitted to the screen, with a close button above
 * its end corner. onCreate inflates the layout and starts a Glide download whose callback computes
 * the display size and only then builds the image and close views, so both views appear after the
 * image has loaded. Tapping either view dismisses the dialog and then runs the listener set
 * through setAdClick or setAdCancelClick.
 */
package com.alsatro.note.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alsatro.note.R;

public class AdDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private final String mUrl;
    /**
     * Intrinsic size of the loaded drawable and the size chosen to show it, all written in the
     * Glide callback.
     */
    private int picWidth;
    private int picHeight;
    private float finalHeight;
    private float finalWidth;

    private final int padding = 50;
    private View.OnClickListener adClick;
    private View.OnClickListener adCancelClick;
    /**
     * Id given to the image so onClick and the close button's ALIGN_END rule can find it.
     */
    public static final int AD_DIALOG_ID = 222;

    public AdDialog(Context context, String mUrl) {
        super(context, R.style.LocationDialogStyle);
        this.context = context;
        this.mUrl = mUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ad);
        calculateHeightAndWidth();
        initLayoutParams();
        // Back presses and outside taps do not close the dialog; the image and close button do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setAdClick(View.OnClickListener adClick) {
        this.adClick = adClick;
    }

    public void setAdCancelClick(View.OnClickListener adCancelClick) {
        this.adCancelClick = adCancelClick;
    }

    private void calculateHeightAndWidth() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        final int screenWidth = dm.widthPixels;
        final int screenHeight = dm.heightPixels;
        // The image is fetched twice: here only to read its size, then again into the view in
        // initAdView.
        Glide.with(context)
                .load(mUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        picWidth = resource.getIntrinsicWidth();
                        picHeight = resource.getIntrinsicHeight();
                        // Taller images take the screen height minus 100 px and keep their aspect,
                        // e.g. a 400x800 picture on a 1080x1920 screen gives height 1820 and width
                        // 400*100/800 = 50, times 1820/100 = 910; the integer division truncates
                        // the ratio to whole percent.
                        if (picHeight > picWidth) {
                            finalHeight = screenHeight - 100;
                            finalWidth = picWidth * 100 / picHeight * finalHeight / 100;
                        } else {
                            finalWidth = screenWidth - 100;
                            finalHeight = picHeight * 100 / picWidth * finalWidth / 100;
                        }
                        // When the fitted size still exceeds the screen in either dimension, the
                        // picture's intrinsic size is used instead.
                        if ((int) finalWidth > screenWidth || (int) finalHeight > screenHeight) {
                            finalWidth = picWidth;
                            finalHeight = picHeight;
                        }
                        initAdView(finalWidth, finalHeight);
                    }
                });
    }

    private void initAdView(float finalWidth, float finalHeight) {
        RelativeLayout rlAd = findViewById(R.id.rl_ad);
        // 添加广告图片
        ImageView adView = new ImageView(context);
        adView.setScaleType(ImageView.ScaleType.FIT_XY);
        adView.setId(AD_DIALOG_ID);
        adView.setOnClickListener(this);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams((int) finalWidth, (int) finalHeight);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adParams.setMargins(0, dp2Px(padding), 0, 0);
        rlAd.addView(adView, adParams);
        // 加载网络图片
        Glide.with(context)
                .load(mUrl)
                .into(adView);
        // 添加关闭按钮
        ImageView ivClose = new ImageView(context);
        ivClose.setId(333);
        ivClose.setOnClickListener(this);
        ivClose.setImageResource(R.drawable.ic_icon_close);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(dp2Px(30), dp2Px(30));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // With ALIGN_PARENT_TOP, this puts the button in the top margin, its end edge lined up
        // with the image's end edge.
        closeParams.addRule(RelativeLayout.ALIGN_END, AD_DIALOG_ID);
        rlAd.addView(ivClose, closeParams);
    }

    private void initLayoutParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // Id 333 is the close button; in both branches dismiss runs before the listener.
        int viewId = view.getId();
        if (viewId == AD_DIALOG_ID) {
            dismiss();
            if (adClick != null) {
                adClick.onClick(view);
            }
        } else if (viewId == 333) {
            dismiss();
            if(adCancelClick != null){
                adCancelClick.onClick(view);
            }
        }
    }

    public int dp2Px(int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest before the cast truncates, e.g. 30 dp at density 2.75 gives
        // 82.5 + 0.5 = 83 px.
        return (int) (dp * scale + 0.5f);
    }

}
