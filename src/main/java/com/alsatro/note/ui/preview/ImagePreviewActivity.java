package com.alsatro.note.ui.preview;

import com.bumptech.glide.Glide;
import com.alsatro.note.R;
import com.alsatro.note.ui.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

public class ImagePreviewActivity extends BaseActivity {

    public static final String URL = "url";

    private PhotoView mPhotoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initViews() {
        mPhotoView = findViewById(R.id.photo_view);

        String url = getIntent().getStringExtra(URL);
        if (url == null || "".equals(url)) {
            finish();
        }

        Glide.with(this).load(url).into(mPhotoView);
    }

}
