/*
 * Feeds an ExpandableListView with a two-level download list. Each group is a category from the
 * list given to the constructor, and its children are that category's download entries. Group and
 * child rows are inflated fresh on every call instead of reusing convertView, and list positions
 * serve as IDs. Tapping a child's click area sends a user with no stored user name to the login
 * screen. Otherwise the entry's URL is URL-decoded as UTF-8 and handed to whichever app handles
 * ACTION_VIEW for it; any exception in that step is logged, not thrown.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misabex.blindLibrary.NewFunction.request.DownloadCenterList;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;

import java.net.URLDecoder;
import java.util.List;

public class DownloadCenterAdapter extends BaseExpandableListAdapter {
    /**
     * The constructor keeps this reference, and counts and items are read from it on every call.
     */
    private List<DownloadCenterList.ItemsBean> downloadCenterItemList;
    private LayoutInflater inflater;
    private Context mContext;

    /**
     * Appended to each child's spoken description.
     */
    private static final String TO_CLICK_DESC = "点按两次可下载";
    /**
     * Appended to each group's spoken description.
     */
    private static final String TYPE_DESC = "分类";

    public DownloadCenterAdapter(List<DownloadCenterList.ItemsBean> downloadCenterList, Context context) {
        this.downloadCenterItemList = downloadCenterList;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return downloadCenterItemList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return downloadCenterItemList.get(groupPosition).getItems().size();
    }

    @Override
    public DownloadCenterList.ItemsBean getGroup(int groupPosition) {
        return downloadCenterItemList.get(groupPosition);
    }

    @Override
    public DownloadCenterList.ItemsBean.DownloadInfoBean getChild(int groupPosition, int childPosition) {
        return downloadCenterItemList.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as IDs, so they follow the list's current order.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child IDs are unique only within a group; ExpandableListView combines them with the
        // group ID through getCombinedChildId.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated each time, with no parent passed to
        // inflate.
        convertView = inflater.inflate(R.layout.downloading_group, null);
        TextView txtGroupName = convertView.findViewById(R.id.tv_name);
        if (DeviceUtil.isTabletDevice(txtGroupName.getContext())) {
            // Tablets get 18sp group names; phones keep the layout size.
            txtGroupName.setTextSize(18);
        }
        final DownloadCenterList.ItemsBean itemData = getGroup(groupPosition);
        txtGroupName.setText(itemData.getName());
        txtGroupName.setContentDescription(itemData.getName() + TYPE_DESC);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.item_download_center, null);
        TextView txtDownloadName = convertView.findViewById(R.id.tv_title);
        RelativeLayout rlDownloadClick = convertView.findViewById(R.id.rl_download_click);
        final DownloadCenterList.ItemsBean.DownloadInfoBean itemData = getChild(groupPosition, childPosition);
        if (DeviceUtil.isTabletDevice(txtDownloadName.getContext())) {
            txtDownloadName.setTextSize(17);
        }
        txtDownloadName.setText(itemData.getName());
        // For example, a name "A" is read as "A点按两次可下载".
        txtDownloadName.setContentDescription(itemData.getName() + TO_CLICK_DESC);
        rlDownloadClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // 判断是否登录，如果没有登录，则弹出登录界面
                    if (UserLocalManager.getUserName(mContext) == null){
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        // The stored URL is decoded before parsing, so "%2F" becomes "/" and a "+"
                        // becomes a space.
                        Uri uri = Uri.parse(URLDecoder.decode(itemData.getUrl(), "UTF-8"));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // If no app can handle the URI, ActivityNotFoundException is thrown here
                        // and caught below.
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    // Failures are only logged with their message; the user sees no error.
                    Log.e("DownloadCenterAdapter", "catch exception .message is " + e.getMessage());
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
