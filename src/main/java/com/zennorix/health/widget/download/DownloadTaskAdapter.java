/*
 * List adapter for one tab of the cache screen. It keeps its own copy of the tasks given to
 * setTasks and draws each as a row with title, thumbnail, size, progress and a state text.
 * updateItem checks a changed task against DownloadManager and the tab's catalog, and drops rows
 * that no longer belong on this tab.
 */
package com.zennorix.health.widget.download;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.norvivel.core.utils.ImageUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存列表的一页："已完成"页只留已完成的任务，其他页（下载中）留未完成的任务
 */
public class DownloadTaskAdapter extends BaseAdapter {

    private Context context;
    private int layoutId;
    private String catalog;
    private List<DownloadTask> tasks = new ArrayList<DownloadTask>();

    public DownloadTaskAdapter(Context context, int layoutId, String catalog) {
        this.context = context;
        this.layoutId = layoutId;
        this.catalog = catalog;
    }

    public void setTasks(List<DownloadTask> list) {
        // Copies the list, so later changes by the caller do not alter the rows; null gives an
        // empty tab.
        tasks = list != null ? new ArrayList<DownloadTask>(list) : new ArrayList<DownloadTask>();
        notifyDataSetChanged();
    }

    public List<DownloadTask> getTasks() {
        // Returns the live list, so changes made through it show after the next
        // notifyDataSetChanged.
        return tasks;
    }

    public DownloadTask getTask(int position) {
        return position >= 0 && position < tasks.size() ? tasks.get(position) : null;
    }

    /** 去掉第 position 行（没有该行时不变） */
    public void clearAt(int position) {
        if (position >= 0 && position < tasks.size()) {
            tasks.remove(position);
        }
        // Notifies even when position is out of range and nothing was removed.
        notifyDataSetChanged();
    }

    /** 任务已删除、或不再属于本页（如下载完成）时去掉该行，否则刷新 */
    public void updateItem(DownloadTask task) {
        DownloadTask own = DownloadManager.getInstance(context).getTask(task.getFileName());
        // Example: on the downloading tab, a task whose state became FINISHED gives false != true,
        // so its row is removed; on the finished tab it stays. remove relies on equals, which
        // DownloadTask does not override, so only the same instance is removed.
        if (own == null || isFinishedPage() != (task.getDownloadState() == DownloadState.FINISHED)) {
            tasks.remove(task);
        }
        notifyDataSetChanged();
    }

    private boolean isFinishedPage() {
        return StringUtils.equals("已完成", catalog);
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return getTask(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled row; every field below is set again, so a
            // reused row shows no stale data.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        DownloadTask task = tasks.get(position);
        ((TextView) convertView.findViewById(R.id.tv_download_title)).setText(task.getTitle());
        ImageView thumb = (ImageView) convertView.findViewById(R.id.iv_download_thumb);
        if (StringUtils.isNotEmpty(task.getThumbnail())) {
            ImageUtils.display(thumb, task.getThumbnail());
        } else {
            // Clears the image so a recycled row does not keep another task's thumbnail.
            thumb.setImageDrawable(null);
        }
        TextView size = (TextView) convertView.findViewById(R.id.tv_download_size);
        // The size, progress and state views are optional, so layouts without them still bind.
        if (size != null) {
            size.setText(Formatter.formatFileSize(context, task.getTotalSize()));
        }
        ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.pb_download_progress);
        if (progress != null) {
            progress.setProgress(task.getPercent());
        }
        TextView state = (TextView) convertView.findViewById(R.id.tv_download_state);
        if (state != null) {
            state.setText(stateText(task));
        }
        return convertView;
    }

    private String stateText(DownloadTask task) {
        switch (task.getDownloadState()) {
            case DOWNLOADING:
                return task.getPercent() + "%  " + Formatter.formatFileSize(context, task.getSpeed()) + "/s";
            case PAUSE:
                return "已暂停，点击继续";
            case FAILED:
                return "下载失败，点击重试";
            case FINISHED:
                return "已完成";
            default:
                // INITIALIZE, the only state not listed, shows the waiting text.
                return "等待下载";
        }
    }
}
