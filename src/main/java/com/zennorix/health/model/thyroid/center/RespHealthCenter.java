/*
 * Models health-center screen data. The outer object carries a health index, several tip strings
 * and nested HabitBean, LimitBean and WeatherBean groups. HealthCenter is a single display item
 * whose viewMode, one of the VIEW_MODE constants, tells which of its many fields matter. Each
 * specialised HealthCenter constructor fills one group of fields and fixes the matching mode,
 * while the int-taking constructors and setViewMode let callers choose any mode.
 * HealthCenter.getPoints turns stored Point samples into LineGraph.GraphPoint objects, and several
 * HealthCenter getters substitute placeholders for empty values where HabitBean returns raw ones.
 */
package com.zennorix.health.model.thyroid.center;

import com.zennorix.health.ui.thyroid.widget.LineGraph;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

/**
 * The VIEW_MODE values run from 0 to 13 but are not declared in numeric order (9 and 10 come
 * before 8). In this file only VIEW_MODE_3 to VIEW_MODE_6 are set by HealthCenter constructors;
 * every other mode reaches an item through an int viewMode argument or setViewMode, so a new mode
 * needs a number no existing constant uses.
 */
public class RespHealthCenter extends Entity {
	/**天气,习惯显示状态正常*/
	public static final int VIEW_MODE_0 = 0; 
	/**天气,习惯显示状态异常*/
	public static final int VIEW_MODE_1 = 1; 
	/**显示状态异常图标*/
	public static final int VIEW_MODE_2 = 2;
	/**显示限行状态*/
	public static final int VIEW_MODE_3 = 3;
	/**显示健康习惯模块*/
	public static final int VIEW_MODE_4 = 4;
	/**安全打炮天数信息*/
	public static final int VIEW_MODE_5 = 5;
	/**健康指数图表*/
	public static final int VIEW_MODE_6 = 6;
	/**柱状图点信息*/
	public static final int VIEW_MODE_7 = 7;
	/**移动异常*/
	public static final int VIEW_MODE_9 = 9;
	/**计算异常*/
	public static final int VIEW_MODE_10 = 10;
	/**加载状态*/
	public static final int VIEW_MODE_8 = 8;
	/**显示防追尾异常*/
	public static final int VIEW_MODE_11 = 11;
	/**启动开关状态*/
	public static final int VIEW_MODE_12 = 12;
	/**显示圈红叉红收藏模块（心理心灵中使用）*/
	public static final int VIEW_MODE_13 = 13;

	/**健康指数*/
	private String healthIndex;
	/**健康习惯*/
	private HabitBean habit;
	/**限行状态*/
	private LimitBean limit;
	/**天气状态*/
	private WeatherBean weather;
	/**中医提示语*/
	private String tips;
	/**指数提示语*/
	private String indexTip;
	/**服药提示语*/
	private String drugTip;

	public void setHealthIndex(String healthIndex) {
		this.healthIndex = healthIndex;
	}

	public String getHealthIndex() {
		return healthIndex;
	}

	public String getIndexTip() {
		return indexTip;
	}

	public void setIndexTip(String indexTip) {
		this.indexTip = indexTip;
	}

	public String getDrugTip() {
		return drugTip;
	}

	public void setDrugTip(String drugTip) {
		this.drugTip = drugTip;
	}

	/**
	 * The nested beans are stored by reference, so later changes to a passed HabitBean, LimitBean
	 * or WeatherBean show through getHabit, getLimit and getWeather.
	 */
	public void setHabit(HabitBean habit) {
		this.habit = habit;
	}

	public void setLimit(LimitBean limit) {
		this.limit = limit;
	}

	public void setWeather(WeatherBean weather) {
		this.weather = weather;
	}

	public HabitBean getHabit() {

		return habit;
	}

	public LimitBean getLimit() {
		return limit;
	}

