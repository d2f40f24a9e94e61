/*
 * Holds the inquiry home-page response: a page of banners, a page of the user's own inquiries, a
 * doctor list, two tip strings and a nullable open flag, each read and written through plain
 * accessors. The nested InnerBean flattens that data into single rows, each carrying one payload
 * (banner list, problem, doctor or tips) together with an int viewMode chosen by whoever builds
 * it. The ITEM_TYPE codes name the row kinds, from banner through the my-inquiry and doctor
 * sections to a contact entry.
 */
package com.zennorix.health.model.doctor;

import com.zennorix.health.widget.banner.BannerItem;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;

import java.util.List;

//问诊首页的数据实体类
public class RespInquiryV2 extends Entity {
    private Page<BannerItem> pageBanners;
    private Page<RespMyList> myInquiry;
    private List<RespDoctor> doctors;
    private String inquiryAskTip;
    private String inquiryTip;
    /**
     * Boxed Boolean, so an absent value stays null instead of false, and unboxing that null into a
     * boolean throws NullPointerException.
     */
    private Boolean openInquiry;


    public Page<BannerItem> getPageBanners() {
        return pageBanners;
    }

    public void setPageBanners(Page<BannerItem> pageBanners) {
        this.pageBanners = pageBanners;
    }

    public Page<RespMyList> getMyInquiry() {
        return myInquiry;
    }

    public void setMyInquiry(Page<RespMyList> myInquiry) {
        this.myInquiry = myInquiry;
    }

    public List<RespDoctor> getDoctors() {
        return doctors;
    }

    public void setDoctors(List<RespDoctor> doctors) {
        this.doctors = doctors;
    }

    public String getInquiryAskTip() {
        return inquiryAskTip;
    }

    public void setInquiryAskTip(String inquiryAskTip) {
        this.inquiryAskTip = inquiryAskTip;
    }

    public String getInquiryTip() {
        return inquiryTip;
    }

    public void setInquiryTip(String inquiryTip) {
        this.inquiryTip = inquiryTip;
    }

    public Boolean getOpenInquiry() {
        return openInquiry;
    }

    public void setOpenInquiry(Boolean openInquiry) {
        this.openInquiry = openInquiry;
    }


    /**
     * Row-kind codes 1 to 10, labelled banner, my-inquiry title, my-inquiry empty, my-inquiry
     * item, an unlabelled 5, empty state, doctor title, doctor item, doctor see-all and contact
     * us.
     */
    public static final int ITEM_TYPE_1 = 1;//banner类型
    public static final int ITEM_TYPE_2 = 2;//我的问诊标题
    public static final int ITEM_TYPE_3 = 3;//我的问诊-暂无数据
    public static final int ITEM_TYPE_4 = 4;//我的问诊-实体
    public static final int ITEM_TYPE_5 = 5;

    public static final int ITEM_TYPE_6 = 6;//空状态

    public static final int ITEM_TYPE_7 = 7;//名医类型-标题
    public static final int ITEM_TYPE_8 = 8;//名医类型-实体
    public static final int ITEM_TYPE_9 = 9;//名医类型-查看全部


    public static final int ITEM_TYPE_10 = 10;//联系我们

    /**
     * One flattened row: only the fields its constructor sets are filled and the rest stay null,
     * with viewMode telling the row's kind; title is never set by any constructor, only by
     * setTitle.
     */
    public static class InnerBean extends Entity {
        private List<BannerItem> bannerItemList;
        private RespMyList.ProblemBean problem;
        private RespDoctor doctor;
        private String title;//标题
        private String inquiryAskTip;
        private String inquiryTip;
        /**
         * Primitive int, so a row built with the no-argument constructor reports kind 0, which no
         * ITEM_TYPE code uses.
         */
        private int viewMode;

        public InnerBean() {
        }

        /**
         * Banner row that keeps the given list reference as is, plus the ask tip.
         */
        public InnerBean(List<BannerItem> bannerItemList, String inquiryAskTip, int viewMode) {
            this.bannerItemList = bannerItemList;
            this.inquiryAskTip = inquiryAskTip;
            this.viewMode = viewMode;
        }

        /**
         * Carries both tip strings and no payload object.
         */
        public InnerBean(String inquiryTip, String inquiryAskTip, int viewMode) {
            this.inquiryTip = inquiryTip;
            this.inquiryAskTip = inquiryAskTip;
            this.viewMode = viewMode;
        }

        public InnerBean(String inquiryAskTip, int viewMode) {
            this.inquiryAskTip = inquiryAskTip;
            this.viewMode = viewMode;
        }

        /**
         * Doctor row, leaving problem and the banner list null.
         */
        public InnerBean(RespDoctor doctor, int viewMode) {
            this.doctor = doctor;
            this.viewMode = viewMode;
        }

        /**
         * Row for one of the user's inquiries, holding only its ProblemBean rather than the whole
         * RespMyList.
         */
        public InnerBean(RespMyList.ProblemBean problem, int viewMode) {
            this.problem = problem;
            this.viewMode = viewMode;
        }

        /**
         * Row with only a kind code and every payload field null.
         */
        public InnerBean(int viewMode) {
            this.viewMode = viewMode;
        }


        public List<BannerItem> getBannerItemList() {
            return bannerItemList;
        }

        public void setBannerItemList(List<BannerItem> bannerItemList) {
            this.bannerItemList = bannerItemList;
        }

        public String getInquiryAskTip() {
            return inquiryAskTip;
        }

        public void setInquiryAskTip(String inquiryAskTip) {
            this.inquiryAskTip = inquiryAskTip;
        }

        public int getViewMode() {
            return viewMode;
        }

        public void setViewMode(int viewMode) {
            this.viewMode = viewMode;
        }

        public String getInquiryTip() {
            return inquiryTip;
        }

        public void setInquiryTip(String inquiryTip) {
            this.inquiryTip = inquiryTip;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public RespMyList.ProblemBean getProblem() {
            return problem;
        }

        public void setProblem(RespMyList.ProblemBean problem) {
            this.problem = problem;
        }

        public RespDoctor getDoctor() {
            return doctor;
        }

        public void setDoctor(RespDoctor doctor) {
            this.doctor = doctor;
        }
    }
}
