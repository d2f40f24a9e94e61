/*
 * Gathers the discovery home page data: a location string, a Weather, a CityLimit, a list of Guide
 * entries and two lists of RespDisGuide.Gdata. Weather is the only type with logic of its own,
 * turning quality and aqi into one label; the other types only store values. Guide is also the
 * item type of RespToolsIndex, so its fields serve both holders.
 */
package com.zennorix.health.model.tools;

import com.norvivel.core.bean.Entity;

import java.util.List;

/**
 * 发现首页：天气、限行、指南、自测和留言
 */
public class RespDisIndex extends Entity {

    /**
     * Named city but commented as a province; Weather has its own city field, and the two are set
     * independently.
     */
    private String city;//所在省份
    /**
     * Weather and limit are single nested objects and stay null until set; getQualityFormat is
     * called on the Weather instance, not on this class.
     */
    private Weather weather;
    private CityLimit limit;
    private List<Guide> guides;
    /**
     * questions and liuyans share the Gdata type from RespDisGuide, so they have the same fields
     * and differ only by which list holds them.
     */
    private List<RespDisGuide.Gdata> questions;
    private List<RespDisGuide.Gdata> liuyans;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Weather getWeather() {
        return weather;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    public CityLimit getLimit() {
        return limit;
    }

    public void setLimit(CityLimit limit) {
        this.limit = limit;
    }

    public List<Guide> getGuides() {
        return guides;
    }

    public void setGuides(List<Guide> guides) {
        this.guides = guides;
    }

    public List<RespDisGuide.Gdata> getQuestions() {
        return questions;
    }

    public void setQuestions(List<RespDisGuide.Gdata> questions) {
        this.questions = questions;
    }

    public List<RespDisGuide.Gdata> getLiuyans() {
        return liuyans;
    }

    public void setLiuyans(List<RespDisGuide.Gdata> liuyans) {
        this.liuyans = liuyans;
    }

    /**
     * 指南入口
     */
    public static class Guide extends Entity {

        private String title;
        private String code;
        private String model;
        private String category;
        private String image;
        private String newFlag;
        /**
         * Primitive, so total reads 0 when not set, and a zero count cannot be told apart from a
         * missing one.
         */
        private int total;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getNewFlag() {
            return newFlag;
        }

        public void setNewFlag(String newFlag) {
            this.newFlag = newFlag;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * 天气
     */
    public static class Weather extends Entity {

        private String city;
        private String weather;
        private String weatherIcon;
        /**
         * Current, low and high temperatures are all strings, so any unit or sign comes with the
         * value and nothing here parses them.
         */
        private String temp;
        private String ltmp;
        private String htmp;
        private String quality;//空气质量
        /**
         * There is no getter for aqi; it is read only inside getQualityFormat.
         */
        private int aqi;
        private String url;

        /**
         * 空气质量的显示文字，有AQI时带上数值，如"良 56"
         */
        public String getQualityFormat() {
            // Null or empty quality gives an empty string whatever aqi holds, so aqi alone is
            // never shown.
            if (quality == null || quality.length() == 0) {
                return "";
            }
            // A positive aqi is appended after a space, e.g. quality "优" with aqi 30 gives "优 30";
            // an aqi of 0 or below leaves the quality text alone.
            return aqi > 0 ? quality + " " + aqi : quality;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getWeatherIcon() {
            return weatherIcon;
        }

        public void setWeatherIcon(String weatherIcon) {
            this.weatherIcon = weatherIcon;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getLtmp() {
            return ltmp;
        }

        public void setLtmp(String ltmp) {
            this.ltmp = ltmp;
        }

        public String getHtmp() {
            return htmp;
        }

        public void setHtmp(String htmp) {
            this.htmp = htmp;
        }

        public String getQuality() {
            return quality;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setAqi(int aqi) {
            this.aqi = aqi;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * 限行
     */
    public static class CityLimit extends Entity {

        /**
         * Free text; nothing here parses it.
         */
        private String time;
        /**
         * Kept as strings, not ints, and stored as the given list itself rather than a copy.
         */
        private List<String> number;//限行尾号

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<String> getNumber() {
            return number;
        }

        public void setNumber(List<String> number) {
            this.number = number;
        }
    }
}
