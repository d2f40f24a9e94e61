// Stand-in for the AndroidPicker address entity (library not served): one named area.
package cn.qqtheme.framework.entity;

public class Province {
    private String areaName;

    public Province(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }
}
