/*
 * Loads a book cover from a URL into an ImageView with Glide and shows the default cover icon
 * while loading and whenever the load fails.
 */
package com.misabex.blindLibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.misabex.blindLibrary.R;

/**
 * 书籍封面加载：加载中和加载失败（含空地址）时显示默认封面
 */
public class GlideBookImageLoader {

    public static void loadBookImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_bookicon)
                .error(R.mipmap.default_bookicon);
        // into(imageView) replaces any earlier request on the same view, so a reused list row does
        // not keep showing a previous book's cover.
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
