/*
 * Lists the messages of one type, which arrives in the fragment's arguments together with a page
 * title. Pages are fetched with HealthApi.getMessageByType and parsed as Page<Message>. A tap
 * opens the message's post unless the type is "self". A long press offers delete only when the
 * type is "interact". A confirmed delete calls HealthApi.deleteMsg and removes the item locally
 * when the server reports OK.
 */
package com.zennorix.health.ui.message.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.fragment.BaseRecyclerViewPageFragment;
import com.zennorix.health.model.message.Message;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.message.adapter.MessageListAdapter;
import com.zennorix.health.widget.dialog.DialogHelper;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.ToastUtils;
import com.norvivel.core.utils.StringUtils;

/**
 * 消息列表界面
 *
 */
public class MessageListFragment extends BaseRecyclerViewPageFragment<Message> implements com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter.OnItemLongClickListener {
    /**
     * MessageIndexFragment writes these keys into the bundle it passes when opening this page.
     */
    public static final String MSG_TYPE_KEY = "msg_type";
    public static final String MSG_TITLE_KEY = "msg_title";


    /**
     * Both fields stay null when the bundle is null or lacks the key. msgType then drives the
     * request, the adapter, and both click rules.
     */
    private String msgType;
    private String msgTitle;

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if(bundle != null) {
            msgType = bundle.getString(MSG_TYPE_KEY);
            msgTitle = bundle.getString(MSG_TITLE_KEY);
        }
    }

    @Override
    protected void afterViewCreated(View view) {
        super.afterViewCreated(view);
        // Sets the header to the title passed in by the caller; it can be null if none was given.
        titTitle.setText(msgTitle);
    }

    @Override
    public void initData() {
        super.initData();
        // Registers this fragment for long presses, which is what makes onItemLongClick reachable.
        adapter.setOnItemLongClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void requestData() {
        // The type from the arguments and the pager's next page number select which slice of
        // messages is fetched.
        HealthApi.getMessageByType(msgType, page.getNextPage(),httpHandler);
    }

    @Override
    protected com.zennorix.health.base.recycler.adapter.BaseRecyclerAdapter<Message> createAdapter() {
        // The adapter also receives msgType alongside the layout mode 2.
        return new MessageListAdapter(getActivity(), 2,msgType);
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        super.onItemClick(view, position, id);
        Message message = adapter.getItem(position);
        // Messages of type "self" do not navigate. Any other type opens the post described by the
        // message's group, id, title, type and uri.
        if(!StringUtils.isEqual(msgType,"self")&&message != null) {
            AppNavigator.openPostByType(getActivity(), message.getGroup(),
                    message.getmId(), message.getTitle(),
                    message.getType(), message.getUri());
        }
    }


    @Override
    public void onItemLongClick(View view, final int position, long id) {
        final Message message = adapter.getItem(position);
        //仅互动消息支持长按删除
        if(StringUtils.isEqual("interact",msgType)) {
            // The override a() runs when the user confirms the choice dialog, and only then is the
            // delete request sent.
            DialogHelper.showChoiceDialog(getActivity(), "确认要删除吗?", new com.flyco.dialog.b.a_2() {
                @Override
                public void a() {
                        HealthApi.deleteMsg(message.getId(), new ApiCallback<Result>() {
                            @Override
                            public void onSuccess(int statusCode, Result result) {
                                // The item leaves the list only after a non-null OK result. On
                                // failure the list is unchanged.
                                if (result != null && result.OK()) {
                                    adapter.remove(message);
                                    ToastUtils.show("");
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                super.onFailure(errorMsg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        });

                }
            });
        }

    }

    @Override
    protected TypeReference createTypeReference() {
        // The anonymous subclass keeps the generic type Page<Message> at runtime, so fastjson can
        // build typed pages.
        return new TypeReference<Page<Message>>(){};
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this page stops any video players that are still running.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected boolean isCacheEnabled() {
        // Caching is switched off so the list is not served from the base class cache.
        return false;
    }
}
