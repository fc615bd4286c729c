package com.dorvatro.yimeidaojiajs.adapter;

import android.content.Context;

import java.util.List;

/**
 * Album tiles: server URLs or local paths, plus the "add" tile, drawn as in FeedBackImageAdapter.
 */
public class MyAlbumImageAdapter extends FeedBackImageAdapter {

    public MyAlbumImageAdapter(List<String> data, Context context) {
        super(data, context);
    }
}