	public WeatherBean getWeather() {
		return weather;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	/**
	 * Flat group of habit, index and image fields that largely mirrors HealthCenter. Its getters
	 * return stored values as they are, with no "----" for an empty indexVal, no "0" for an empty
	 * safeDays and no 48 for a null indexId; those fallbacks apply only when values are read
	 * through a HealthCenter.
	 */
	public static class HabitBean extends Entity {

		/**习惯*/
		private String habitImg;
		/**健康*/
		private String indexImg;
		/**安全*/
		private String safeImg;
		/**安全打炮天数*/
		private String safeDays;
		/**最后一次打炮时间*/
		private String fuckTime;
		/**是否诊断*/
		private String diagnoseResult;
		/**左转化率*/
		private String hzlImg;
		/**右转化率*/
		private String hzbImg;
		/**分页数*/
		private String hdaImg;
		/**分页数*/
		private String hdaStr;
		/**分页曲线*/
		private String hrlImg;
		/**健康指数*/
		private String jkhImg;
		//服药状态
		private String drugImg;
		/**指数id*/
		private Long indexId;
		/**当前指数*/
		private String indexVal;
		/**指数老师名称*/
		private String indexName;
		/**指数类型*/
		private String indexType;
		/**指数详情*/
		private List<Point> indexDatas;
		/**一周日期*/
		private String indexDate;
		/**连续记录时长信息*/
		private String noDataTime;
		/**体力美德人群排名*/
		private String rate;
		/**Rate*/
		private int[] rates1;
		/**
		 * Like rates1, setRates2 stores the caller's array without a copy, so changes the caller
		 * makes to it later are visible through getRates2.
		 */
		private int[] rates2;
		/**消耗卡路里*/
		private String calorie;
		/**行走距离*/
		private String distance;

		public String getDrugImg() {
			return drugImg;
		}

		public void setDrugImg(String drugImg) {
			this.drugImg = drugImg;
		}

		public String getCalorie() {
			return calorie;
		}

		public void setCalorie(String calorie) {
			this.calorie = calorie;
		}

		public String getDistance() {
			return distance;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public void setFuckTime(String fuckTime) {
			this.fuckTime = fuckTime;
		}

		public void setIndexDate(String indexDate) {
			this.indexDate = indexDate;
		}

		public void setIndexName(String indexName) {
			this.indexName = indexName;
		}

		public void setIndexVal(String indexVal) {
			this.indexVal = indexVal;
		}

		public void setNoDataTime(String noDataTime) {
			this.noDataTime = noDataTime;
		}

		public void setRate(String rate) {
			this.rate = rate;
		}

		public void setSafeDays(String safeDays) {
			this.safeDays = safeDays;
		}

		/**
		 * Returns the stored array itself, so writing into it changes this bean.
		 */
		public int[] getRates1() {
			return rates1;
		}

		public void setRates1(int[] rates1) {
			this.rates1 = rates1;
		}

		public int[] getRates2() {
			return rates2;
		}

		public void setRates2(int[] rates2) {
			this.rates2 = rates2;
		}

		public String getFuckTime() {
			return fuckTime;
		}

		public String getIndexDate() {
			return indexDate;
		}

		public String getIndexName() {
			return indexName;
		}

		public String getIndexVal() {
			return indexVal;
		}

		public String getNoDataTime() {
			return noDataTime;
		}

		public String getRate() {
			return rate;
		}

		public String getSafeDays() {
			return safeDays;
		}

		/**
		 * Returns null when never set; unlike HealthCenter, HabitBean offers no getPoints
		 * conversion and no seven-point fallback.
		 */
		public List<Point> getIndexDatas() {
			return indexDatas;
		}

		public void setIndexDatas(List<Point> indexDatas) {
			this.indexDatas = indexDatas;
		}

		/**
		 * Returns null when unset, whereas HealthCenter.getIndexId falls back to 48.
		 */
		public Long getIndexId() {
			return indexId;
		}

		public void setIndexId(Long indexId) {
			this.indexId = indexId;
		}

		public String getHabitImg() {
			return habitImg;
		}

		public void setHabitImg(String habitImg) {
			this.habitImg = habitImg;
		}

		public String getIndexImg() {
			return indexImg;
		}

		public void setIndexImg(String indexImg) {
			this.indexImg = indexImg;
		}

		public String getSafeImg() {
			return safeImg;
		}

		public void setSafeImg(String safeImg) {
			this.safeImg = safeImg;
		}

		public String getDiagnoseResult() {
			return diagnoseResult;
		}

		public void setDiagnoseResult(String diagnoseResult) {
			this.diagnoseResult = diagnoseResult;
		}

		public String getHrlImg() {
			return hrlImg;
		}

		public void setHrlImg(String hrlImg) {
			this.hrlImg = hrlImg;
		}

		public String getHdaImg() {
			return hdaImg;
		}

		public void setHdaImg(String hdaImg) {
			this.hdaImg = hdaImg;
		}

		public String getHzbImg() {
			return hzbImg;
		}

		public void setHzbImg(String hzbImg) {
			this.hzbImg = hzbImg;
		}

		public String getHzlImg() {
			return hzlImg;
		}

		public void setHzlImg(String hzlImg) {
			this.hzlImg = hzlImg;
		}

		public String getHdaStr() {
			return hdaStr;
		}

		public void setHdaStr(String hdaStr) {
			this.hdaStr = hdaStr;
		}

		public String getJkhImg() {
			return jkhImg;
		}

		public void setJkhImg(String jkhImg) {
			this.jkhImg = jkhImg;
		}

		public String getIndexType() {
			return indexType;
		}

		public void setIndexType(String indexType) {
			this.indexType = indexType;
		}

	}

	/**
	 * One chart sample: value is the plotted number and dotted is passed as the second GraphPoint
	 * argument. Both fields are public and HealthCenter.getPoints reads them directly rather than
	 * through the getters, so renaming them means updating that loop too.
	 */
	public static class Point extends Entity {

		public float value;
		public boolean dotted;

		/**
		 * Leaves value at 0.0 and dotted false until the setters run.
		 */
		public Point() {
			super();
		}

		public Point(float value, boolean dotted) {
			super();
			this.value = value;
			this.dotted = dotted;
		}

		public boolean isDotted() {
			return dotted;
		}

		public void setDotted(boolean dotted) {
			this.dotted = dotted;
		}

		public float getValue() {
			return value;
		}

		public void setValue(float value) {
			this.value = value;
		}

	}

	/**
	 * aqi, pm10 and pm2_5 are ints, so an unset reading shows as 0 rather than null, while every
	 * other field is a String that stays null until set. Callers cannot tell a real 0 from a
	 * missing value through these getters.
	 */
	public static class WeatherBean extends Entity { 
		private int aqi;
		private String city;
		private String htmp;
		private String ltmp;
		private int pm10;
		private int pm2_5;//PM2.5数值
		private String pro;//所在市
		private String quality;
		private String sunset;
		private String temp;
		private String time;
		private String url;
		private String weather;
		private String weatherIcon;
		private String ws;//风向

		public void setAqi(int aqi) {
			this.aqi = aqi;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public void setHtmp(String htmp) {
			this.htmp = htmp;
		}

		public void setLtmp(String ltmp) {
			this.ltmp = ltmp;
		}

		public void setPm10(int pm10) {
			this.pm10 = pm10;
		}

		public void setPm2_5(int pm2_5) {
			this.pm2_5 = pm2_5;
		}

		public void setPro(String pro) {
			this.pro = pro;
		}

		public void setQuality(String quality) {
			this.quality = quality;
		}

		public void setSunset(String sunset) {
			this.sunset = sunset;
		}

		public void setTemp(String temp) {
			this.temp = temp;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setWeather(String weather) {
			this.weather = weather;
		}

		public void setWeatherIcon(String weatherIcon) {
			this.weatherIcon = weatherIcon;
		}

		public void setWs(String ws) {
			this.ws = ws;
		}

		public int getAqi() {
			return aqi;
		}

		public String getCity() {
			return city;
		}

		public String getHtmp() {
			return htmp;
		}

		public String getLtmp() {
			return ltmp;
		}

		public int getPm10() {
			return pm10;
		}

		public int getPm2_5() {
			return pm2_5;
		}

		public String getPro() {
			return pro;
		}

		public String getQuality() {
			return quality;
		}

		public String getSunset() {
			return sunset;
		}

		public String getTemp() {
			return temp;
		}

		public String getTime() {
			return time;
		}

		public String getUrl() {
			return url;
		}

		public String getWeather() {
			return weather;
		}

		public String getWeatherIcon() {
			return weatherIcon;
		}

		public String getWs() {
			return ws;
		}

	}

	/**
	 * number and time keep the very lists passed to setNumber and setTime, so they are null until
	 * set and reflect any later change to those lists.
	 */
	public static class LimitBean extends Entity {

		private String limit2;//未限号车号
		private String limit1;//限号车号
		private String area;
		private String date;
		private String numberrule;
		private String summary;
		private String week;
		private List<String> number;//限号号码
		private List<String> time;//限号时间

		public void setArea(String area) {
			this.area = area;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setLimit1(String limit1) {
			this.limit1 = limit1;
		}

		public void setLimit2(String limit2) {
			this.limit2 = limit2;
		}

		public void setNumberrule(String numberrule) {
			this.numberrule = numberrule;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public void setWeek(String week) {
			this.week = week;
		}

		public void setNumber(List<String> number) {
			this.number = number;
		}

		public void setTime(List<String> time) {
			this.time = time;
		}

		public String getArea() {
			return area;
		}

		public String getDate() {
			return date;
		}

		public String getLimit1() {
			return limit1;
		}

		public String getLimit2() {
			return limit2;
		}

		public String getNumberrule() {
			return numberrule;
		}

		public String getSummary() {
			return summary;
		}

		public String getWeek() {
			return week;
		}

		/**
		 * Returns the stored list itself, or null if setNumber was never called.
		 */
		public List<String> getNumber() {
			return number;
		}

		public List<String> getTime() {
			return time;
		}

	}

	/**
	 * One display item. The constructors below fill only the fields of their own mode and leave
	 * the rest null or 0, so a consumer should read only the fields that belong to the item's
	 * viewMode.
	 */
	public static class HealthCenter extends Entity {
		/**习惯尿酸detailId*/
		private Long indexId;
		/**习惯图标*/
		private String icon;
		/**习惯标题*/
		private String tip;
		/**习惯详情*/
		private String title;
		/**习惯图片**/
		private String habitImg;
		/**显示类型*/
		private int viewMode;
		/**尿酸比率*/
		private String rate;
		/**RATE1*/
		private int[] rates1;
		/**RATE2*/
		private int[] rates2;
		/**限行Bean*/
		private LimitBean limit;
		/**天气Bean*/
		private WeatherBean weather;
		/**不适合外出言论*/
		private String tips;
		/**安全打炮天数*/
		private String safeDays;
		/**最后一次诊断打炮时间*/
		private String fuckTime;
		/**第一次开始诊断时间*/
		private String indexName;
		/**诊断结果*/
		private String diagnoseResult;
		/**指数类型*/
		private String indexType;
		/**诊断图谱*/
		private String indexImg;
		/**安全诊断图谱*/
		private String safeImg;
		/**健康率*/
		private String jkhImg;
		private String hrlImg;
		/**分页数*/
		private String hdaImg;
		/**分页替换字符串*/
		private String hdaStr;
		/**左转化率*/
		private String hzbImg;
		/**右转化率*/
		private String hzlImg;
		/**当前报告尿酸*/
		private String indexDate;
		/**当前报告尿酸*/
		private String indexVal;
		/**分页列表*/
		private List<Point> indexDatas;
		/**连续记录时长信息*/
		private String noDataTime;


		/**
		 * Leaves every field at its default, including viewMode at 0, which is the same value as
		 * VIEW_MODE_0.
		 */
		public HealthCenter(){

		};

		/**
		 * Sets only viewMode. Every data field stays null or 0, so the getters with fallbacks
		 * return "----", "0" or 48.
		 */
		public HealthCenter(int viewMode){
			this.viewMode = viewMode;
		}

		/**
		 * The mode comes from the caller rather than being fixed here. jkhImg is the only data
		 * field this constructor fills.
		 */
		public HealthCenter(String jkhImg,int viewMode){
			this.jkhImg = jkhImg;
			this.viewMode = viewMode;
		}

		/**
		 * Fixes viewMode to VIEW_MODE_3 and fills only limit, weather and tips; the beans are kept
		 * by reference.
		 */
		public HealthCenter(LimitBean limit,WeatherBean weather,String tips){
			this.limit = limit;
			this.weather = weather;
			this.tips = tips;
			this.viewMode = VIEW_MODE_3;
		}

		/**
		 * Fixes viewMode to VIEW_MODE_4 for the rate block. The two int arrays are stored without
		 * copying, so the caller's later edits show through getRates1 and getRates2.
		 */
		public HealthCenter(String rate,int[] rates1,int[] rates2,String habitImg){ 
			this.rate = rate;
			this.rates1 = rates1;
			this.rates2 = rates2;
			this.habitImg = habitImg;
			this.viewMode = VIEW_MODE_4;
		}

		/**
		 * Fixes viewMode to VIEW_MODE_5. Any call with exactly three String arguments resolves
		 * here, so another (String, String, String) overload would not compile. An empty safeDays
		 * later reads back as "0", and an empty time string reads back as "----".
		 */
		public HealthCenter(String safeDays,String fuckTime,String safeImg){
			this.safeDays = safeDays;
			this.fuckTime = fuckTime;
			this.safeImg = safeImg;
			this.viewMode = VIEW_MODE_5;
		}

		/**
		 * Fixes viewMode to VIEW_MODE_6 for the index chart. Each parameter goes to its same-named
		 * field regardless of order; indexName, indexDate and noDataTime are not set here and must
		 * come through their setters.
		 */
		public HealthCenter(Long indexId,String indexType,String indexVal,String diagnoseResult,List<Point> indexDatas,String indexImg){
			this.indexId = indexId;
			this.indexVal = indexVal;
			this.indexType = indexType;
			this.indexDatas = indexDatas;
			this.diagnoseResult = diagnoseResult;
			this.indexImg = indexImg;
			this.viewMode = VIEW_MODE_6;
		}
		
		/**
		 * Generic text item with a caller-chosen mode, so the same icon, title and tip fields can
		 * back a mode such as VIEW_MODE_9 or VIEW_MODE_13.
		 */
		public HealthCenter(String icon,String title,String tip,int viewMode){
			this.icon = icon;
			this.title = title;
			this.tip = tip;
			this.viewMode = viewMode;
		}

		/**
		 * Falls back to 48 when no id was set, so callers never receive null; an unset id cannot
		 * be told apart from a stored 48.
		 */
		public Long getIndexId() {
			return indexId == null ? 48L : indexId;
		}

		public void setIndexId(Long indexId) {
			this.indexId = indexId;
		}

		/**
		 * Non-null only after the VIEW_MODE_3 constructor or setLimit supplied a bean.
		 */
		public LimitBean getLimit() {
			return limit;
		}

		public void setLimit(LimitBean limit) {
			this.limit = limit;
		}

		public WeatherBean getWeather() {
			return weather;
		}

		public void setWeather(WeatherBean weather) {
			this.weather = weather;
		}

		/**
		 * Returns "----" whenever StringUtils.isEmpty reports the stored value empty, so display
		 * code needs no empty check of its own.
		 */
		public String getFuckTime() {
			return StringUtils.isEmpty(fuckTime)?"----":fuckTime;
		}

		public void setFuckTime(String fuckTime) {
			this.fuckTime = fuckTime;
		}

		public String getIndexDate() {
			return indexDate;
		}

		public void setIndexDate(String indexDate) {
			this.indexDate = indexDate;
		}

		public String getIndexName() {
			return indexName;
		}

		public void setIndexName(String indexName) {
			this.indexName = indexName;
		}

		/**
		 * Same "----" fallback as getFuckTime. DatasBean.getIndexVal in RespPhysicalCloudIndex
		 * uses three dashes instead of four.
		 */
		public String getIndexVal() {
			 
			return StringUtils.isEmpty(indexVal)?"----":indexVal;
		}

		public void setIndexVal(String indexVal) {
			this.indexVal = indexVal;
		}

		public String getNoDataTime() {
			return noDataTime;
		}

		public void setNoDataTime(String noDataTime) {
			this.noDataTime = noDataTime;
		}

		public String getRate() {
			return rate;
		}

		public void setRate(String rate) {
			this.rate = rate;
		}

		/**
		 * An empty safeDays reads as "0". For example, an item made with the one-argument
		 * constructor returns "0" here rather than a dash.
		 */
		public String getSafeDays() {
			return StringUtils.isEmpty(safeDays)?"0":safeDays;
		}

		public void setSafeDays(String safeDays) {
			this.safeDays = safeDays;
		} 

		public List<Point> getIndexDatas() {
			return indexDatas;
		}

		/**
		 * Builds a new list on every call, mapping each stored Point's value and dotted into a
		 * LineGraph.GraphPoint in the same order. If CollectionUtils.isNotEmpty reports indexDatas
		 * empty, the else branch runs instead, so the result is never an empty list. For example,
		 * a VIEW_MODE_6 item built with an empty list yields seven flat points at 0.
		 * DatasBean.getPoints returns an empty list in the same case.
		 */
		public List<LineGraph.GraphPoint> getPoints() {
			List<LineGraph.GraphPoint> list = ListUtils.newArrayList();
			if (CollectionUtils.isNotEmpty(indexDatas)) {
				for(Point point : indexDatas){
					list.add(new LineGraph.GraphPoint(point.value,point.dotted));
				}
			} else {
				// no data: seven empty points
				for(int i = 0; i<7;i++){
					list.add(new LineGraph.GraphPoint(0f, false));
				}
			}
			return list;
		}

		public void setIndexDatas(List<Point> indexDatas) {
			this.indexDatas = indexDatas;
		}

		/**
		 * Returns the stored array itself, not a copy, so writes through it change this item.
		 */
		public int[] getRates1() {
			return rates1;
		}

		public void setRates1(int[] rates1) {
			this.rates1 = rates1;
		}

		public int[] getRates2() {
			return rates2;
		}

		public void setRates2(int[] rates2) {
			this.rates2 = rates2;
		}

		public String getTips() {
			return tips;
		}

		public void setTips(String tips) {
			this.tips = tips;
		}

		public int getViewMode() {
			return viewMode;
		}

		/**
		 * Changing the mode neither clears nor fills any field, so values set for the previous
		 * mode remain and their getters keep returning them.
		 */
		public void setViewMode(int viewMode) {
			this.viewMode = viewMode;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getTip() {
			return tip;
		}

		public void setTip(String tip) {
			this.tip = tip;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDiagnoseResult() {
			return diagnoseResult;
		}

		public void setDiagnoseResult(String diagnoseResult) {
			this.diagnoseResult = diagnoseResult;
		}

		public String getHabitImg() {
			return habitImg;
		}

		public void setHabitImg(String habitImg) {
			this.habitImg = habitImg;
		}

		public String getIndexImg() {
			return indexImg;
		}

		public void setIndexImg(String indexImg) {
			this.indexImg = indexImg;
		}

		public String getSafeImg() {
			return safeImg;
		}

		public void setSafeImg(String safeImg) {
			this.safeImg = safeImg;
		}

		public String getHrlImg() {
			return hrlImg;
		}

		public void setHrlImg(String hrlImg) {
			this.hrlImg = hrlImg;
		}

		public String getHdaImg() {
			return hdaImg;
		}

		public void setHdaImg(String hdaImg) {
			this.hdaImg = hdaImg;
		}

		public String getHzbImg() {
			return hzbImg;
		}

		public void setHzbImg(String hzbImg) {
			this.hzbImg = hzbImg;
		}

		public String getHzlImg() {
			return hzlImg;
		}

		public void setHzlImg(String hzlImg) {
			this.hzlImg = hzlImg;
		}

		public String getHdaStr() {
			return hdaStr;
		}

		public void setHdaStr(String hdaStr) {
			this.hdaStr = hdaStr;
		}

		/**
		 * Besides setJkhImg, the (jkhImg, viewMode) constructor is the only place this field is
		 * filled.
		 */
		public String getJkhImg() {
			return jkhImg;
		}

		public void setJkhImg(String jkhImg) {
			this.jkhImg = jkhImg;
		}

		public String getIndexType() {
			return indexType;
		}

		public void setIndexType(String indexType) {
			this.indexType = indexType;
		}


	}
}
