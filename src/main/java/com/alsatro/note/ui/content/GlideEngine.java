/*
 * Adapts Glide to the photo library's ImageEngine interface so the picker loads photos through
 * Glide; a single instance is created on the first getInstance call.
 */
package com.alsatro.note.ui.content;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Glide 图片加载引擎，交给相册使用
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(uri).into(imageView);
    }
}
