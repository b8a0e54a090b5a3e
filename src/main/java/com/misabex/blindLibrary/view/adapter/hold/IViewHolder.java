/*
 * Contract for a list row holder: create its view, look up child views, attach listeners, then
 * bind one data item at a position.
 */
package com.misabex.blindLibrary.view.adapter.hold;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface IViewHolder<T> {

    //创建Item的视图
    View createItemView(@NonNull ViewGroup parent);

    //初始化View的引用
    void initView();

    //设置监听
    void onClick();

    //回调和绑定数据
    void onBind(RecyclerView.ViewHolder holder,T data, int pos);
}
