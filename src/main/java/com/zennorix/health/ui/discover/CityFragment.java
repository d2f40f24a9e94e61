/*
 * Lets the user pick a city and hands it back to the host activity. It shows a grid of hot cities
 * from a string array, a search list filled as the user types, and a tappable current-location
 * entry that is filled in once a location arrives. Typing swaps the hot-city panel for the search
 * panel, and clearing the box swaps it back. Every pick is saved under the location-city config
 * key, returned as the "city" extra with RESULT_OK, and ends the activity.
 */
package com.zennorix.health.ui.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.model.RespCity;
import com.zennorix.health.service.HealthApi;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.NoScrollGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityFragment extends BaseFragment {

    @BindView(R.id.edt_city)
    EditText edtCity;
    @BindView(R.id.lv_search)
    ListView mListView;
    @BindView(R.id.gv_hotCity)
    NoScrollGridView mGrid;
    @BindView(R.id.ll_hot_city)
    LinearLayout llHotCity;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.pb_searching)
    ProgressBar progressBar;
    @BindView(R.id.tv_gpsCity)
    TextView gpsCity;
    @BindView(R.id.iv_gpsIcon)
    ImageView gpsIcon;

    /**
     * Each SimpleAdapter keeps a reference to its backing list below, so those lists are only
     * cleared and refilled in place; assigning a new list would leave the view showing the old
     * rows.
     */
    private SimpleAdapter searchAdapter;
    private SimpleAdapter hotCityAdapter;
    private List<Map<String, String>> searchResults = ListUtils.newList();
    private List<Map<String, String>> hotCities = ListUtils.newList();
    /**
     * Fades the location icon in and out until a location arrives; it is cancelled in
     * onLocationReceived.
     */
    private AlphaAnimation blinkAnimation = new AlphaAnimation(0.0f, 1.0f);

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_city, container, false);
        // Binding must come before initViews, which reads the bound fields right away.
        ButterKnife.bind(this, view);
        initViews(view);
        // Has to follow initViews, because hotCityAdapter is created in setupHotCityGrid and would
        // still be null here otherwise.
        loadHotCities();
        return view;
    }

    @Override
    public void loadHotCities() {
        // Each array entry becomes one grid cell, in array order.
        String[] cities = getResources().getStringArray(R.array.hot_city);
        hotCities.clear();
        hotCities.addAll(toCityItems(cities));
        hotCityAdapter.notifyDataSetChanged();
    }

    @Override
    public void initViews(View view) {
        startBlinkAnimation(gpsIcon);
        setupHotCityGrid();
        setupSearchList();

        edtCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Kept final so the async callbacks can compare the keyword they were sent with
                // against whatever the box holds when they return.
                final String keyWord = edtCity.getText().toString();
                if (StringUtils.isNotEmpty(keyWord)) {
                    progressBar.setVisibility(View.VISIBLE);
                    // Each edit sends its own request and none are cancelled, so replies can come
                    // back after the text has moved on.
                    HealthApi.searchCity(keyWord, new ApiCallback<RespCity>() {
                        @Override
                        public void onSuccess(int i, RespCity respCity) {
                            // Only the reply for the current text updates the list. For example,
                            // typing "ab" then "abc": if the "ab" reply lands while the box reads
                            // "abc", it takes the else branch and the "abc" reply fills the list.
                            if (keyWord.equals(edtCity.getText().toString())) {
                                searchCallback.onSuccess(i, respCity);
                            } else {
                                // A stale reply goes only to the base handler, so the progress bar
                                // and the result list are left for the newer request.
                                super.onSuccess(i, respCity);
                            }
                        }

                        @Override
                        public void onFailure() {
                            // A stale failure leaves the progress bar visible, because a newer
                            // request is still pending.
                            if (keyWord.equals(edtCity.getText().toString())) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    // An empty box returns to the hot-city panel. A reply still in flight for an
                    // older keyword will not match the empty text, so it does not switch the panel
                    // back.
                    progressBar.setVisibility(View.GONE);
                    showSearchResults(false);
                }
            }
        });

        gpsCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag stays null until onLocationReceived sets it, so a tap made before then
                // only shows a toast.
                if (gpsCity.getTag() == null) {
                    AppContext.showToast("获取城市中...");
                } else {
                    String city = gpsCity.getTag().toString();
                    // Uses the same save, set-result and finish steps as the grid and search-list
                    // clicks.
                    AppContext.getInstance().setConfig(AppConstants.LOCATION_CITY_KEY, city);
                    // 获取返回Intent对象
                    Intent intent = new Intent();
                    intent.putExtra("city", city);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
    }

    private void startBlinkAnimation(ImageView imageView) {
        // With REVERSE and INFINITE repeats, each 500 ms pass swaps direction, giving one fade-out
        // and fade-in per second.
        blinkAnimation.setDuration(500);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        imageView.setAnimation(blinkAnimation);
        blinkAnimation.start();
    }

    private void setupHotCityGrid() {
        String[] from = new String[]{"text"};
        // Shows the "text" value of each row map in the R.id.text view of the cell layout.
        int[] to = new int[]{R.id.text};
        hotCityAdapter = new SimpleAdapter(getActivity(), hotCities,
                R.layout.list_cell_hot_city_item, from, to);
        mGrid.setAdapter(hotCityAdapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes hotCities directly, since the adapter shows that same list
                // in the same order.
                String city = hotCities.get(position).get("text");
                AppContext.getInstance().setConfig(AppConstants.LOCATION_CITY_KEY, city);
                // 获取返回Intent对象
                Intent intent = new Intent();
                intent.putExtra("city", city);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    private void setupSearchList() {
        String[] from = new String[]{"text"};
        int[] to = new int[]{R.id.city_text};
        searchAdapter = new SimpleAdapter(getActivity(), searchResults,
                R.layout.list_cell_city_item, from, to);
        mListView.setAdapter(searchAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String city = searchResults.get(position).get("text");
                // Search rows show full names that may hold a "." separator. Only the first piece
                // of the split is saved and returned.
                if (StringUtils.contains(city, ".")) {
                    city = StringUtils.split(city, ".")[0];
                }
                AppContext.getInstance().setConfig(AppConstants.LOCATION_CITY_KEY, city);
                // 获取返回Intent对象
                Intent intent = new Intent();
                intent.putExtra("city", city);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * True shows the search panel and hides the hot-city panel; false does the reverse.
     */
    private void showSearchResults(boolean search) {
        if (search) {
            llHotCity.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
        } else {
            llHotCity.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLocationReceived(AMapLocation location) {
        // For a location whose city ends with the suffix, the text becomes "<city without
        // suffix>.<district>", while the tag keeps only the city part.
        String cname = StringUtils.removeEnd(location.getCity(), "市");
        gpsCity.setText(cname + "." + location.getDistrict());
        // The tag is the value a tap on gpsCity saves and returns. A second removeEnd also strips
        // a repeated suffix.
        gpsCity.setTag(StringUtils.removeEnd(cname, "市"));
        // The icon stops blinking once a location is known.
        blinkAnimation.cancel();
        gpsIcon.clearAnimation();
    }

    private List<Map<String, String>> toCityItems(String[] cities) {
        List<Map<String, String>> items = ListUtils.newList();
        for (String str : cities) {
            Map<String, String> map = new HashMap<>();
            map.put("text", str);
            items.add(map);
        }
        return items;
    }

    private List<Map<String, String>> toSearchItems(List<RespCity.City> items) {
        List<Map<String, String>> citys = ListUtils.newList();
        for (RespCity.City city : items) {
            Map<String, String> map = new HashMap<>();
            // The row text is the full name, which the search-list click cuts at "." before
            // returning it.
            map.put("text", city.getFullName());
            citys.add(map);
        }
        return citys;
    }

    /**
     * Any reply hides the progress bar. Only a non-null, OK() response replaces the results, in
     * place, and switches to the search panel. Otherwise the previous list is left as it was.
     */
    private ApiCallback<RespCity> searchCallback = new ApiCallback<RespCity>() {
        // Runs only for replies whose keyword still matches the box, as checked in
        // afterTextChanged.
        @Override
        public void onSuccess(int i, RespCity respCity) {
            super.onSuccess(i, respCity);
            progressBar.setVisibility(View.GONE);
            if (respCity != null && respCity.OK()) {
                searchResults.clear();
                searchResults.addAll(toSearchItems(respCity.getItems()));
                searchAdapter.notifyDataSetChanged();
                showSearchResults(true);
            }
        }
    };
}
