/*
 * Starts or pauses every chapter the database lists as downloading, walking each resource's
 * chapter list and handing each bean to DownLoadManager. Constant.isDownload records which action
 * ran last.
 */
package com.misabex.blindLibrary.download;

import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.misabex.blindLibrary.db.entity.DownLoadResource;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;

import java.util.List;

/**
 * 类的功能描述：下载数据开始
 */

public class DownloadTools
{

    public static void startDownloadDataFromDB()
    {
        // The start action is unconditional: it sets the flag even when the list is empty, and it
        // resubmits every listed chapter on each call.
        Constant.isDownload = true;
        List<DownLoadResource> dataList = DownloadDBTools.getDownloadingData();
        for (int i = 0; i < dataList.size(); i++)
        {
            List<DownLoadChapter> mList = dataList.get(i).getDownLoadChapters();
            for (int j = 0; j < mList.size(); j++)
            {
                DownLoadChapter bean = mList.get(j);
                DownLoadManager.getInstance().download(bean);
            }
        }
    }

    /**
     * 从数据库中暂停下载
     */
    public static void pauseDownloadDataFromDB()
    {
        // Pausing runs only while the flag is set, so a second pause without a start in between
        // does nothing.
        if (Constant.isDownload)
        {
            Constant.isDownload = false;
            List<DownLoadResource> dataList = DownloadDBTools.getDownloadingData();
            for (int i = 0; i < dataList.size(); i++)
            {
                List<DownLoadChapter> mList = dataList.get(i).getDownLoadChapters();
                for (int j = 0; j < mList.size(); j++)
                {
                    DownLoadChapter bean = mList.get(j);
                    DownLoadManager.getInstance().pause(bean);
                }
            }
        }
    }

}
