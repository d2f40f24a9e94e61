/*
 * doInBackground records the first argument as the selected province and returns the built-in
 * AREAS table, then onPostExecute on the UI thread drives up to three chained list dialogs for
 * province, city and county. Each dialog's click opens the next, and the last step reports the
 * names through the callback. hideProvince skips the first dialog by using the recorded province,
 * and hideCounty ends after the city with an empty county. The flags and callback are read only
 * when the dialogs run, so set them before execute.
 */
package com.zennorix.health.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Loads the address data in the background, then lets the user pick province, city and county in
 * turn; the choice goes to the callback. The task's arguments are the current selection's names.
 */
public class AddressInitTask extends AsyncTask<String, Void, String[][][]> {

    public interface Callback {
        void onDataInitFailure();

        void onDataInitSuccess(Province province, City city, County county);
    }

    /** Each row: province, then per city the city name followed by its counties. */
    private static final String[][][] AREAS = {
            {{"北京市"}, {"北京市", "东城区", "西城区", "朝阳区", "海淀区"}},
            {{"上海市"}, {"上海市", "黄浦区", "徐汇区", "浦东新区"}},
            {{"广东省"}, {"广州市", "天河区", "越秀区"}, {"深圳市", "南山区", "福田区"}},
            {{"浙江省"}, {"杭州市", "西湖区", "上城区"}, {"宁波市", "海曙区", "鄞州区"}},
    };

    private final Activity activity;
    private boolean hideProvince;
    private boolean hideCounty;
    private Callback callback;
    private String selectedProvince;

    public AddressInitTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected String[][][] doInBackground(String... selected) {
        // Only the first argument is kept; no arguments or a null array leave the selection null,
        // which then matches no row.
        selectedProvince = selected != null && selected.length > 0 ? selected[0] : null;
        return AREAS;
    }

    @Override
    protected void onPostExecute(final String[][][] areas) {
        // Reports failure when the table is empty or the activity is gone or finishing, since a
        // dialog needs a live activity.
        if (areas == null || areas.length == 0 || activity == null || activity.isFinishing()) {
            if (callback != null) callback.onDataInitFailure();
            return;
        }
        if (hideProvince) {
            String[][] province = areas[0];
            for (String[][] area : areas) {
                // No break, so the last matching row wins; with no match, e.g. a null selection,
                // the first row (北京市) is used.
                if (area[0][0].equals(selectedProvince)) province = area;
            }
            pickCity(province);
            return;
        }
        String[] names = new String[areas.length];
        for (int i = 0; i < areas.length; i++) names[i] = areas[i][0][0];
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pickCity(areas[which]);
            }
        }).show();
    }

    private void pickCity(final String[][] province) {
        // Index 0 of a row holds the province name, so a row with n entries has n-1 cities; e.g.
        // 广东省's row gives [广州市, 深圳市].
        String[] names = new String[province.length - 1];
        for (int i = 1; i < province.length; i++) names[i - 1] = province[i][0];
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Adds 1 to undo that offset: picking 深圳市 (which=1) passes province[2], whose
                // first entry is the city name.
                pickCounty(province[0][0], province[which + 1]);
            }
        }).show();
    }

    private void pickCounty(final String province, final String[] city) {
        if (hideCounty) {
            if (callback != null) callback.onDataInitSuccess(new Province(province), new City(city[0]), new County(""));
            return;
        }
        // Counties follow the city name at index 0, so 深圳市's row gives [南山区, 福田区].
        final String[] names = new String[city.length - 1];
        System.arraycopy(city, 1, names, 0, names.length);
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) callback.onDataInitSuccess(new Province(province), new City(city[0]), new County(names[which]));
            }
        }).show();
    }
}
