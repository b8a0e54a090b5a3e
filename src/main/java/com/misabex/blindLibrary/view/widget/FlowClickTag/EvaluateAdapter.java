/*
 * Supplies one inflated tag view per Evaluate to a flow layout, and marks selected tags both
 * visually and in their spoken description. setItems copies the given list and notifies observers,
 * so a FlowTagView registered on this adapter rebuilds its children.
 */
package com.misabex.blindLibrary.view.widget.FlowClickTag;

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
 * FlowTagView 的可选中标签适配器；选中的标签显示为选中样式，读屏时读出"已选中"
 */
public class EvaluateAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<Evaluate> mList = new ArrayList<>();

    public EvaluateAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<Evaluate> list) {
        // The list is cleared and then copied, so later additions or removals in the caller's list
        // do not reach the adapter. A null argument throws in addAll.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 当前的标签列表，修改其中的选中状态后调用 notifyDataSetChanged 刷新
     */
    public List<Evaluate> getList() {
        return mList;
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
        // The position doubles as the id, so ids do not stay with an item across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // FlowTagView always passes null here, so each rebuild inflates a fresh view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag, parent, false);
        }
        Evaluate evaluate = mList.get(position);
        TextView tag = convertView.findViewById(R.id.tv_tag);
        tag.setText(evaluate.getName());
        // Selected state and description both come from isClicked. A selected tag named "A" is
        // read as "A，已选中", and an unselected one as just "A".
        tag.setSelected(evaluate.isClicked());
        tag.setContentDescription(evaluate.isClicked() ? evaluate.getName() + "，已选中" : evaluate.getName());
        return convertView;
    }
}
