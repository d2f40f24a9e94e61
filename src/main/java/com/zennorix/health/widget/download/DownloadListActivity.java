/*
 * Activity that only chooses the DOWNLOADER page for the inherited SimpleBackActivity to show.
 */
package com.zennorix.health.widget.download;

import com.zennorix.health.model.SimpleBackPage;
import com.zennorix.health.ui.SimpleBackActivity;

/**
 * 我的缓存：显示缓存管理页（已完成 / 下载中）
 */
public class DownloadListActivity extends SimpleBackActivity {

    @Override
    protected void initViews() {
        page = SimpleBackPage.DOWNLOADER;
    }
}
