/*
 * Lets the user pick a service radius in whole kilometres on an AMap 2D map and send it to the
 * server. onCreate loads the saved radius from shared preferences. initAMap then centres the map
 * on the point from Constants and draws a circle of that radius. The minus and plus views change
 * defaultKm, and setCircle redraws the circle. Submit posts the value through setRegion, which
 * saves it and closes the screen only when the response is accepted. Each activity lifecycle
 * callback is forwarded to the map view.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseApplication;
import com.dorvatro.yimeidaojiajs.config.Constants;
import com.dorvatro.yimeidaojiajs.net.Netparameter;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.dorvatro.yimeidaojiajs.net.util.BaseResponse;
import com.dorvatro.yimeidaojiajs.net.util.BaseSubscriber;
import com.dorvatro.yimeidaojiajs.net.util.ExceptionHandle;
import com.dorvatro.yimeidaojiajs.net.util.FailMsg;
import com.dorvatro.yimeidaojiajs.net.util.RetrofitClient;
import com.dorvatro.yimeidaojiajs.utils.MyToast;
import com.google.gson.Gson;

import java.util.Map;

public class ServiceRegionGaoDeActivity extends Activity {
    ImageView backImg;
    MapView mapView;
    TextView jianTv;
    TextView kmEt;
    TextView jiaTv;
    Button submitBtn;
    /**
     * Separate from the bound mapView field; this is the reference that every map call and
     * lifecycle forward uses, and onCreate assigns it.
     */
    private MapView mMapView = null;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    /**
     * Radius in kilometres shown in kmEt and drawn on the map; the minus button never takes it
     * below 1, while the plus button has no upper limit.
     */
    private int defaultKm = 0;
    /**
     * Circle centre, set once in initAMap and reused by every setCircle call.
     */
    LatLng latLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_gaode_region);
        // Binding sets kmEt and the click listeners through the _ViewBinding class; the
        // findViewById calls below set the map and two views directly.
        ButterKnife.bind(this);
        mMapView = findViewById(R.id.mapView);
        backImg = findViewById(R.id.back_img);
        submitBtn = findViewById(R.id.submit_btn);
        // Comes before initAMap, which obtains the map from this view.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        // 先读取保存的服务范围，初始圆形才有正确的半径
        defaultKm = BaseApplication.mSharedPrefConfigUtil.getInt("service_region", 5);
        initAMap();
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceRegionGaoDeActivity.this.finish();
            }
        });
        kmEt.setText(defaultKm + "公里");
    }

    /**
     * Sets up the location marker, moves the camera to latLng at zoom 5 and draws the first
     * circle; once the map has loaded, the listener turns location on again and zooms to 12.
     */
    void initAMap() {
        //获取地图对象
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.setMyLocationEnabled(true);
                aMap.animateCamera(CameraUpdateFactory.zoomTo(12));
            }
        });


// 自定义系统定位蓝点
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
// 定位间隔（毫秒）
        myLocationStyle.interval(2000);
// 设置精度范围圆形的填充颜色和边框颜色
        myLocationStyle.radiusFillColor(7402495);
        myLocationStyle.strokeColor(14940669);

// 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示，非必需设置。

        latLng = new LatLng(Constants.LAT, Constants.LNG);
// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMyLocationEnabled(true);

        // Starting view on the circle centre; the load listener later applies zoomTo(12), which
        // keeps this centre.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5));
        //绘制一个圆形
        aMap.addCircle(new CircleOptions().center(latLng)
                .radius(kmTom(defaultKm))
                .fillColor(Color.argb(50, 1, 1, 1))
                .strokeColor(Color.argb(50, 1, 1, 1))
                .strokeWidth(5));
    }

    /** * 方法必须重写 */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /** * 方法必须重写 */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /** * 方法必须重写 */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /** * 方法必须重写 */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Shared handler for the minus, plus and submit views wired by the binding. Minus stops at 1,
     * so at 1 it only rewrites the same text and redraws the same circle.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jia_tv:
                defaultKm += 1;
                kmEt.setText(defaultKm + "公里");
                setCircle();
                break;
            case R.id.jian_tv:
                if(defaultKm > 1){
                    defaultKm -= 1;
                }
                kmEt.setText(defaultKm + "公里");
                setCircle();
                break;
            case R.id.submit_btn:
                String id = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
                // The radius is saved locally once the server accepts it (setRegion).
                setRegion(defaultKm, id);
                break;
            default:
                break;
        }
    }

    // 公里转换为米
    public double kmTom(int km) {
        // Appends three zeros to the decimal text and parses it, which gives km times 1000: 5
        // becomes "5000" and then 5000.0 metres.
        return Double.parseDouble(km + "000");
    }


    /**
     * Clears every overlay on the map, not just the circle, then draws it again at the current
     * radius. Radii under 3 km zoom to 13 and all others to 12; for example, 2 km gives zoom 13
     * and 3 km gives 12.
     */
    public void setCircle() {
        aMap.clear();
        if (defaultKm < 3) {
            aMap.animateCamera(CameraUpdateFactory.zoomTo(13));
        } else {
            aMap.animateCamera(CameraUpdateFactory.zoomTo(12));
        }

        //绘制一个圆形
        aMap.addCircle(new CircleOptions().center(latLng)
                .radius(kmTom(defaultKm))
                .fillColor(Color.argb(50, 1, 1, 1))
                .strokeColor(Color.argb(50, 1, 1, 1))
                .strokeWidth(5));
    }

    /**
     * Posts the radius as "param" and the user id as "uid", added to the common parameters from
     * Netparameter. Errors and a false showMsg result only show a failure toast, so the stored
     * radius and the open screen stay as they were.
     */
    private void setRegion(int km, String id) {
        Map map = Netparameter.initParameter(this);
        map.put("param", km + "");
        map.put("uid", "" + id);
        RetrofitClient.getInstance(this).createBaseApi().post(UrlAddress.SERVICEDISTANCE, map,
                new BaseSubscriber<BaseResponse>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        MyToast.s("设置失败");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        Log.e("tag", "成功*********" + new Gson().toJson(response));

                        // A true result from showMsg counts as success, stores the radius and closes
                        // the screen.
                        if (FailMsg.showMsg(ServiceRegionGaoDeActivity.this, response.getCode(), response.getMessage())) {
                            BaseApplication.mSharedPrefConfigUtil.putInt("service_region", km);
                            // Writing the new radius here means the next onCreate starts from it.
                            BaseApplication.mSharedPrefConfigUtil.commit();
                            MyToast.s("设置成功");
                            ServiceRegionGaoDeActivity.this.finish();

                        } else {
                            MyToast.s("设置失败");
                        }
                    }
                });
    }
}
