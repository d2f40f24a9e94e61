/*
 * Maps each page number to a title string resource and the Fragment class that shows that page. A
 * caller holding only the number gets the entry back through getPageByValue, then reads getTitle
 * and getClz to build the screen. The numbers are sparse and not in declaration order, so nothing
 * may rely on ordinal() matching getValue(). Each constant holds mutable fields, and an enum
 * constant exists once per class loader, so any setter call changes the entry for every caller.
 */
package com.zennorix.health.model;

import com.belledex.toutiao.R;
import com.zennorix.health.ui.bbs.BBSCreateFragment;
import com.zennorix.health.ui.bbs.BBSDetailFragment;
import com.zennorix.health.ui.bbs.BBSIndexFragment;
import com.zennorix.health.ui.bbs.BBSListFragment;
import com.zennorix.health.ui.discover.CityFragment;
import com.zennorix.health.ui.me.EditUserInfoFragment;
import com.zennorix.health.ui.me.GatherUserInfoFragment;
import com.zennorix.health.ui.me.MeFragment;
import com.zennorix.health.ui.me.MyHomeViewPageFragment;
import com.zennorix.health.ui.me.MyInfoFragment;
import com.zennorix.health.ui.me.UserArticalFragment;
import com.zennorix.health.ui.me.UserDetailFragment;
import com.zennorix.health.ui.me.UserExtendInfoFragment;
import com.zennorix.health.ui.me.UserFavsFragment;
import com.zennorix.health.ui.me.UserFocusFragment;
import com.zennorix.health.ui.me.UserHistoryFragment;
import com.zennorix.health.ui.me.UserMessagesPagerFragment;
import com.zennorix.health.ui.me.UserOrdersPagerFragment;
import com.zennorix.health.ui.me.UserPostsPagerFragment;
import com.zennorix.health.ui.message.fragment.MessageIndexFragment;
import com.zennorix.health.ui.message.fragment.MessageListFragment;
import com.zennorix.health.ui.mp.MpUserIndexFragment;
import com.zennorix.health.ui.mp.MperViewPagerFragment;
import com.zennorix.health.ui.news.fragment.NewsChannelFragment;
import com.zennorix.health.ui.news.fragment.SpecialFragment;
import com.zennorix.health.ui.news.fragment.viewpager.DownloaderViewPagerFragment;
import com.zennorix.health.ui.news.fragment.viewpager.NewsViewPagerFragment;
import com.zennorix.health.ui.search.fragment.SearchFragment;
import com.zennorix.health.ui.search.fragment.SearchMoreFragment;
import com.zennorix.health.ui.search.fragment.SearchResultAllFragment;
import com.zennorix.health.ui.setting.AboutFragment;
import com.zennorix.health.ui.setting.FeedBackFragment;
import com.zennorix.health.ui.setting.SettingsFragment;
import com.zennorix.health.ui.shop.fragment.CartFragment;
import com.zennorix.health.ui.shop.fragment.CouponFragment;
import com.zennorix.health.ui.shop.fragment.DeliveryListFragment;
import com.zennorix.health.ui.shop.fragment.OrderConfirmFragment;
import com.zennorix.health.ui.shop.fragment.OrderDetailFragment;
import com.zennorix.health.ui.shop.fragment.OrderEvaluateFragment;
import com.zennorix.health.ui.shop.fragment.OrderEvaluateListFragment;
import com.zennorix.health.ui.shop.fragment.OrderPayFragment;
import com.zennorix.health.ui.shop.fragment.ProductDetailFragment;
import com.zennorix.health.ui.shop.fragment.ReceiverEditFragment;
import com.zennorix.health.ui.shop.fragment.ReceiverFragment;
import com.zennorix.health.ui.shop.fragment.ShopIndexFragment;
import com.zennorix.health.ui.shop.fragment.ShopListFragment;
import com.zennorix.health.ui.system.BrowserFragment;
import com.zennorix.health.ui.thyroid.fragment.NSFragment;
import com.zennorix.health.ui.tools.fragment.GuideTypeGridFragment;
import com.zennorix.health.ui.tools.fragment.GuideTypeTabsViewPagerFragment;
import com.zennorix.health.ui.tools.fragment.ToolsIndexFragment;
import com.zennorix.health.ui.video.MedVideoListFragment;

