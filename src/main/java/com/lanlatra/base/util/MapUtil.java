/*
 * Lets the user pick one of up to three installed map apps and hands it a destination for route
 * planning. showDialog checks each package through SystemUtil.checkApkInstalled and lists the
 * installed ones in an OptionSheetDialog. On a tap it converts the coordinates if the chosen app
 * needs the other coordinate system, then calls the matching open method. Each open method builds
 * a deep-link URI and starts an ACTION_VIEW intent limited to that package. The two conversion
 * methods move a point between the systems named by bdToGaoDe and gaoDeToBaidu, and both return
 * [longitude, latitude].
 */
package com.lanlatra.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanlatra.base.R;
import com.lanlatra.base.adapter.SheetItemAdapter;
import com.lanlatra.base.bean.SheetItem;
import com.lanlatra.base.widget.OptionSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class MapUtil {
    /**
     * Used only as the scale factor inside the sine and cosine correction terms of the two
     * conversion methods.
     */
    public static final double PI = 3.141592653589793;
    /**
     * 高德地图包名
     */
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    /**
     * 百度地图包名
     */
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    /**
     * 腾讯地图包名
     */
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * 判断是否安装了高德地图
     */
    public static boolean isGdMapInstalled(Context context) {
        // showDialog uses this result to decide whether to list the option with id 2.
        return SystemUtil.checkApkInstalled(context, PN_GAODE_MAP);
    }

    /**
     * 判断是否安装了百度地图
     */
    public static boolean isBaiduMapInstalled(Context context) {
        return SystemUtil.checkApkInstalled(context, PN_BAIDU_MAP);
    }
    /**
     * 判断是否安装了腾讯地图
     */
    public static boolean isTencentMapInstalled(Context context) {
        return SystemUtil.checkApkInstalled(context, PN_TENCENT_MAP);
    }
    /**
     * 百度坐标转高德地图坐标
     *
     * @param bdLat 百度的latitude
     * @param bdLon 百度的 longitude
     * @return [longitude, latitude]
     */
    public static double[] bdToGaoDe(double bdLat, double bdLon) {
        // Index 0 receives the longitude and index 1 the latitude, whatever the variable name
        // suggests.
        double[] gd_lat_lon = new double[2];
        // The fixed offsets are removed before the polar step (0.0065 on longitude, 0.006 on
        // latitude), and gaoDeToBaidu adds the same offsets back after its own polar step.
        double x = bdLon - 0.0065, y = bdLat - 0.006;
        // The radius and angle corrections here have the opposite sign to those in gaoDeToBaidu,
        // so the two methods approximately undo each other.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        gd_lat_lon[0] = z * Math.cos(theta);
        gd_lat_lon[1] = z * Math.sin(theta);

        return gd_lat_lon;
    }

    /**
     * 高德地图坐标转百度地图坐标
     *
     * @param gd_lon 高德的 longitude
     * @param gd_lat 高德的 latitude
     * @return [longitude, latitude]
     */
    private static double[] gaoDeToBaidu(double gd_lon, double gd_lat) {
        // The parameter order here is (longitude, latitude), the reverse of bdToGaoDe, and
        // showDialog calls it as (lng, lat).
        double[] bd_lat_lon = new double[2];
        double x = gd_lon, y = gd_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }

    /**
     * 调用高德地图客户端进行路径规划
     */
    public static void openGaoDeNavi(Context context, double lat, double lng, String name) {
        // Only destination parameters (dlat, dlon, dname) are set, and latitude comes before
        // longitude.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("amapuri://route/plan?")
                .append("sourceApplication=")
                .append("sampleapp")
                .append("&dlat=")
                .append(lat)
                .append("&dlon=")
                .append(lng)
                .append("&dname=")
                .append(name)
                .append("&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setPackage limits the intent to that one app. startActivity throws
        // ActivityNotFoundException when no activity matches, so callers check installation first,
        // as showDialog does.
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(stringBuilder.toString()));
        context.startActivity(intent);
    }

    /**
     * 调用腾讯地图客户端进行驾车路线规划
     */
    public static void openTencentMap(Context context, double lat, double lng, String name){
        StringBuilder stringBuilder = new StringBuilder();
        // tocoord takes latitude then longitude, comma-separated. showDialog passes coordinates
        // already converted away from the bd system.
        stringBuilder.append("qqmap://map/routeplan?")
                .append("type=drive")
                .append("&policy=0")
                .append("&referer=samplevendor")
                .append("&to=")
                .append(name)
                .append("&tocoord=")
                .append(lat)
                .append(",")
                .append(lng);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.tencent.map");
        intent.setData(Uri.parse(stringBuilder.toString()));
        context.startActivity(intent);
    }

    /**
     * 调用百度地图客户端进行路径规划
     */
    public static void openBaiDuNavi(Context context, double lat, double lng, String name) {
        StringBuilder stringBuilder = new StringBuilder();
        // The destination is written as latlng:lat,lng followed by |name:, with latitude first.
        stringBuilder.append("baidumap://map/direction?")
                .append("mode=driving&")
                .append("&destination=latlng:")
                .append(lat).append(",").append(lng)
                .append("|name:").append(name);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.baidu.BaiduMap");
        intent.setData(Uri.parse(stringBuilder.toString()));
        context.startActivity(intent);
    }

    /**
     * 唤起底部对话框
     *
     * @param lat           目标纬度
     * @param lng           目标经度
     * @param sourceIsBaidu true：传入的坐标是百度的经纬度。false：传入的是高德的经纬度
     */
    public static void showDialog(Context context, String name, double lat, double lng, boolean sourceIsBaidu) {
        // Ids 1, 2 and 3 select the branch in the click switch below, so they must stay in step
        // with its cases.
        List<SheetItem> items = new ArrayList<>();
        if (isBaiduMapInstalled(context)){
            items.add(new SheetItem(1, "\u767e\u5ea6\u5730\u56fe", R.color.textColor));
        }
        if (isGdMapInstalled(context)){
            items.add(new SheetItem(2, "\u9ad8\u5fb7\u5730\u56fe", R.color.textColor));
        }
        if (isTencentMapInstalled(context)){
            items.add(new SheetItem(3, "\u817e\u8baf\u5730\u56fe", R.color.textColor));
        }
        if (items.size() == 0){
            items.add(new SheetItem("\u672a\u68c0\u6d4b\u5230\u60a8\u7684\u624b\u673a\u4e0a\u5b89\u88c5\u7684\u5730\u56fe\u8f6f\u4ef6", R.color.contentColor));
        } else {
            SheetItemAdapter adapter = new SheetItemAdapter();
            adapter.submitList(items);
            new OptionSheetDialog.Builder(context)
                    .setFullScreen(false)
                    .setItemClickListener((adapter1, view, position) -> {
                        // The item is read from the adapter built above rather than from the
                        // listener's own adapter argument. position indexes the list submitted to
                        // it.
                        SheetItem item = adapter.getItem(position);
                        // 转换结果为 [经度, 纬度]
                        switch (item.getId()) {
                            case 1://百度地图导航
                                // bd-system coordinates go straight through. Otherwise
                                // gaoDeToBaidu is called longitude first, and result[1] (latitude)
                                // and result[0] (longitude) are put back into lat, lng order.
                                if (sourceIsBaidu) {
                                    openBaiDuNavi(context, lat, lng, name);
                                } else {
                                    double[] result = MapUtil.gaoDeToBaidu(lng, lat);
                                    openBaiDuNavi(context, result[1], result[0], name);
                                }
                                break;
                            case 2://高德地图导航
                                if (sourceIsBaidu) {
                                    // bdToGaoDe(lat, lng) returns [lon, lat], so result[1] is
                                    // passed as the latitude.
                                    double[] result = MapUtil.bdToGaoDe(lat, lng);
                                    openGaoDeNavi(context, result[1], result[0], name);
                                } else {
                                    openGaoDeNavi(context, lat, lng, name);
                                }
                                break;
                            case 3://腾讯地图导航
                                if (sourceIsBaidu) {
                                    // The third app receives the same converted coordinates as
                                    // case 2.
                                    double[] result = MapUtil.bdToGaoDe(lat, lng);
                                    openTencentMap(context, result[1], result[0], name);
                                } else {
                                    openTencentMap(context,lat,lng,name);
                                }
                                break;
                        }
                    })
                    .setAdapter(adapter)
                    .build()
                    .show();
        }
    }
}
