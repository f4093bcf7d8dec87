/*
 * Collects search criteria for waybills and hands them to SearchResult as a SearchData extra. The
 * start and end city grids each begin with one seeded Mprovince flagged for deletion. Tapping the
 * last cell of a grid opens SelectAddVActivity, and the picked address comes back through
 * onActivityResult. isEndCity, set by the grid listener, decides which grid receives it. Car type
 * and length arrive as an EventBus event from SelectCarTypeAndCarLength. Goods type comes from an
 * activity result with request code 1361, or from the dialog shown when the Handler gets message
 * 38. On search, both city lists are turned into JSON with Gson, SearchResult is started, and this
 * activity finishes.
 */
package com.ixnolin.truck.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CarType;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.bean.EventSelectCarLengthOrCarType;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.bean.Mprovince;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.bean.SearchData;
import com.ixnolin.truck.map.SelectAddVActivity;
import com.ixnolin.truck.uitls.CityDialogUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.adpater.GoodsTypeSelectAdpater;
import com.ixnolin.truck.user.adpater.ProvinceSelectAdpater;
import com.ixnolin.truck.user.adpater.SendEmptyCarCityAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.search_source)
public class SearchSource extends BaseActivity {

    @ViewInject(R.id.start_city_list)
    private GridView startCity;
    private SendEmptyCarCityAdpater startCityAdpter;
    @ViewInject(R.id.end_city_list)
    private GridView endCity;
    private SendEmptyCarCityAdpater endCityAdpter;
    @ViewInject(R.id.car_length_and_car_type)
    private TextView carTypeAndCarLengthg;
    @ViewInject(R.id.goods_type)
    private TextView goods_type;
    @ViewInject(R.id.consignor_name)
    private EditText consignorName;
    @ViewInject(R.id.consignor_phone)
    private EditText consignorPhone;
    private TextView mTitle;
    private GoodsTypeSelectAdpater goodsTypeSelectAdpater;
    List<Province> provinces;
    private Controller controller;
    /**
     * Records which grid opened the address picker. onActivityResult reads this flag, not the
     * request code, to decide where the picked city goes.
     */
    private boolean isCity;
    private View determine;
    private String province;
    private ProvinceSelectAdpater provinceSelectAdpater;
    List<Province> citys;
    Dialog dialog;
    private boolean isEndCity;
    /**
     * province, city and area hold the most recently picked address until addStartCity or
     * addEndCity turns it into an Mprovince.
     */
    private String city;
    private String area;
    List<CarType> carTypes;
    List<GoodsType> goodsTypes;
    /**
     * Both are set to "" in onCreate, so SearchData gets empty strings when nothing is selected.
     * Only the first selected type and the first selected length are stored.
     */
    private String truckLength, truckType;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MyProgress.dismisProgressHUD();
            String errMsg;
            switch (msg.what) {
                case 1:
                    errMsg = (String) msg.obj;
                    ToastUtil.showToast(SearchSource.this, errMsg);
                    break;
                case 38:
                    // The list is stored even when a dialog is already open. In that case the open
                    // dialog is not rebuilt.
                    goodsTypes = (List<GoodsType>) msg.obj;
                    if (dialog != null && dialog.isShowing()) {
                        return;
                    }
                    showGoodSDilog();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        List<Mprovince> mprovinces = new ArrayList<>();
        Mprovince mprovince = new Mprovince();
        // This seeded entry is the adapter's only item at first. The grid's last position opens
        // the picker, and a list of size 1 is sent as an empty JSON string.
        mprovince.setDelete(true);
        mprovinces.add(mprovince);
        startCityAdpter = new SendEmptyCarCityAdpater(this, mprovinces);
        startCity.setAdapter(startCityAdpter);
        startCity.setOnItemClickListener(new StartCityOnItemClickListener());
        truckLength = "";
        truckType = "";

        ((TextView) findViewById(R.id.title_tv)).setText(R.string.search_consignor);

        List<Mprovince> mprovinces_ = new ArrayList<>();
        Mprovince mprovince_ = new Mprovince();
        mprovince_.setDelete(true);
        mprovinces_.add(mprovince_);
        endCityAdpter = new SendEmptyCarCityAdpater(this, mprovinces_);
        endCity.setAdapter(endCityAdpter);
        endCity.setOnItemClickListener(new EndCityOnItemClickListener());
        controller = new Controller(this, handler);
        // Registration must happen before SelectCarTypeAndCarLength posts its event. onDestroy
        // unregisters before calling super.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each click is routed by the view's id in the switch below. Ids that match no case do
     * nothing.
     */
    @Event({2131296471, R.id.back_btn, 2131297378, 2131296797, 2131297378, R.id.back_btn})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_length_and_car_type_t:
                SelectCarTypeAndCarLength.startSelectCarTypeAndCarLength(this, 1, 1, EventSelectCarLengthOrCarType.SEARCH_SOURCE, false);
                break;
            case R.id.goods_type_t:
                Intent intent = new Intent(this, SelectCarOrTypeActivity.class);
                intent.setAction("CargoType");
                intent.putExtra("title", getString(R.string.goods_vehicle_model));
                // Request code 1361 is matched in onActivityResult, which reads the chosen
                // GoodsType from the "model" extra.
                startActivityForResult(intent, 1361);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.search:
                Intent intent1 = new Intent(this, SearchResult.class);
                Gson gson = new Gson();
                List<Mprovince> mprovinces = startCityAdpter.getMprovinces();
                String json = "";
                String json1 = "";
                // Removes the last entry before serializing. With only one entry, json stays "".
                // For example, three entries produce a JSON array of the first two.
                if (mprovinces.size() > 1) {
                    mprovinces.remove(mprovinces.size() - 1);
                    json = gson.toJson(mprovinces);
                }
                List<Mprovince> mprovinces1 = endCityAdpter.getMprovinces();
                if (mprovinces1.size() > 1) {
                    mprovinces1.remove(mprovinces1.size() - 1);
                    json1 = gson.toJson(mprovinces1);
                }
                intent1.putExtra("SearchData", new SearchData(json, json1, truckType, truckLength, goods_type.getText().toString()
                        , consignorName.getText().toString().trim(), consignorPhone.getText().toString()));
                startActivity(intent1);
                // Finishing here means a new search starts over from SearchSource with empty
                // grids.
                finish();
                break;
        }
    }

    public void onEventMainThread(EventSelectCarLengthOrCarType event) {
        // The label is cleared for every event, but it is refilled only when the action is
        // SEARCH_SOURCE.
        carTypeAndCarLengthg.setText("");
        if (event.getAction() == EventSelectCarLengthOrCarType.SEARCH_SOURCE) {
            // All type names come first, then all length names, each followed by a space. For
            // example, types [A, B] and lengths [C] display "A B C ".
            StringBuffer stringBuffer = new StringBuffer();
            List<CarType> carTypes = (List<CarType>) event.getValues().get(EventSelectCarLengthOrCarType.CAR_TYPE);
            if (carTypes != null && carTypes.size() > 0) {
                for (int i = 0; i < carTypes.size(); i++) {
                    stringBuffer.append(carTypes.get(i).getName() + " ");
                }
                truckType = carTypes.get(0).getName();
            } else {
                truckType = "";
            }
            // The list stored under the CAR_LENGTH key holds GoodsType items, whose type names are
            // the lengths.
            List<GoodsType> goodsTypes = (List<GoodsType>) event.getValues().get(EventSelectCarLengthOrCarType.CAR_LENGTH);
            if (goodsTypes != null && goodsTypes.size() > 0) {
                for (int i = 0; i < goodsTypes.size(); i++) {
                    stringBuffer.append(goodsTypes.get(i).getTypeName() + " ");
                }
                // Only the first length is kept, reduced by Utils.getNum before being sent as
                // truckLength.
                truckLength = Utils.getNum(goodsTypes.get(0).getTypeName());
            } else {
                truckLength = "";
            }

            carTypeAndCarLengthg.setText(stringBuffer.toString());
        }
    }

    private void addEndCity() {
        Mprovince mprovince = new Mprovince(province, city, area);
        // The duplicate check depends on Mprovince.equals. A repeated address shows a toast and
        // leaves the picker result unused.
        if (endCityAdpter.getMprovinces().contains(mprovince)) {
            Toast.makeText(this, R.string.destination_business_city_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Rejects a new city once the adapter already lists four entries, counting the seeded
        // entry from onCreate.
        if (endCityAdpter.getMprovinces().size() == 4) {
            Toast.makeText(this, R.string.destination_business_city_three_max, Toast.LENGTH_SHORT).show();
            return;
        }
        endCityAdpter.add(mprovince);
        // dialog refers to the goods-type dialog field. It is dismissed here only if one was
        // created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void addStartCity() {
        Mprovince mprovince = new Mprovince(province, city, area);
        if (startCityAdpter.getMprovinces().contains(mprovince)) {
            Toast.makeText(this, R.string.start_business_city_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Same limit as the end grid: four entries including the seeded one.
        if (startCityAdpter.getMprovinces().size() == 4) {
            Toast.makeText(this, R.string.start_business_city_three_max, Toast.LENGTH_SHORT).show();
            return;
        }
        startCityAdpter.add(mprovince);
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public void showGoodSDilog() {
        goodsTypeSelectAdpater = new GoodsTypeSelectAdpater(this, goodsTypes);
        // The dialog is kept in the field so that cancel, itemClick and the Handler's isShowing
        // check all refer to the same instance.
        dialog = CityDialogUtils.showCity(this, getString(R.string.goods_vehicle_model),
                goodsTypeSelectAdpater, new CityDialogUtils.DialogListener() {
                    @Override
                    public void cancel(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void determine(View view) {

                    }

                    @Override
                    public void itemClick(int position) {
                        String typeName = goodsTypeSelectAdpater.getItem(position).getTypeName();
                        goods_type.setText(typeName);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && null != data) {
            // 324 and 325 come from the start and end grid listeners. Both are handled the same
            // way, and isEndCity picks the target list.
            if (324 == requestCode || 325 == requestCode) {//起始地、目的地
                EventProvince eventProvince = (EventProvince) data.getSerializableExtra("name_pro");
                // A missing "name_pro" extra leaves the previous province, city and area
                // untouched, and nothing is added.
                if (null != eventProvince) {
                    province = eventProvince.strProvince;
                    city = eventProvince.strCity;
                    area = eventProvince.strArea;
                    if (isEndCity) {
                        addEndCity();
                    } else {
                        addStartCity();
                    }
                }
            } else if (1361 == requestCode) {//货物类型
                GoodsType goodsType = (GoodsType) (data.getSerializableExtra("model"));
                String typeName = goodsType.getTypeName();
                goods_type.setText(typeName);
            }

        }
    }

    class StartCityOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//起始地
            // Only the last cell opens the picker. Taps on other cells are ignored here. The start
            // listener counts the GridView's cells, while the end listener counts the adapter's
            // items.
            if (startCity.getCount() - 1 == position) {
                // Set before launching, because the result callback has no other record of which
                // grid asked.
                isEndCity = false;
                Intent intent = new Intent(SearchSource.this, SelectAddVActivity.class);
                startActivityForResult(intent, 324);
            }
        }
    }

    class EndCityOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//目的地
            if (endCityAdpter.getCount() - 1 == position) {
                isEndCity = true;
                Intent intent = new Intent(SearchSource.this, SelectAddVActivity.class);
                startActivityForResult(intent, 325);
            }
        }
    }

    @Override
    public void stopHandler() {

    }
}
