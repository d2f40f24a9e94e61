/*
 * Loads a paged list from either the cache or the network and adds each page to the shared
 * adapter. loadData picks the source. Network text goes through loadCallback to a ParseTask that
 * parses it off the main thread, saves OK pages to the cache and then shows them, falling back to
 * the cache when parsing fails. LoadCacheTask reads a cached page in the background and also ends
 * in showPage. One parse task and one cache task are tracked, and starting a new one cancels the
 * previous one.
 */
package com.zennorix.health.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AdapterView;

import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.widget.EmptyLayout;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * 列表可分页
 */
@SuppressLint("NewApi")
public abstract class BasePageFragment<T extends Entity> extends BaseListFragment<T> implements
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {


    /**
     * Held so that a newer response can cancel a parse that is still running.
     */
    private BasePageFragment<T>.ParseTask parseTask;
    private AsyncTask<String, Void, Page<T>> cacheLoadTask;

    protected ApiCallback loadCallback = new ApiCallback() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String t) {
            onDataReceived(t);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String error, Throwable throwable) {
            super.onFailure(statusCode, headers, error, throwable);
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            executeOnLoadFinish();
        }
    };

    @Override
    protected void loadData(boolean onReset) {
        String cacheKey = getCacheKey();
        // skipCache forces the network path. For example, online with page 2 loaded, or a reset,
        // goes to the network.
        if (!skipCache() && shouldReadCache(cacheKey, onReset)) {
            if (isAdded()) {
                loadFromCache(cacheKey);
            }
        } else {
            sendRequestData();
        }
    }

    private boolean shouldReadCache(String cacheKey, boolean onReset) {
        // && binds tighter than ||, so being offline alone picks the cache, while online it takes
        // a cached entry for a non-reset load of page 1.
        return !NetworkUtils.hasInternet() || mCacheManager.get(cacheKey) != null && !onReset && mCurrentPage == 1;
    }

    protected void onDataReceived(Object t) {
        if (mCurrentPage == 1 && needAutoRefresh()) {
            AppContext.putLastRefreshTime(getCacheKey(),
                    StringUtils.getCurrentTime());
        }
        if (isAdded()) {
            if (mState == STATE_REFRESH) {
                onRefreshNetworkSuccess();
            }
            parseData(t);
        }
    }

    private void parseData(Object t) {
        cancelParseTask();
        parseTask = new ParseTask(t);
        parseTask.execute();
    }

    private void cancelParseTask() {
        if (parseTask != null) {
            parseTask.cancel(true);
            parseTask = null;
        }
    }

    private void loadFromCache(String cacheKey) {
        cancelCacheTask();
        cacheLoadTask = new LoadCacheTask(getActivity())
                .execute(cacheKey);
    }

    private void cancelCacheTask() {
        if (cacheLoadTask != null) {
            cacheLoadTask.cancel(true);
            cacheLoadTask = null;
        }
    }


    protected void showPage(Page<T> page) {
        // A first page replaces the adapter's contents, while later pages append.
        if (mCurrentPage == 1)
            mAdapter.clear();

        for (int i = 0; i < page.getResult().size(); i++) {
            if (isDuplicate(mAdapter.getData(),
                    (Entity) page.getResult().get(i))) {
                page.getResult().remove(i);
                // Steps back after a removal so the element shifted into slot i is checked as
                // well.
                i--;
            }
        }
        int state = BaseListAdapter.STATE_LOAD_MORE;
        // Zero existing plus zero new items gives the empty state, a page without a next page
        // gives no-more, and anything else gives load-more.
        if (mAdapter.getCount() + page.getResult().size() == 0) {
            state = BaseListAdapter.STATE_EMPTY_ITEM;
        } else if (!page.isHasNext()) {
            state = BaseListAdapter.STATE_NO_MORE;
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.setState(state);
        mAdapter.addData(page.getResult());

        // When exactly one item is in the adapter after adding, needShowEmptyNoData decides
        // between asking for the next page and forcing the empty state.
        if (mAdapter.getCount() == 1) {
            if (needShowEmptyNoData()) {
                loadNextPage();
            } else {
                mAdapter.setState(BaseListAdapter.STATE_EMPTY_ITEM);
                mAdapter.notifyDataSetChanged();
            }
        } else if (mCurrentPage == 1 && mState == STATE_IDLE) {
            handleListState();
        }
    }

    public void loadNextPage() {
        handleListState();
    }


    class ParseTask extends AsyncTask<Void, Void, String> {
        private Object data;
        private Page<T> page;
        private boolean failed;

        public ParseTask(Object data) {
            this.data = data;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // An OK page is saved to the cache for half an hour from the background thread.
                // This ignores getCacheType().
                page = parsePage((String) data);
                if (page != null && page.OK()) {
                    new SaveCacheTask(getActivity(), page,
                            getCacheKey()).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A thrown exception, a null page or a page that is not OK falls back to the cached
            // copy for the same key.
            if (failed || page == null || !page.OK()) {
                loadFromCache(getCacheKey());
            } else {
                showPage(page);
                executeOnLoadFinish();
            }
        }

    }

    private class SaveCacheTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<Context> contextRef;
        private final Page<T> page;
        private final String cacheKey;

        private SaveCacheTask(Context context, Page<T> page, String cacheKey) {
            contextRef = new WeakReference<Context>(context);
            this.page = page;
            this.cacheKey = cacheKey;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Always uses the fixed half-hour lifetime.
            mCacheManager.put(cacheKey, page, AppConstants.HALF_HOUR);
            return null;
        }
    }

    private class LoadCacheTask extends AsyncTask<String, Void, Page<T>> {
        private final WeakReference<Context> contextRef;

        private LoadCacheTask(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        protected Page<T> doInBackground(String... params) {
            // params[0] is the cache key passed to execute in loadFromCache.
            Serializable data = (Serializable) mCacheManager.get(params[0]);
            return readCachePage(data);
        }

        @Override
        protected void onPostExecute(Page<T> page) {
            super.onPostExecute(page);
            // A null page reports a load error, and executeOnLoadFinish runs in both cases.
            if (page != null) {
                showPage(page);
            } else {
                executeOnLoadDataError(null);
            }
            executeOnLoadFinish();
        }
    }
}
