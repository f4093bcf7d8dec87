package com.ixnolin.truck.user.business;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CarBean;
import com.ixnolin.truck.bean.CarType;
import com.ixnolin.truck.bean.CommonData;
import com.ixnolin.truck.bean.CommonDataPage;
import com.ixnolin.truck.bean.DataTypeList;
import com.ixnolin.truck.bean.FBData;
import com.ixnolin.truck.bean.FBDataList;
import com.ixnolin.truck.bean.FBRegion;
import com.ixnolin.truck.bean.FBRegionList;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.bean.MyCar;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.bean.Result;
import com.ixnolin.truck.bean.UploadPhoto;
import com.ixnolin.truck.bean.UploadPhotoBean;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.user.contoller.Controller;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 业务层
 */
public class Business {
    private String photoType;
    /**
     * The *ToDb region methods pass this field, not their own context argument, to the network
     * call.
     */
    private Context context;
    /**
     * 车辆信息
     */
    public void getCarById(Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback) {
        final String url = Contsant.appendRequesturl(mContext, R.string.getMyCarByID);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The whole body is read here in one call, and an OkHttp body can be consumed only
                // once. The byte array is then wrapped as the buffer for MyCar.
                MyCar myCar = MyCar.getRootAsMyCar(ByteBuffer.wrap(response.body().bytes()));
                Result result = myCar.res();
                // Only error code 0 reaches the callback. Any other code ends here with no
                // callback at all.
                if (result.errCode() == 0L) {
                    CarBean carBean = new CarBean();
                    carBean.basePath = myCar.basePath();
                    carBean.carId = myCar.carId();
                    carBean.carPic = myCar.carPic();
                    // Each picture URL is basePath followed by the file name. For example, "p/" +
                    // "a.jpg" gives "p/a.jpg". A null part becomes the text "null" inside the URL.
                    carBean.carPicUrl = carBean.basePath + carBean.carPic;
                    carBean.carWeight = myCar.carWeight();
                    carBean.deadWeight = myCar.deadWeight();
                    carBean.energyType = myCar.energyType();
                    carBean.issuingAuthority = myCar.issuingAuthority();
                    carBean.issuingTime = myCar.issuingTime();
                    carBean.plateNumber = myCar.plateNumber();
                    carBean.plateNumberColorCode = myCar.plateNumberColorCode();
                    carBean.registrationBackPic = myCar.registrationBackPic();
                    carBean.registrationBackPicUrl = carBean.basePath + carBean.registrationBackPic;
                    carBean.registrationPic = myCar.registrationPic();
                    carBean.registrationPicUrl = carBean.basePath + carBean.registrationPic;
                    carBean.registrationRegisterTime = myCar.registrationRegisterTime();
                    carBean.status = myCar.status();
                    carBean.transportLicensePic = myCar.transportLicensePic();
                    carBean.transportLicensePicUrl = carBean.basePath + carBean.transportLicensePic;
                    carBean.truckHolder = myCar.truckHolder();
                    carBean.truckIdentifyCode = myCar.truckIdentifyCode();
                    carBean.truckLength = myCar.truckLength();
                    carBean.truckType = myCar.truckType();
                    carBean.truckTypeName = myCar.truckTypeName();
                    displayCallback.displayResult(0, carBean);
                }
            }
        });
    }
    /**
     * 车辆信息
     */
    public void getMyCar(Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback) {
        final String url = Contsant.appendRequesturl(mContext, R.string.getMyCar);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                MyCar myCar = MyCar.getRootAsMyCar(ByteBuffer.wrap(response.body().bytes()));
                Result result = myCar.res();
                // As in getCarById, only error code 0 reaches the callback, and any other code
                // ends with no callback.
                if (result.errCode() == 0L) {
                    CarBean carBean = new CarBean();
                    carBean.basePath = myCar.basePath();
                    carBean.carId = myCar.carId();
                    carBean.carPic = myCar.carPic();
                    carBean.carPicUrl = carBean.basePath + carBean.carPic;
                    carBean.carWeight = myCar.carWeight();
                    carBean.deadWeight = myCar.deadWeight();
                    carBean.energyType = myCar.energyType();
                    carBean.issuingAuthority = myCar.issuingAuthority();
                    carBean.issuingTime = myCar.issuingTime();
                    carBean.plateNumber = myCar.plateNumber();
                    carBean.plateNumberColorCode = myCar.plateNumberColorCode();
                    carBean.registrationBackPic = myCar.registrationBackPic();
                    carBean.registrationBackPicUrl = carBean.basePath + carBean.registrationBackPic;
                    carBean.registrationPic = myCar.registrationPic();
                    carBean.registrationPicUrl = carBean.basePath + carBean.registrationPic;
                    carBean.registrationRegisterTime = myCar.registrationRegisterTime();
                    carBean.status = myCar.status();
                    carBean.transportLicensePic = myCar.transportLicensePic();
                    carBean.transportLicensePicUrl = carBean.basePath + carBean.transportLicensePic;
                    carBean.truckHolder = myCar.truckHolder();
                    carBean.truckIdentifyCode = myCar.truckIdentifyCode();
                    carBean.truckLength = myCar.truckLength();
                    carBean.truckType = myCar.truckType();
                    carBean.truckTypeName = myCar.truckTypeName();
                    displayCallback.displayResult(0, carBean);
                }
            }
        });
    }
    /**
     * 上传图片
     */
    public void commonuploadPhoto(Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback,String type) {
        final String url = Contsant.appendRequesturl(mContext, R.string.commonuploadPhoto);
        // The field holds only the type from the most recent call, and the response handler never
        // reads it.
        photoType=type;
        // This map is passed as postHttp's last argument and is expected back through the request
        // tag in onResponse.
        Map<String, String> map = new HashMap<String, String>();
        map.put("type",photoType);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Object object = response.request().tag();
                UploadPhoto uploadPhoto = UploadPhoto.getRootAsUploadPhoto(ByteBuffer.wrap(response.body().bytes()));
                Result result = uploadPhoto.res();
                if (result.errCode() == 0L) {
                    UploadPhotoBean uploadPhotoBean = new UploadPhotoBean(uploadPhoto.picPath(), uploadPhoto.picUrl());
                    // falls back to the requested type unless the request tag carries one
                    String photoType = type;
                    // The request tag is read back as an Object[] whose first element is the map
                    // passed to postHttp below. Reading the type from there, not from the
                    // photoType field, ties each response to its own request, because every later
                    // upload call overwrites the field.
                    if (object != null && object instanceof Object[]) {
                        Object[] objects = (Object[]) object;
                        if (objects.length > 0) {
                            // This is an unchecked cast. objects[0] must be a Map<String, String>,
                            // or this throws ClassCastException inside onResponse.
                            Map<String, String> map = (Map<String, String>) objects[0];
                            if (map.containsKey("type")) {
                                if (map.get("type") != null) {
                                    photoType = map.get("type");
                                    LogUtil.i("uBusiness", "-------photoType:" + photoType);
                                }
                            }
                        }
                    }
                    // The type is attached after the bean is built. It is the tag's type if
                    // present, otherwise the type given to this call.
                    uploadPhotoBean.setPicType(photoType);
                    // Code 40 carries the UploadPhotoBean with its path, URL and type.
                    displayCallback.displayResult(40, uploadPhotoBean);
                } else if (result.errCode() == 1073741831L) {
                    // mContext must be an Activity here, or the cast throws ClassCastException.
                    // The same rule holds for every toLoging branch in this class. This error code
                    // goes to toLoging instead of being reported as code 1.
                    toLoging(result, (Activity) mContext,displayCallback);
                } else {
                    displayCallback.displayResult(1, result.errMsg());
                }
            }
        },map);
    }
    /**
     * 车辆类型
     */
    public void getcargoOrder(Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback) {
        final String url = Contsant.appendRequesturl(mContext, R.string.getTruckType);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                FBDataList fbDataList = FBDataList.getRootAsFBDataList(ByteBuffer.wrap(response.body().bytes()));
                Result result = fbDataList.res();
                System.out.println("RegionListLength:" + fbDataList.DataListLength());
                List<CarType> goodTypes = new ArrayList<CarType>();
                DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
                if (result.errCode() == 0L) {
                    // The table is dropped only after a zero error code, so a failed request
                    // leaves the old rows in place. After the drop, a row whose save fails is
                    // missing from the table but still goes into the list sent to the callback.
                    dbManager.dropTable(CarType.class);
                    for (int i = 0; i < fbDataList.DataListLength(); i++) {
                        FBData fbData = fbDataList.DataList(i);
                        // The id is narrowed to int for CarType, so a value beyond int range would
                        // wrap.
                        int id = (int) fbData.dataId();
                        String name = fbData.dataName();
                        // Names containing "其他" are left out of both the table and the list. A
                        // null name would throw NullPointerException here.
                        if (!name.contains("其他")) {
                            CarType carType = new CarType(name, id);
                            try {
                                dbManager.save(carType);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            goodTypes.add(carType);
                        }

                    }
                    displayCallback.displayResult(72, goodTypes);
                } else if (result.errCode() == 1073741831L) {
                    toLoging(result, (Activity) mContext,displayCallback);
                } else {
                    displayCallback.displayResult(1, result.errMsg());
                }
            }
        });
    }
    /**
     * Sends any cached car types first, then refreshes them from the server. The refresh also
     * rebuilds the table.
     */
    public void getcargoOrderToDb(Context context, RequestBody requestBody, final Controller.DisplayCallback displayCallback) {
        DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
        try {
            List<CarType> carTypes = dbManager.findAll(CarType.class);
            // Cached rows go out first with code 8, and the network call runs either way. A caller
            // with a filled table therefore gets two callbacks: 8 from the table, then 72 or an
            // error from the server. A DbException from findAll skips the network call entirely.
            if (carTypes != null && carTypes.size() != 0) {
                displayCallback.displayResult(8, carTypes);
                getcargoOrder(context, requestBody, displayCallback);
            } else {
                getcargoOrder(context, requestBody, displayCallback);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
    /**
     * 数据类型
     */
    public void getCarColor(Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback,String desc) {
        final String url = Contsant.appendRequesturl(mContext, R.string.getDataType);
        Map<String, String> mapDesc = new HashMap<>();
        mapDesc.put("desc",desc);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Object object = response.request().tag();
                CommonDataPage commonDataPage = CommonDataPage.getRootAsCommonDataPage(ByteBuffer.wrap(response.body().bytes()));
                Result result = commonDataPage.res();
                System.out.println("RegionListLength:" + commonDataPage.dataListLength());
                List<CarType> carTypes = new ArrayList<CarType>();
                // This local shadows the desc parameter. It stays null unless the request tag
                // carries a non-null "desc", so DataTypeList.type can be null.
                String desc=null;
                DataTypeList dataTypeList=new DataTypeList();
                if(object!=null&& object instanceof Object[]){
                    Object[] objects=(Object[])object;
                    if(objects.length>0){
                        // This is the same unchecked cast as in commonuploadPhoto: objects[0] must
                        // be a Map<String, String>.
                        Map<String, String> mapDesc =(Map<String, String>)objects[0];
                        if(mapDesc.containsKey("desc")){
                            if(mapDesc.get("desc")!=null){
                                desc=mapDesc.get("desc");
                            }
                        }

                    }
                }

                if (result.errCode() == 0L) {
                    for (int i = 0; i < commonDataPage.dataListLength(); i++) {
                        CommonData commonData = commonDataPage.dataList(i);
                        int id = (int) commonData.id();
                        String name = commonData.dataName();
                        carTypes.add(new CarType(name, id));
                    }
                    dataTypeList.type=desc;
                    dataTypeList.list=carTypes;
                    // Code 86 carries the list together with the desc it was requested for, so a
                    // caller with several requests in flight can tell the results apart.
                    displayCallback.displayResult(86, dataTypeList);
                } else if (result.errCode() == 1073741831L) {
                    toLoging(result, (Activity) mContext,displayCallback);
                } else {
                    displayCallback.displayResult(1, result.errMsg());
                }
            }
        },mapDesc);
    }
    /**
     * 根据名称获取车辆类型
     */
    public void getcargoOrderByName(String name, Controller.DisplayCallback displayCallback){
        DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
        try {
            // Only the first CarType with this exact name is taken. Code 42 is sent with whatever
            // findFirst returns, and a DbException sends nothing.
            CarType cartype = dbManager.selector(CarType.class).where("name", "=", name).findFirst();
            displayCallback.displayResult(42, cartype);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * 货物类型
     */
    public void getCargoType(Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback) {
        final String url = Contsant.appendRequesturl(mContext, R.string.getCargoType);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                FBDataList fbDataList = FBDataList.getRootAsFBDataList(ByteBuffer.wrap(response.body().bytes()));
                Result result = fbDataList.res();
                System.out.println("RegionListLength:" + fbDataList.DataListLength());
                List<GoodsType> goodTypes = new ArrayList<GoodsType>();
                if (result.errCode() == 0L) {
                    for (int i = 0; i < fbDataList.DataListLength(); i++) {
                        FBData fbData = fbDataList.DataList(i);
                        // Goods type ids are kept as strings, unlike CarType ids, which are
                        // narrowed to int.
                        String id = String.valueOf(fbData.dataId());
                        String name = fbData.dataName();
                        goodTypes.add(new GoodsType(name, id));
                    }
                    displayCallback.displayResult(38, goodTypes);
                } else if (result.errCode() == 1073741831L) {
                    toLoging(result, (Activity) mContext,displayCallback);
                } else {
                    displayCallback.displayResult(1, result.errMsg());
                }
            }
        });
    }
    /**
     *获取省级
     */
    public void getProvince(Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback) {
        final String url = Contsant.appendRequesturl(mContext, R.string.getProvince);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                FBRegionList fbRegionList = FBRegionList.getRootAsFBRegionList(ByteBuffer.wrap(response.body().bytes()));
                Result result = fbRegionList.res();
                System.out.println("RegionListLength:" + fbRegionList.RegionListLength());
                List<Province> provinces = new ArrayList<Province>();
                DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
                if (result.errCode() == 0L) {
                    for (int i = 0; i < fbRegionList.RegionListLength(); i++) {
                        FBRegion fbRegion = fbRegionList.RegionList(i);
                        String id = String.valueOf(fbRegion.regionId());
                        String name = fbRegion.regionName();
                        // parseInt throws NumberFormatException on a null or non-numeric
                        // regionType. That exception is unchecked, so it leaves onResponse past
                        // the IOException clause, and this response produces no callback.
                        int type = Integer.parseInt(fbRegion.regionType());
                        Province province = new Province();
                        province.setId(id);
                        province.setDelete(0);
                        province.setType(type);
                        province.setName(name);
                        province.setLatitude(fbRegion.latitude());
                        province.setLongitude(fbRegion.longitude());
                        provinces.add(province);
                        try {
                            // Each row is saved as it is built. A failed save is only logged, and
                            // the row still reaches the callback list.
                            dbManager.save(province);
                        } catch (DbException e) {
                            e.printStackTrace();
                            Log.d("DbException",e.toString());
                        }
                    }
                    displayCallback.displayResult(4, provinces);
                } else if (result.errCode() == 1073741831L) {
                    toLoging(result, (Activity) mContext,displayCallback);
                } else {
                    displayCallback.displayResult(1, result.errMsg());
                }
            }
        });
    }
    /**
     * Sends any cached provinces first, then requests fresh ones. New rows are saved on top of the
     * old ones, with no table drop.
     */
    public void getProvinceToDb(Context context, RequestBody requestBody, final Controller.DisplayCallback displayCallback) {
        DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
        try {
            // Provinces are saved without a parentId, so this query relies on that missing
            // parentId to keep them apart from the city and area rows that share the table.
            List<Province> provinces= dbManager.selector(Province.class).where("parentId", "=",null).findAll();
            // Code 4 can arrive twice: once from the table and once from getProvince.
            if (provinces != null && provinces.size() != 0) {
                displayCallback.displayResult(4, provinces);
                getProvince(this.context, requestBody, displayCallback);
            } else {
                getProvince(this.context, requestBody, displayCallback);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
    /**
     *获取市级
     */
    public void getCity(String parentId,Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback) {
        final String url = Contsant.appendRequesturl(mContext, R.string.getCity);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                FBRegionList fbRegionList = FBRegionList.getRootAsFBRegionList(ByteBuffer.wrap(response.body().bytes()));
                Result result = fbRegionList.res();
                System.out.println("RegionListLength:" + fbRegionList.RegionListLength());
                List<Province> cities = new ArrayList<Province>();
                DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
                if (result.errCode() == 0L) {
                    for (int i = 0; i < fbRegionList.RegionListLength(); i++) {
                        FBRegion fbRegion = fbRegionList.RegionList(i);
                        Province cities1=new Province();
                        cities1.setId(String.valueOf(fbRegion.regionId()));
                        cities1.setName(fbRegion.regionName());
                        cities1.setType(Integer.parseInt(fbRegion.regionType()));
                        cities1.setLatitude(fbRegion.latitude());
                        cities1.setLongitude(fbRegion.longitude());
                        // The parentId links each saved city to the province it was requested for,
                        // and getCityToDb reads the cities back by it.
                        cities1.setParentId(parentId);
                        cities.add(cities1);
                        try {
                            dbManager.save(cities1);
                        } catch (DbException e) {
                            e.printStackTrace();
                            Log.d("DbException",e.toString());
                        }
                    }
                    displayCallback.displayResult(5, cities);
                } else if (result.errCode() == 1073741831L) {
                    toLoging(result, (Activity) mContext,displayCallback);
                } else {
                    displayCallback.displayResult(1, result.errMsg());
                }
            }
        });
    }
    public void getCityToDb(String parentId,Context context, RequestBody requestBody, final Controller.DisplayCallback displayCallback) {
        DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
        try {
            // Cities and areas share the Province table. This query returns every row saved under
            // parentId, whether getCity or getArea stored it.
            List<Province> cities= dbManager.selector(Province.class).where("parentId", "=",parentId).findAll();
            if (cities != null && cities.size() != 0) {
                // As with provinces, code 5 can arrive twice: first from the table, then from the
                // server.
                displayCallback.displayResult(5, cities);
                getCity(parentId,this.context, requestBody, displayCallback);
            } else {
                getCity(parentId,this.context, requestBody, displayCallback);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     *获取区级
     */
    public void getArea(String parentId,Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback) {
        final String url = Contsant.appendRequesturl(mContext, R.string.getArea);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                FBRegionList fbRegionList = FBRegionList.getRootAsFBRegionList(ByteBuffer.wrap(response.body().bytes()));
                Result result = fbRegionList.res();
                System.out.println("RegionListLength:" + fbRegionList.RegionListLength());
                List<Province> areas = new ArrayList<Province>();
                DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
                if (result.errCode() == 0L) {
                    for (int i = 0; i < fbRegionList.RegionListLength(); i++) {
                        FBRegion fbRegion = fbRegionList.RegionList(i);
                        Province areas1=new Province();
                        areas1.setId(String.valueOf(fbRegion.regionId()));
                        areas1.setName(fbRegion.regionName());
                        areas1.setType(Integer.parseInt(fbRegion.regionType()));
                        areas1.setLatitude(fbRegion.latitude());
                        areas1.setLongitude(fbRegion.longitude());
                        // Areas are stored under the parentId they were requested with, in the
                        // same table as provinces and cities.
                        areas1.setParentId(parentId);
                        areas.add(areas1);
                        try {
                            dbManager.save(areas1);
                        } catch (DbException e) {
                            e.printStackTrace();
                            Log.d("DbException",e.toString());
                        }
                    }
                    displayCallback.displayResult(7, areas);
                } else if (result.errCode() == 1073741831L) {
                    toLoging(result, (Activity) mContext,displayCallback);
                } else {
                    displayCallback.displayResult(1, result.errMsg());
                }
            }
        });
    }
    public void getAreaToDb(String parentId,Context context, RequestBody requestBody, final Controller.DisplayCallback displayCallback) {
        DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
        try {
            List<Province> area= dbManager.selector(Province.class).where("parentId", "=",parentId).findAll();
            if (area != null && area.size() != 0) {
                // Code 7 can also arrive twice, from the table and then from getArea.
                displayCallback.displayResult(7, area);
                getArea(parentId,this.context, requestBody, displayCallback);
            } else {
                getArea(parentId,this.context, requestBody, displayCallback);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
    /**
     * 提交车辆信息
     */
    public void commitTruckInfo(Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback) {
        final String url = Contsant.appendRequesturl(mContext, R.string.commitTruckInfo);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                // This endpoint's body is a bare Result, not a wrapper read through res().
                Result result = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if(result.errCode() == 0L){
                    // Success carries no payload, so the callback gets code 0 with null.
                    displayCallback.displayResult(0,null);
                }else if(result.errCode() == 1073741831L){
                    toLoging(result, (Activity) mContext,displayCallback);
                }else{
                    displayCallback.displayResult(1,result.errMsg());
                }
            }
        });
    }

    /**
     * Every method here reports onFailure to its caller as code 1 with the message.
     */
    public interface OkhttpCallback {
        void onFailure(String msg);

        /**
         * This may throw IOException, for example from reading the response body.
         */
        void onResponse(Response response) throws IOException;
    }
}
