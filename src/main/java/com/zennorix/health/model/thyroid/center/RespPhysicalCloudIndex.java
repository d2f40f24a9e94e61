/*
 * Describes physical-index data. The outer object holds a type, a list of DatasBean indices,
 * subtype names and images, a beat number, a score and radar values stored in percent. DatasBean
 * is one index with its value, unit, diagnosis and chart samples, and its getPoints turns those
 * samples into LineGraph.GraphPoint objects. PhysicalCloudIndex is a display item whose viewMode
 * comes from its constructors or the caller and decides which fields apply; its getTopVals scales
 * the stored percentages down to fractions.
 */
package com.zennorix.health.model.thyroid.center;

import com.zennorix.health.ui.thyroid.widget.LineGraph;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

/**
 * Constructors here set VIEW_MODE_2, 3, 5, 8 and 9 directly. Modes 1, 4, 6 and 7 reach an item
 * only through the int viewMode constructors or setViewMode.
 */
public class RespPhysicalCloudIndex extends Entity {
	
	/**全局设置背景*/
	public static final int VIEW_MODE_1 = 1;
	public static final int VIEW_MODE_2 = 2;
	public static final int VIEW_MODE_3 = 3;
	/**指数N*/
	public static final int VIEW_MODE_4 = 4;
	public static final int VIEW_MODE_5 = 5;
	/**更新中*/
	public static final int VIEW_MODE_6 = 6;
	//心率动脉
	public static final int VIEW_MODE_7 = 7;
	//针对心脏的动静脉
	public static final int VIEW_MODE_8 = 8;
	//针对血管的动静脉
	public static final int VIEW_MODE_9 = 9;

	public static class DatasBean extends Entity{

		private String indexDate;
		private String indexName;
		private String indexType;
		private String indexUnit;
		private String indexVal;
		private String diagnoseResult;
		private String type;
		private List<IndexDatasBean> indexDatas;

		private String placeholder;
		
		public String getPlaceholder() {
			return placeholder;
		}
		public void setPlaceholder(String placeholder) {
			this.placeholder = placeholder;
		}
		
		private Long indexId;

		public void setDiagnoseResult(String diagnoseResult) {
			this.diagnoseResult = diagnoseResult;
		}
 
		public void setIndexDate(String indexDate) {
			this.indexDate = indexDate;
		}
 
		public void setIndexName(String indexName) {
			this.indexName = indexName;
		}
 
		public void setIndexType(String indexType) {
			this.indexType = indexType;
		}
 
		public void setIndexUnit(String indexUnit) {
			this.indexUnit = indexUnit;
		}
 
		public void setIndexVal(String indexVal) {
			this.indexVal = indexVal;
		}
 
		public void setType(String type) {
			this.type = type;
		}
 
		public void setIndexDatas(List<IndexDatasBean> indexDatas) {
			this.indexDatas = indexDatas;
		}
 
		public String getDiagnoseResult() {
			return diagnoseResult;
		}
 
		public String getIndexDate() {
			return indexDate;
		}
 
		public String getIndexName() {
			return indexName;
		}
 
		public String getIndexType() {
			return indexType;
		}
 
		public String getIndexUnit() {
			return indexUnit;
		}
 
		/**
		 * Returns "---" (three dashes) when StringUtils.isEmpty reports the value empty, one dash
		 * fewer than HealthCenter.getIndexVal.
		 */
		public String getIndexVal() {
			return StringUtils.isEmpty(indexVal)?"---":indexVal;
		}
 
		public String getType() {
			return type;
		}
 
		public List<IndexDatasBean> getIndexDatas() {
			return indexDatas;
		}
 
		/**
		 * Holds two separate flags, dotted and isDotted, each with its own setter. getPoints
		 * passes only getIsDotted to the graph, so a value set only through setDotted does not
		 * affect the plotted point.
		 */
		public static class IndexDatasBean extends Entity {

			private boolean dotted;
			private boolean isDotted;
			private float value;
 
			public void setDotted(boolean dotted) {
				this.dotted = dotted;
			}
 
			public void setIsDotted(boolean isDotted) {
				this.isDotted = isDotted;
			}
 
			public void setValue(float value) {
				this.value = value;
			}
 
			public boolean getDotted() {
				return dotted;
			}
 
			public boolean getIsDotted() {
				return isDotted;
			}
 
			public float getValue() {
				return value;
			}
		}

		/**
		 * Maps each IndexDatasBean to a GraphPoint in list order, using getValue and getIsDotted.
		 * There is no fallback here: when indexDatas is unset or empty, the freshly created list
		 * is returned with no entries.
		 */
		public List<LineGraph.GraphPoint> getPoints() {
			List<LineGraph.GraphPoint> list = ListUtils.newArrayList();
			if (CollectionUtils.isNotEmpty(indexDatas)) {
				for(IndexDatasBean point : indexDatas){
					list.add(new LineGraph.GraphPoint(point.getValue(), point.getIsDotted()));
				}
			} 
			return list;
		}

		/**
		 * A null id reads as 48, matching HealthCenter.getIndexId.
		 */
		public Long getIndexId() {
			return indexId==null?48L:indexId;
		}

