// Stand-in for EasyPhotos' com.huantansheng.easyphotos.EasyPhotos: opens the album (the system image picker) for a result.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class EasyPhotos {

    /** The system picker needs nothing loaded ahead. */
    public static void preLoad(Context context) {
    }

    /** The flags and the engine have no part in the system picker. */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean isUseWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static class AlbumBuilder {

        private final Activity activity;

        AlbumBuilder(Activity activity) {
            this.activity = activity;
        }

        public AlbumBuilder setPuzzleMenu(boolean show) {
            return this;
        }

        public AlbumBuilder setCleanMenu(boolean show) {
            return this;
        }

        /** The result intent carries "keyOfEasyPhotosResult": ArrayList of Photo. */
        public void start(int requestCode) {
            activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class), requestCode);
        }
    }
}