/**
 * 页面编号、标题资源与对应Fragment类的映射
 */
public enum SimpleBackPage {

	/**
	 * The first, second and fourth entries carry title 0 and a null class, so getClz returns null
	 * for them and any caller that creates the fragment from it must check for that first.
	 */
	USER_CENTER(1, 0, null), TWEET_LIKE_USER_LIST(2, 0, null), BROWSER(3,
			R.string.app_name,
			BrowserFragment.class), TWEET_TOPIC_LIST(4, 0, null), ME(5,
			R.string.main_tab_name_me, MeFragment.class), ABOUT_ZENNORIX(6,
			R.string.actionbar_title_about_us, AboutFragment.class), FEED_BACK(
			7, R.string.actionbar_title_feedback, FeedBackFragment.class), SETTING(
			8, R.string.actionbar_title_setting, SettingsFragment.class), SEARCH(
			10, R.string.actionbar_title_search, SearchFragment.class), ShoppingCart(
			11, R.string.actionbar_title_shoppingCart, CartFragment.class), BBSLIST(
			12, R.string.actionbar_title_topiclist, BBSListFragment.class), PRODUCT_DETAIL(
			13, R.string.actionbar_title_product_detail,
			ProductDetailFragment.class), BBSdetail(14,
			R.string.actionbar_title_topicdetail, BBSDetailFragment.class),
	OrderConfirmFragment(15, R.string.actionbar_title_order_confirm,
			OrderConfirmFragment.class), Receiver(16,
			R.string.actionbar_title_receiver, ReceiverFragment.class), ReceiverEdit(
			17, R.string.actionbar_title_receiver_edit,
			ReceiverEditFragment.class), OrderDetail(18,
			R.string.actionbar_title_order_detail, OrderDetailFragment.class), OrderPay(
			19, R.string.actionbar_title_order_pay, OrderPayFragment.class), UserOrders(
			20, R.string.actionbar_title_user_order, UserOrdersPagerFragment.class), OrderListEvaluate(
			21, R.string.actionbar_title_order_evaluate,
			OrderEvaluateListFragment.class), MY_POST(22,
			R.string.actionbar_title_my_post, UserPostsPagerFragment.class), MY_FAV(
			23, R.string.actionbar_title_my_fav, UserFavsFragment.class), MY_MESSAGE(
			24, R.string.actionbar_title_my_message,
			UserMessagesPagerFragment.class), EditUserInfo(26,
			R.string.actionbar_title_edit_my_info, EditUserInfoFragment.class), CREATEBBS(
			29, R.string.actionbar_title_create_topic, BBSCreateFragment.class), MYHOME(
			30, R.string.actionbar_title_bbs_my_home, MyHomeViewPageFragment.class), CHANNEL(
			31, R.string.actionbar_title_news_channel, NewsChannelFragment.class),
	SEARCHRESULT(32, R.string.actionbar_title_search_result,
			SearchResultAllFragment.class), MY_HISTORY(33,
			R.string.actionbar_title_my_history, UserHistoryFragment.class), MY_EXTEND_INFO(
			34, R.string.actionbar_title_my_extend_info,
			UserExtendInfoFragment.class), CITY_SEARCH(35,
			R.string.actionbar_title_city_select, CityFragment.class), TOPIC_LIST(
			36, R.string.actionbar_title_topic_list, SpecialFragment.class), BBS_INDEX(
			37, R.string.actionbar_title_my_bbs, BBSIndexFragment.class), SHOPLIST(
			39, R.string.actionbar_title_shop_list, ShopListFragment.class), SHOPDETAIL(
			40, R.string.actionbar_title_shop_detail, ShopListFragment.class), MYCOUPON(
			41, R.string.actionbar_title_coupon, CouponFragment.class), ORDEREVALUATE(
			42, R.string.actionbar_title_order_evaluate,
			OrderEvaluateFragment.class),
	SHOPINDEX(43, R.string.actionbar_title_shop_index, ShopIndexFragment.class),
	WIKITABS(44, R.string.actionbar_title_WIKI_TABS,
			GuideTypeTabsViewPagerFragment.class), GUIDETYPE_GRID(45,
			R.string.actionbar_title_GRID_TYPE_GRID,
			GuideTypeGridFragment.class), DOWNLOADER(46,
			R.string.actionbar_title_DOWNLOADER_MANAGER,
			DownloaderViewPagerFragment.class),
	/**
	 * Reuses the fragment class and title of SEARCH; the two entries differ only in their number,
	 * 56 versus 10.
	 */
	SEARCH_V2(56, R.string.actionbar_title_search,
			SearchFragment.class),
	/**
	 * Same pattern as SEARCH_V2: SEARCHRESULT_V2 reuses SearchResultAllFragment from SEARCHRESULT
	 * (57 versus 32), while SEARCHRESULT_V2_MORE pairs that title with SearchMoreFragment.
	 */
	SEARCHRESULT_V2(57, R.string.actionbar_title_search_result,
			SearchResultAllFragment.class), SEARCHRESULT_V2_MORE(58,
			R.string.actionbar_title_search_result, SearchMoreFragment.class),
	TOOLS_INDEX(60, R.string.actionbar_title_search_result,
			ToolsIndexFragment.class), MED_VIDEO_LIST(61,
			R.string.actionbar_title_search_result, MedVideoListFragment.class), DELIVERY_LIST(
			62, R.string.actionbar_title_delivery_list,
			DeliveryListFragment.class),
	
