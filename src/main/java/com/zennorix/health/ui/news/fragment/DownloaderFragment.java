/*
 * Shows one download list, chosen by the "BUNDLE_KEY_CATALOG" argument. The value "已完成" gets
 * finished tasks, where a tap plays the file. Any other value gets in-progress tasks, where a tap
 * pauses or resumes. Both lists load their tasks from the DownloadManager singleton, and a
 * long-press offers removing a task alone or removing it together with its local file. When the
 * in-progress list is set up, each task not yet FINISHED is passed to the manager with its own
 * TaskDownloadCallback. That callback writes state and progress into the shared DownloadTask and
 * refreshes the adapter on the UI thread.
 */
package com.zennorix.health.ui.news.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledex.toutiao.R;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.widget.download.DownloadCallback;
import com.zennorix.health.widget.download.DownloadManager;
import com.zennorix.health.widget.download.DownloadState;
import com.zennorix.health.widget.download.DownloadTask;
import com.zennorix.health.widget.download.DownloadTaskAdapter;
import com.zennorix.health.widget.video.VideoPlayerView;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

public class DownloaderFragment extends BaseFragment {
  /**
   * Only one of these two adapters is created, chosen by catalog in initViews; the other one stays
   * null.
   */
  DownloadTaskAdapter downloadingAdapter;
  DownloadTaskAdapter finishedAdapter;
  @BindView(R.id.listview) ListView listview;
  private Activity activity;
  private String catalog;

  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    this.inflater = inflater;
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.download_list, container, false);
    // Binding must come before initViews, which sets the adapter on listview, and activity is
    // captured first because both adapters are built with it.
    ButterKnife.bind(this, view);
    activity = getActivity();
    initViews(view);
    // initData runs after initViews because it fills the adapter that initViews created; in the
    // other order the adapter would still be null.
    initData();
    return view;
  }

  @Override public void initViews(View view) {
    Bundle args = getArguments();
    if (args != null) {
      catalog = args.getString("BUNDLE_KEY_CATALOG");
    }
    // Every catalog value other than "已完成" selects the in-progress layout and adapter.
    if (StringUtils.equals("已完成", catalog)) {
      finishedAdapter = new DownloadTaskAdapter(activity, R.layout.downloaded_list_item, catalog);
      listview.setAdapter(finishedAdapter);
    } else {
      downloadingAdapter = new DownloadTaskAdapter(activity, R.layout.download_list_item, catalog);
      listview.setAdapter(downloadingAdapter);
    }
  }

  @Override public void initData() {
    if (StringUtils.equals("已完成", catalog)) {
      List<DownloadTask> tasks = DownloadManager.getInstance(getActivity()).getFinishedTasks();
      // When the manager returns no tasks, clearAt(0) runs on the adapter before setTasks receives
      // the empty list.
      if (CollectionUtils.isEmpty(tasks)) {
        finishedAdapter.clearAt(0);
      }
      finishedAdapter.setTasks(tasks);
      // Listeners are attached only after setTasks, because the in-progress variant walks the
      // adapter's task list right away to start downloads.
      setFinishedListeners();
    } else {
      List<DownloadTask> tasks = DownloadManager.getInstance(getActivity()).getDownloadingTasks();
      if (CollectionUtils.isEmpty(tasks)) {
        downloadingAdapter.clearAt(0);
      }
      downloadingAdapter.setTasks(tasks);
      setDownloadingListeners();
    }
  }

  private void setFinishedListeners() {
    /** 点击播放 **/
    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final DownloadTask task = finishedAdapter.getTask(position);
        if (null != task) {
          playVideo(task);
        }
      }
    });

    // Index 0 of the dialog removes only the task record; index 1 also deletes the downloaded
    // file.
    listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        final DownloadTask task = finishedAdapter.getTask(position);
        if (null != task) {
          new AlertDialog.Builder(activity).setItems(new String[] {
              activity.getString(R.string.download_delete_task),
              activity.getString(R.string.download_delete_task_file)
          }, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              if (which == 0) {
                AppContext.showToast(R.string.download_deleted_task_ok);
                DownloadManager.getInstance(activity).removeTask(task);
                // A size of 1 here marks removal of the last remaining row, which gets clearAt(0)
                // before updateItem(task).
                if (finishedAdapter.getTasks().size() == 1) {
                  finishedAdapter.clearAt(0);
                }
                finishedAdapter.updateItem(task);
              } else if (which == 1) {
                AppContext.showToast(R.string.download_deleted_task_file_ok);
                DownloadManager.getInstance(activity).removeTask(task);
                // The task record is removed before its file is deleted, and both calls go through
                // the same manager instance.
                DownloadManager.getInstance(activity).deleteTaskFile(task);
                if (finishedAdapter.getTasks().size() == 1) {
                  finishedAdapter.clearAt(0);
                }
                finishedAdapter.updateItem(task);
              }
            }
          }).create().show();
        }
        // Returning true consumes the long-press, so the tap listener does not fire as well.
        return true;
      }
    });
  }

  private void setDownloadingListeners() {
    /** 点击开始或者暂停 **/
    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final DownloadTask task = downloadingAdapter.getTask(position);
        if (null != task) {
          // PAUSE and FAILED both resume, so a tap retries a failed download. DOWNLOADING pauses,
          // and FINISHED plays, which covers a task that completed while this list was open.
          // INITIALIZE and any other state ignore taps.
          switch (task.getDownloadState()) {
            case PAUSE:
              DownloadManager.getInstance(activity).resume(task);
              break;
            case FAILED:
              DownloadManager.getInstance(activity).resume(task);
              break;
            case DOWNLOADING:
              DownloadManager.getInstance(activity).pause(task);
              break;
            case FINISHED:
              playVideo(task);
              break;
            default:
              break;
          }
        }
      }
    });

    listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        final DownloadTask task = downloadingAdapter.getTask(position);
        if (null != task) {
          String[] items = {
              activity.getString(R.string.download_delete_task),
              activity.getString(R.string.download_delete_task_file)
          };

          new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              if (which == 0) {
                //仅删除任务
                AppContext.showToast(R.string.download_deleted_task_ok);
                DownloadManager.getInstance(activity).removeTask(task);
                // The last-row handling is the same as in the finished list.
                if (downloadingAdapter.getTasks().size() == 1) {
                  downloadingAdapter.clearAt(0);
                }
                downloadingAdapter.updateItem(task);
              } else if (which == 1) {
                //删除任务并删除本地文件
                AppContext.showToast(R.string.download_deleted_task_file_ok);
                DownloadManager.getInstance(activity).removeTask(task);
                DownloadManager.getInstance(activity).deleteTaskFile(task);
                if (downloadingAdapter.getTasks().size() == 1) {
                  downloadingAdapter.clearAt(0);
                }
                downloadingAdapter.updateItem(task);
              }
            }
          }).create().show();
        }
        return true;
      }
    });

    // Each time this list is set up, every unfinished task, paused and failed ones included, is
    // passed to download() with a fresh callback.
    for (final DownloadTask task : downloadingAdapter.getTasks()) {
      if ((task.getDownloadState().equals(DownloadState.FINISHED))) {//已存在的下载，完成后不再开启新任务
        continue;
      }
      startDownload(task);
    }
  }

  /** 开始或者恢复下载 **/
  public void startDownload(final DownloadTask task) {
    // A new TaskDownloadCallback is bound to this exact task object, so progress from the manager
    // lands on the same instance the adapter displays.
    DownloadManager.getInstance(activity).download(task, new TaskDownloadCallback(task));
  }

  /** 播放视频 **/
  public void playVideo(DownloadTask task) {
    // Directory and name are joined with '/'; for example, a path of "dir" and a name of
    // "clip.mp4" give "dir/clip.mp4". The task title is handed to the player as its extra
    // argument.
    String mediaFilePath = task.getFilePath() + '/' + task.getFileName();
    if (StringUtils.isFileMissing(mediaFilePath)) {
      AppContext.showToast(R.string.download_file_not_exist);
    } else {
      VideoPlayerView.startPlayer(activity, VideoPlayerView.class, mediaFilePath,
          new Object[] { task.getTitle() });
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  /** 每一个下载任务单独维护一个进度更新回调 **/
  class TaskDownloadCallback implements DownloadCallback {
    /**
     * The callback mutates this task directly, and because the adapter reads the same object,
     * notifyDataSetChanged is enough to redraw its row.
     */
    private DownloadTask task;

    public TaskDownloadCallback(DownloadTask t) {
      this.task = t;
    }

    @Override public void onFinished(String filePath) {
      // Finishing forces size and percent to their full values, so the row shows as complete even
      // if the last progress report stopped short. The filePath argument is not used.
      task.setDownloadState(DownloadState.FINISHED);
      task.setFinishedSize(task.getTotalSize());
      task.setPercent(100);
      // Adapter calls are posted through runOnUiThread so they run on the UI thread whichever
      // thread the manager calls back on. A broadcast with the cache-refresh action then signals
      // that the cached video count changed.
      activity.runOnUiThread(new Runnable() {
        @Override public void run() {
          downloadingAdapter.notifyDataSetChanged();
          downloadingAdapter.updateItem(task);
          // 发送广播，缓存数量改变
          activity.sendBroadcast(new Intent("com.zennorix.health.action.VIDEO.CACHE.REFRESH"));
        }
      });
    }

    @Override public void onInitialized() {
      this.task.setDownloadState(DownloadState.INITIALIZE);
      activity.runOnUiThread(new Runnable() {
        @Override public void run() {
          downloadingAdapter.notifyDataSetChanged();
        }
      });
    }

    @Override public void onPaused() {
      this.task.setDownloadState(DownloadState.PAUSE);
      activity.runOnUiThread(new Runnable() {
        @Override public void run() {
          downloadingAdapter.notifyDataSetChanged();
        }
      });
    }

    @Override public void onStopped() {
      // A stop is shown as PAUSE, so tapping that row calls resume like any paused task.
      this.task.setDownloadState(DownloadState.PAUSE);
      activity.runOnUiThread(new Runnable() {
        @Override public void run() {
          downloadingAdapter.notifyDataSetChanged();
        }
      });
    }

    @Override public void onFailed() {
      this.task.setDownloadState(DownloadState.FAILED);
      activity.runOnUiThread(new Runnable() {
        @Override public void run() {
          downloadingAdapter.notifyDataSetChanged();
        }
      });
    }

    @Override public void onProgress(int finished, int total, int rate) {
      this.task.setDownloadState(DownloadState.DOWNLOADING);
      this.task.setFinishedSize(finished);
      this.task.setTotalSize(total);
      // The cast to long before multiplying keeps finished * 100 from overflowing int once
      // finished exceeds 21,474,836. For example, finished 1,500,000 of total 3,000,000 gives 50.
      // A total of 0 throws ArithmeticException.
      this.task.setPercent((int) ((long) finished * 100 / total));
      this.task.setSpeed(rate);
      activity.runOnUiThread(new Runnable() {
        @Override public void run() {
          downloadingAdapter.notifyDataSetChanged();
        }
      });
    }
  }
}
