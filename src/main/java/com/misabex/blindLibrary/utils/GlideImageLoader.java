package com.misabex.blindLibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

import java.util.Map;

/**
 * Banner image loader on Glide. Each image (a URL string or a resource id) is read out by its
 * title, taken from the map the banner's caller builds.
 */
public class GlideImageLoader extends ImageLoader {

    private final Map<Object, String> titles;

    public GlideImageLoader(Map<Object, String> titles) {
        this.titles = titles;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setContentDescription(titles.get(path));
        Glide.with(context).load(path).into(imageView);
    }
}
