// Stand-in for EasyPhotos' album screen: hands on to the system picker (ACTION_GET_CONTENT) and returns the picked image as a file.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** Copies the picked image into the cache dir, keeping its extension, and returns it as "keyOfEasyPhotosResult". */
public class EasyPhotosActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Unlike EasyPhotos, whose album screen shows its own grid of images read from the
            // media store, this stub passes on to the system picker and returns one image at most.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                ArrayList<Photo> photos = new ArrayList<>();
                photos.add(new Photo(copy(data.getData()).getAbsolutePath()));
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    private File copy(Uri uri) throws IOException {
        String name = uri.getLastPathSegment();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        String extension = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1)
                : MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        // Each pick is copied into the cache dir under a new time-based name, so the returned path
        // names that copy, not the picked file itself.
        File file = new File(getCacheDir(), "album_" + System.currentTimeMillis() + "." + (extension != null ? extension : "jpg"));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
