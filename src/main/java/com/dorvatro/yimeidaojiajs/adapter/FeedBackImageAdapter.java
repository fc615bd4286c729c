/*
 * Drives an image picker grid from a list of strings. Only the literal entry "add" becomes the add
 * tile, with its delete mark hidden. Every other entry is loaded as an image with a visible delete
 * mark, and taps on that mark go to the adapter's item-child click listener.
 */
package com.dorvatro.yimeidaojiajs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.utils.ImageManager;

import java.util.List;

/**
 * Image grid tiles: the entry "add" is the add tile, any other entry is an image path or URL with a
 * delete mark.
 */
public class FeedBackImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Kept from the constructor, because both Glide and the image loader need it each time a row
     * binds.
     */
    Context context;

    public FeedBackImageAdapter(List<String> data, Context context) {
        super(R.layout.item_feedback_image, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.image);
        View deleteImg = helper.getView(R.id.delete_img);
        // equals is called on the item, so a null entry throws here; the list must hold no nulls.
        if (item.equals("add")) {
            // Clearing cancels any load still pending on this recycled view, so that load cannot
            // later replace the add icon.
            Glide.with(context).clear(image);
            image.setImageResource(R.mipmap.icon_add_img);
            deleteImg.setVisibility(View.GONE);
        } else {
            ImageManager.getInstance().loadImage(context, item, image);
            deleteImg.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.delete_img);
        }
    }
}
