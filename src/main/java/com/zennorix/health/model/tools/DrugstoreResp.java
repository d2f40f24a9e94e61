/*
 * Only nests Drugstore, a store entry whose distance in metres can be set here and is read back
 * only as formatted text.
 */
package com.zennorix.health.model.tools;

import com.norvivel.core.bean.Entity;

/**
 * 附近药店
 */
public class DrugstoreResp extends Entity {

    public static class Drugstore extends Entity {

        private String storeName;
        private String address;
        private String service;//电话
        private double distance;//距离(米)

        /**
         * 格式化的距离，不足1公里用米，如"800米"、"1.5公里"
         */
        public String getFormaterDistance() {
            // Below 1000 the value is rounded to whole metres, e.g. 812.4 gives "812米"; from 1000
            // up it is divided by 1000 with one decimal, e.g. 1534 gives "1.5公里".
            if (distance < 1000) {
                return Math.round(distance) + "米";
            }
            return String.format("%.1f公里", distance / 1000);
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        /**
         * The only way to give distance a value; the default 0 formats as "0米".
         */
        public void setDistance(double distance) {
            this.distance = distance;
        }
    }
}