	USER_DETAIL(69, R.string.app_name, UserDetailFragment.class),
	
	GOUT_NS(70, R.string.app_name, NSFragment.class),
	MESSAGE_INDEX(79, R.string.app_name, MessageIndexFragment.class),
	MESSAGE_List(80, R.string.app_name, MessageListFragment.class),
	
	GATHER_USERINFO(86, R.string.app_name, GatherUserInfoFragment.class),

	NEWS_TABS_VIEW_PAGER(97, R.string.app_name, NewsViewPagerFragment.class),
	MPER_TABS_VIEW_PAGER(98, R.string.app_name, MperViewPagerFragment.class),
	
	/**
	 * Declared after 97 and 98 although its number is 96. Declaration order does not affect
	 * getPageByValue, because it checks every entry.
	 */
	MY_INFO(96, R.string.actionbar_title_my_information, MyInfoFragment.class),
	
	HGH_USER_INDEX(99, R.string.app_name, MpUserIndexFragment.class),//自媒体用户首页
	
	MY_FOCUS(100, R.string.actionbar_title_my_history, UserFocusFragment.class),	
	MY_ARTICAL(101, R.string.actionbar_title_my_history, UserArticalFragment.class),	

	/**
	 * The semicolon closes the constant list. The comma before it is a legal trailing comma, so
	 * new entries can be added above without touching this line.
	 */
	;

	/**
	 * Page number used as the lookup key. It must stay unique across all entries, because
	 * getPageByValue returns the first declared match and a duplicate would hide any later entry
	 * with the same number.
	 */
	private int value;
	/**
	 * String resource id for the page title, or 0 where no title is set.
	 */
	private int title;
	/**
	 * Fragment class to show for the page; null for entries that have no page.
	 */
	private Class<?> clz;

	/**
	 * Runs once per constant when the enum class is initialized, copying the three arguments
	 * straight into the fields.
	 */
	SimpleBackPage(int value, int title, Class<?> clz) {
		this.value = value;
		this.title = title;
		this.clz = clz;
	}

	public int getTitle() {
		return title;
	}

	public void setTitle(int title) {
		this.title = title;
	}

	public Class<?> getClz() {
		return clz;
	}

	/**
	 * Replaces the fragment class for every later reader of this constant, not just for the
	 * caller.
	 */
	public void setClz(Class<?> clz) {
		this.clz = clz;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Changes the number of this shared constant for the whole process. After the call,
	 * getPageByValue finds the entry under the new number and no longer under the old one, and two
	 * entries could end up sharing a number.
	 */
	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Finds the entry whose number equals value by scanning values() in declaration order. This
	 * copies the constant array on each call and costs one comparison per entry. For example, 40
	 * returns SHOPDETAIL, while 9, which no entry uses, falls through to null.
	 */
	public static SimpleBackPage getPageByValue(int value) {
		for (SimpleBackPage simplePage : SimpleBackPage.values()) {
			if (simplePage.getValue() == value) {
				return simplePage;
			}
		}
		// Reached for any number no entry holds, including 0 and negatives, so callers must
		// null-check the result before calling getTitle or getClz.
		return null;
	}
}
