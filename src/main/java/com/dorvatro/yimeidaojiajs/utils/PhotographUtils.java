/*
 * Camera and gallery file helpers. createImageFile and createImageUri prepare a place to save a
 * photo, either an app-private file or a MediaStore entry. getRealFilePath maps a returned Uri
 * back to a filesystem path where the scheme allows it.
 */
package com.dorvatro.yimeidaojiajs.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotographUtils {

    /**
     * 创建保存拍照图片的文件
     */
    public static File createImageFile(Context context) throws IOException {
        // Names are timestamps to the second, so two calls within the same second name the same
        // file, which is then returned as already existing.
        String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files directory is used instead.
        if (storageDir == null) {
            storageDir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // Failures to create the directory or the file become IOExceptions carrying the path, so
        // callers can handle them like other I/O errors.
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("无法创建目录 " + storageDir);
        }
        File image = new File(storageDir, imageName + ".jpg");
        if (!image.exists() && !image.createNewFile()) {
            throw new IOException("无法创建文件 " + image);
        }
        return image;
    }

    /**
     * 创建图片地址uri，用于保存拍照后的照片 Android 10以后使用这种方法
     */
    public static Uri createImageUri(Context context) {
        ContentValues values = new ContentValues();
        // The display name is the current time in milliseconds followed by ".jpg".
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The external images collection is used when storage is mounted; otherwise the entry goes
        // into the internal collection.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * 根据uri获取文件路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        // A Uri with no scheme or the file scheme gives its path directly, and content Uris are
        // looked up through the DATA column. Any other scheme, an empty cursor or a missing column
        // returns null.
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed after the read, inside the null check.
                cursor.close();
            }
        }
        return data;
    }
}
