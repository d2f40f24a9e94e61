/*
 * Hosts one detail fragment, chosen from the intent's display type, in the container, plus a
 * bottom panel that switches between a toolbar fragment and an emoji input fragment. Text events
 * go to the content fragment when it implements TextChangeListener, otherwise to a no-op listener.
 * Toolbar actions either open the emoji panel or call into the content fragment, and
 * onEditingFinished switches back to the toolbar. The back key first closes the emoji panel or
 * clears a pending reply before the content fragment or the default handling gets it.
 */
package com.zennorix.health.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupMenu;

import com.belledex.toutiao.R;
import com.zennorix.health.base.BaseActivity;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.base.CommonDetailFragment;
import com.zennorix.health.service.emoji.KJEmojiFragment;
import com.zennorix.health.service.emoji.ToolbarFragment;
import com.zennorix.health.service.interf.TextChangeListener;
import com.zennorix.health.ui.bbs.BBSCommentListFragment;
import com.zennorix.health.ui.bbs.BBSDetailFragment;
import com.zennorix.health.ui.news.fragment.NewsDetailFragment;
import com.zennorix.health.ui.system.CommentFragment;
import com.zennorix.health.ui.tools.fragment.GuideDetailFragment;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class DetailActivity extends BaseActivity implements TextChangeListener {


    public final static String BBS_DETAIL_TYPE = "bbsdetail";
    public final static String NEWS_DETAIL_TYPE = "newsdetail";
    public final static String BBS_COMMENTS_TYPE = "bbscomments";
    public final static String COMMENT_TYPE = "comment";
    public static final String COOKBOOK_TYPE = "cookbook";
    public static final String XIANGKE_TYPE = "xiangke";
    public static final String PHYSICAL_TYPE = "physical";
    public static final String FOLK_REMEDY_TYPE = "folkremedy";
    private TextChangeListener inputListener;
    /**
     * Both panel fragments are created once per activity and swapped in and out of the
     * emoji_keyboard container.
     */
    public KJEmojiFragment emojiFragment = new KJEmojiFragment();
    public ToolbarFragment toolbarFragment = new ToolbarFragment();
    /**
     * Set from BUNDLE_KEY_READONLY; when true, setupKeyboard puts no panel in place.
     */
    private boolean readOnly = false;
    /** Detail pages show the white title bar with dark buttons. */
    protected boolean isTitleWhite = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String filter = getIntent().getStringExtra("INTENT_KEY_TYPE");
        // A type containing "video" asks for no title bar and clears full screen; the window
        // feature request has to come before super.onCreate sets up the content.
        if (StringUtils.contains(filter, "video")) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            setFullScreen(false);
        }
        super.onCreate(savedInstanceState);
        // The title bar style and back button are applied after super.onCreate; setBackEnabled
        // does nothing when there is no back button.
        applyTitleBarStyle();
        setBackEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getTitleResId() {
        return R.string.actionbar_title_detail;
    }

    @Override
    public boolean isMoreMenuEnabled() {
        return true;
    }

    @Override
    public void moreClickAction(View view) {
        LogUtils.debug("moreClickAction---->");
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.common_detail_menu, popupMenu.getMenu());
        popupMenu.show();
        // The listener is set after show(); it is still in place before any item can be tapped.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.refresh:
                        contentFragment.reload();
                        break;
                    case R.id.font_size:
                        contentFragment.showFontSizeDialog();
                        break;
                    default:
                        break;
                }

                // Returns true for every item, including unknown ids, so each click counts as
                // handled.
                return true;
            }
        });
    }

    /**
     * Stays null until initContent has run.
     */
    BaseFragment contentFragment = null;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        readOnly = getIntent().getBooleanExtra("BUNDLE_KEY_READONLY", false);
        String displayType = getIntent().getStringExtra("BUNDLE_KEY_DISPLAY_TYPE");
        String title = getIntent().getStringExtra("title");
        // The four guide types use GuideDetailFragment, and so does any unknown type in the
        // default branch; "cookbook", for example, gives a GuideDetailFragment.
        switch (displayType) {
            case XIANGKE_TYPE:
                contentFragment = new GuideDetailFragment();
                break;
            case COOKBOOK_TYPE:
                contentFragment = new GuideDetailFragment();
                break;
            case PHYSICAL_TYPE:
                contentFragment = new GuideDetailFragment();
                break;
            case FOLK_REMEDY_TYPE:
                contentFragment = new GuideDetailFragment();
                break;
            case BBS_DETAIL_TYPE:
                contentFragment = new BBSDetailFragment();
                break;

            case NEWS_DETAIL_TYPE:
                contentFragment = new NewsDetailFragment();
                break;
            case BBS_COMMENTS_TYPE:
                contentFragment = new BBSCommentListFragment();
                break;
            case COMMENT_TYPE:
                contentFragment = new CommentFragment();
                break;
            default:
                contentFragment = new GuideDetailFragment();
                break;
        }
        setTitleText(title);
        // Only the title is passed to the content fragment as an argument.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        contentFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, contentFragment);
        // This commit is allowed even after the activity state has been saved, though the change
        // can then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
        // The no-op fallback means onTextChanged can always forward once initContent has run.
        if (contentFragment instanceof TextChangeListener) {
            inputListener = (TextChangeListener) contentFragment;
        } else {
            inputListener = new TextChangeListener() {

                @Override
                public void onTextChanged(Editable editable) {

                }

                @Override
                public void onEditingFinished() {

                }
            };
        }
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void setupKeyboard() {
        if (!readOnly) {
            // Forum, news and comment fragments start with the emoji input panel; any other
            // content starts with the toolbar.
            if (inputListener instanceof BBSDetailFragment || inputListener instanceof NewsDetailFragment || inputListener instanceof NewsDetailFragment
                    || inputListener instanceof CommentFragment || inputListener instanceof BBSCommentListFragment) {
                getSupportFragmentManager().beginTransaction().replace(R.id.emoji_keyboard, emojiFragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.emoji_keyboard, toolbarFragment).commit();
            }
            // The listener is attached to the toolbar fragment even when the emoji panel is the
            // one shown, so it is ready when onEditingFinished swaps the toolbar back in.
            toolbarFragment.setToolActionListener(new ToolbarFragment.ToolActionListener() {
                @Override
                public void onToolAction(ToolbarFragment.ToolAction tool, View v) {

                    switch (tool) {
                        case ACTION_CHANGE:
                        case ACTION_WRITE_COMMENT:
                            // Both the change and write-comment actions slide the emoji input
                            // panel in.
                            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.
                                    footer_menu_slide_in, R.anim.footer_menu_slide_out).replace(R.id.emoji_keyboard, emojiFragment).commit();
                            break;
                        case ACTION_FAVORITE:
                            ((CommonDetailFragment) inputListener).toggleFavorite();
                            break;
                        case ACTION_SHARE:
                            ((CommonDetailFragment) inputListener).share();
                            break;
                        case ACTION_VIEW_COMMENT:
                            ((CommonDetailFragment) inputListener).reload();
                            break;
                        case ACTION_PRISED:
                            ((CommonDetailFragment) inputListener).onPraiseClick(v);
                            break;
                    }
                }

            });
        }


    }

    @Override
    public void onDetailShare() {

    }

    @Override
    public void init() {
    }

    @Override
    public void onTextChanged(Editable editable) {
        // Passes the text to the content fragment, or to the no-op listener.
        inputListener.onTextChanged(editable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // The back key first closes an open emoji panel; if the panel is closed but the
                // input has a reply tag, it clears the tag and restores the default hint; each
                // case consumes the key.
                if (emojiFragment.isEmojiPanelShown()) {
                    emojiFragment.hideEmojiPanel();
                    return true;
                } else {
                    if (emojiFragment.getEditText().getTag() != null) {
                        emojiFragment.getEditText().setTag(null);
                        emojiFragment.getEditText().setHint("说点什么吧");
                        return true;
                    }
                }
            } catch (NullPointerException e) {

            }
            if (contentFragment != null && contentFragment instanceof BaseFragment) {
                // The content fragment then gets the key and consumes it by returning true;
                // otherwise the default handling runs.
                if (contentFragment.onBackPressed()) return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setToolbarMode(int mode) {
        try {
            toolbarFragment.setMode(mode);
        } catch (Exception ignored) {

        }
    }

    public TextChangeListener getInputListener() {
        return inputListener;
    }

    @Override
    public void onEditingFinished() {
        // Editing done: the toolbar slides back in place of the emoji panel.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.
                footer_menu_slide_in, R.anim.footer_menu_slide_out).replace(R.id.emoji_keyboard, toolbarFragment).commit();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause and resume calls are paired with this activity's own onPause and
        // onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other activities are also passed to the share SDK so it can finish share or
        // login flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /** True when the page has a title bar (video pages have none). */
    public boolean hasTitleBar() {
        return actionBar != null;
    }

    private void setFullScreen(boolean fullScreen) {
        // true adds the full-screen window flag and false clears it; only false is used, for video
        // pages.
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void setBackEnabled(boolean enabled) {
        if (backButton != null) {
            backButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    private void applyTitleBarStyle() {
        // The white style is applied only when isTitleWhite is set and there is a title bar, since
        // it changes the back button and title view.
        if (isTitleWhite && hasTitleBar()) {
            screenLayout.setBackgroundResource(R.color.title_white_bg);
            backButton.setBackgroundResource(R.drawable.title_button_white_bg);
            backButton.setImageResource(R.drawable.title_bar_black_back);
            titleView.setTextColor(getResources().getColor(R.color.main_black));
        }
    }
}
