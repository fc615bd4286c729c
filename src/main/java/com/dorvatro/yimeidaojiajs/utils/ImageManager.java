/*
 * A lazily created singleton that loads an image string into an ImageView with Glide. It first
 * passes the string through source, which turns it into a remote URL, a local File or a
 * server-relative address.
 */
package com.dorvatro.yimeidaojiajs.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;

import java.io.File;

public class ImageManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ImageManager instance;

    public static ImageManager getInstance() {
        if (instance == null) {
            synchronized (ImageManager.class) {
                if (instance == null) {
                    instance = new ImageManager();
                }
            }
        }
        return instance;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(source(url)).into(imageView);
    }

    public void loadImage(Context context, String url, ImageView imageView, int placeholderId, int errorId) {
        Glide.with(context)
                .load(source(url))
                .apply(new RequestOptions().placeholder(placeholderId).error(errorId))
                .into(imageView);
    }

    /**
     * http地址原样加载；本地文件按文件加载；其余以"/"开头的按服务器路径补全地址
     */
    private Object source(String url) {
        // The "http" prefix also covers https addresses.
        if (url == null || url.startsWith("http")) {
            return url;
        }
        // The file check runs before the "/" check because absolute local paths also start with
        // "/". A path that exists on disk loads from the file, while a missing one such as
        // "/upload/a.png" becomes UrlAddress.URL + "/upload/a.png".
        File file = new File(url);
        if (file.exists()) {
            return file;
        }
        if (url.startsWith("/")) {
            return UrlAddress.URL + url;
        }
        return url;
    }
}
