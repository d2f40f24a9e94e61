/*
 * Sends named analytics events to Umeng's MobclickAgent, but only while the openMonitor setting is
 * on. Event names are either fixed strings or String.format templates whose %s is filled by the
 * caller. trackFormattedEvent and trackMappedEvent both build a name and then go through
 * trackEvent, so the openMonitor check is applied in one place. trackMappedEvent first turns a
 * channel key into a name through the ChannelNameMapper singleton, and it swallows any failure.
 */
package com.zennorix.health.utils;

import android.content.Context;

import com.zennorix.health.AppContext;
import com.norvivel.core.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * @Function: 友盟事件收集
 * 
 */
public class EventTracker {

	public static String mainNewsEvent = "main_news";
	public static String mainInquiryEvent = "main_inquiry";
	public static String mainDiscoveryEvent = "main_discovery";
	public static String mainMsgEvent = "main_msg";
	public static String mainMeEvent = "main_me";
	/**
	 * The *Format templates take one argument, which replaces %s; for example, channelEventFormat
	 * with "video" gives "channel_video", and relatedEventFormat with "news" gives "news_related".
	 */
	public static String channelEventFormat = "channel_%s";
	public static String channelViewEventFormat = "channel_%s_view";
	public static String newsVideoViewEvent = "news_video_view";
	public static String relatedEventFormat = "%s_related";
	public static String praiseEventFormat = "%s_praise";
	public static String favEventFormat = "%s_fav";
	public static String shareEventFormat = "%s_share";

	public static String newsShareEventFormat = "news_share_%s";
	public static String newsShareCopyUrlEvent = "news_share_copyurl";
	public static String searchIndexEvent = "search_index";
	public static String searchDiscoveryEvent = "search_discovery";
	public static String searchEverybodyEvent = "search_everybody";
	public static String searchChangeEvent = "search_change";
	public static String searchEntryEventFormat = "search_entry_%s";

	public static String inquiryAskEvent = "inquiry_ask";
	public static String inquiryMyEvent = "inquiry_my";
	public static String inquiryChooseEvent = "inquiry_choose";
	public static String inquiryPayEvent = "inquiry_pay";

	public static String disWeatherEvent = "dis_weather";
	public static String disIndexTestEvent = "dis_index_test";
	public static String disIndexTestChgEvent = "dis_index_test_chg";
	public static String disIndexLiuyanEvent = "dis_index_liuyan";
	public static String disIndexLiuyanChgEvent = "dis_index_liuyan_chg";
	public static String guideEventFormat = "guide_%s";
	public static String guideViewEventFormat = "guide_%s_view";

	public static String videoChannelEventFormat = "video_channel_%s";
	public static String indexEventFormat = "index_%s";
	public static String searchEventFormat = "search_%s";
	public static String searchTabEventFormat = "search_tab_%s";
	public static String searchEntryAltEventFormat = "search_entry_%s";

	public static void trackEvent(Context context, String eventName) {
		// The check runs before every event, with true passed as the fallback, so events are sent
		// unless openMonitor has been stored as false.
		if (AppContext.getBoolean("openMonitor", true)) {
			MobclickAgent.onEvent(context, eventName);
		}
	}

	/**
	 * The parameters go straight to String.format and exceptions are not caught here, so a
	 * template with more %s than arguments throws; extra arguments are ignored, e.g.
	 * (praiseEventFormat, "news", "x") yields "news_praise".
	 */
	public static void trackFormattedEvent(Context context, String eventNameFormat, Object... eventNameParameters) {
		trackEvent(context, String.format(eventNameFormat, eventNameParameters));
	}

	public static void trackMappedEvent(Context context, String eventNameFormat, String channelKey) {
		// A blank key sends nothing. Any exception from the lookup, the formatting or trackEvent
		// is printed and dropped, so the caller never sees an analytics failure.
		if (!StringUtils.isBlank(channelKey)) {
			try {
				trackEvent(context, String.format(eventNameFormat, ChannelNameMapper.getInstance().getChannelName(channelKey)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
