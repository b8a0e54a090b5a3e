/*
 * Base row holder: createItemView inflates the layout from getItemLayoutId without attaching it to
 * the parent and keeps that view and the parent's context. findById and getContext return what was
 * stored, so they depend on createItemView having run first. onClick does nothing until a subclass
 * overrides it.
 */
package com.misabex.blindLibrary.view.adapter.hold;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * IViewHolder 的基础实现：按 getItemLayoutId 创建行视图，并提供 findById 与 getContext 给子类。
 */
public abstract class ViewHolderImpl<T> implements IViewHolder<T> {

    private View view;
    private Context context;

    protected abstract int getItemLayoutId();

    @Override
    public View createItemView(@NonNull ViewGroup parent) {
        view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        context = parent.getContext();
        return view;
    }

    @Override
    public void onClick() {
    }

    protected View findById(int id) {
        return view.findViewById(id);
    }

    protected Context getContext() {
        return context;
    }
}