		public void setIndexId(Long indexId) {
			this.indexId = indexId;
		}
	}
	private String type;
	private List<DatasBean> datas;
	private List<String> subtypes;
	private List<String> subtypesImgs;
	private int beatNum;//数字 心率
	private int score;//分数
	/**
	 * The outer getTopVals returns this array unscaled, whereas PhysicalCloudIndex.getTopVals
	 * divides each entry by 100.
	 */
	private double[] topVals;//第一个雷达图的数据 单位%

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<DatasBean> getDatas() {
		return datas;
	}

	public void setDatas(List<DatasBean> datas) {
		this.datas = datas;
	}

	public List<String> getSubtypes() {
		return subtypes;
	}

	public void setSubtypes(List<String> subtypes) {
		this.subtypes = subtypes;
	}

	public List<String> getSubtypesImgs() {
		return subtypesImgs;
	}

	public void setSubtypesImgs(List<String> subtypesImgs) {
		this.subtypesImgs = subtypesImgs;
	}

	public int getBeatNum() {
		return beatNum;
	}

	public void setBeatNum(int beatNum) {
		this.beatNum = beatNum;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public double[] getTopVals() {
		return topVals;
	}

	public void setTopVals(double[] topVals) {
		this.topVals = topVals;
	}
	
	/**
	 * A display item whose datas has a getter but no setter, so it can be filled only through the
	 * (title, datas, viewMode) or (datas) constructors. datasBean, by contrast, holds the single
	 * index used by the VIEW_MODE_3, 8 and 9 items.
	 */
	public static class PhysicalCloudIndex extends Entity{

		private int viewMode;
		private List<DatasBean> datas;
		public List<DatasBean> getDatas() {
			return datas;
		}
		private DatasBean datasBean;
		private String title;
		private String path;
		public DatasBean getDatasBean() {
			return datasBean;
		}
		public void setDatasBean(DatasBean datasBean) {
			this.datasBean = datasBean;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getPath() {
			return path;
		}
		public void setPath(String path) {
			this.path = path;
		}
		public int getBeatNum() {
			return beatNum;
		}

		public void setBeatNum(int beatNum) {
			this.beatNum = beatNum;
		}

		public int getScore() {
			return score;
		}

		public void setScore(int score) {
			this.score = score;
		}

		/**
		 * 返回按百分比换算后的雷达图数据
		 */
		public double[] getTopVals() {
			// Builds a new array on each call, dividing every element by 100, so the stored
			// percentages stay unchanged. For example, stored {80, 65.5} returns {0.8, 0.655}. A
			// null array is returned as null.
			double[] newtopval;
			if(this.topVals !=null ){
				newtopval = new double[this.topVals.length];
				for(int i = 0;i<this.topVals.length;i++){
					newtopval[i] = this.topVals[i]/100;
				}
			} else {
				newtopval = this.topVals;
			}
			return newtopval;
		}

		public void setTopVals(double[] topVals) {
			this.topVals = topVals;
		}

		/**
		 * These fields belong to PhysicalCloudIndex itself and are independent of the outer
		 * class's beatNum, score and topVals. Java allows them to be declared after the methods
		 * that use them.
		 */
		private int beatNum;//数字 心率
		private int score;//分数
		private double[] topVals;//第一个雷达图的数据 单位%

		/**
		 * Leaves viewMode at 0, a value none of the VIEW_MODE constants here uses.
		 */
		public PhysicalCloudIndex(){}

		/**
		 * 更新中
		 */
		public PhysicalCloudIndex(int viewMode){
			this.viewMode = viewMode;
		}

		/**
		 * 头部雷达图
		 * @param score
		 *        分数
		 * @param beatNum
		 *        心率
		 * @param topVals
		 *        雷达图占比
		 */
		public PhysicalCloudIndex(int score,int beatNum,double[] topVals){
			// Fixes VIEW_MODE_5 and stores topVals in percent; the scaling happens only when
			// getTopVals reads them.
			this.viewMode = VIEW_MODE_5;
			this.score = score;
			this.beatNum = beatNum;
			this.topVals = topVals;
		}

		/**
		 * Fixes VIEW_MODE_2 with only title and path, so datas and datasBean stay null.
		 */
		public PhysicalCloudIndex(String title,String path){
			this.title = title;
			this.path = path;
			this.viewMode = VIEW_MODE_2;
		}
 
		/**
		 * 指标分类
		 */
		public PhysicalCloudIndex(String title,List<DatasBean> datas,int viewMode){
			this.title = title;
			this.viewMode = viewMode;
			this.datas = datas;
		}

		/**
		 * 指数N
		 */
		public PhysicalCloudIndex(DatasBean datasBean){
			// Fixes VIEW_MODE_3 for a single DatasBean.
			this.datasBean = datasBean;
			this.viewMode = VIEW_MODE_3;
		}
		
		/**
		 * 底部雷达图
		 */
		public PhysicalCloudIndex(List<DatasBean> datas){ 
			// Sets no viewMode, so the item reads as 0 until setViewMode is called.
			this.datas = datas;
		}

		/**
		 * 动静脉
		 */
		public PhysicalCloudIndex(DatasBean datasBean,boolean type){
			this.datasBean = datasBean;
			// true selects VIEW_MODE_8 and false selects VIEW_MODE_9. No other field changes, so
			// both items share the same datasBean handling.
			if(type)
				this.viewMode = VIEW_MODE_8;
			else
				this.viewMode = VIEW_MODE_9;
		}

		public int getViewMode() {
			return viewMode;
		}

		public void setViewMode(int viewMode) {
			this.viewMode = viewMode;
		}
	}
}
