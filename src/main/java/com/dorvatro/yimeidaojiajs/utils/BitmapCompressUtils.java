/*
 * Shrinks a photo file: it reads only the image bounds, picks a power-of-two sample size so the
 * longer side fits within MAX_SIDE, decodes at that size and writes a JPEG to the destination
 * path. If decoding or writing fails, the source path is returned instead of dst.
 */
package com.dorvatro.yimeidaojiajs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCompressUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * 压缩图片：按比例缩小大图后以JPEG写入dst，返回写入的路径（无法解码时返回原图路径）
     */
    public static String compressImage(String src, String dst, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        int sampleSize = 1;
        // Doubles the sample until the longer side divided by it fits. For 4000x3000 the loop
        // tries 4000, then 2000, then 1000, and stops at a sample of 4, so the image decodes at
        // about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        if (bitmap == null) {
            return src;
        }
        File out = new File(dst);
        if (out.getParentFile() != null && !out.getParentFile().exists()) {
            out.getParentFile().mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return src;
        } finally {
            // Recycled in finally so the pixel memory is released after both successful and failed
            // writes.
            bitmap.recycle();
        }
        return dst;
    }

    /**
     * 压缩图片地址：原图所在目录 + name
     */
    public static String getCompressAddress(String file, String name) {
        // Keeps everything up to and including the last slash: "/a/b/c.jpg" with "x.jpg" gives
        // "/a/b/x.jpg". With no slash the index is -1, so the result is just name.
        return file.substring(0, file.lastIndexOf("/") + 1) + name;
    }
}
