/*
 * Supplies one inflated text tag per Evaluate, showing only its name, to a flow layout such as
 * FlowTagView. setItems copies the given list and notifies observers, which makes a registered
 * FlowTagView rebuild its tags.
 */
package com.misabex.blindLibrary.view.widget.FlowTag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misabex.blindLibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * FlowTagView 的热词标签适配器
 */
public class EvaluateAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<Evaluate> mList = new ArrayList<>();

    public EvaluateAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<Evaluate> list) {
        // The list is copied rather than kept, so later edits to the caller's list have no effect.
        // A null argument throws.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Evaluate getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A given view is reused; FlowTagView passes null, so a new one is inflated each time.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_tag)).setText(mList.get(position).getName());
        return convertView;
    }
}
