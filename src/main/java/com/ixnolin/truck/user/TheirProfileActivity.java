/*
 * Collects a driver's profile and submits it through the Controller: a year picked from a date
 * popup, a typed load, a truck length picked from a list, and up to ten cities chosen in a
 * province-then-city dialog. Each Controller request answers on the handler. Message 4 delivers
 * provinces and opens the picker, 5 swaps in one province's cities, 33 delivers truck lengths, 1
 * carries a message to toast, and 0 carries the saved User, which is stored before moving on to
 * HomePageActivity. The dialog, its title view mTitle, isCity and provinceName are shared between
 * the picker listeners and the handler, and the picker moves between province and city levels
 * through them.
 */
package com.ixnolin.truck.user;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePopupWindow;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.uitls.CityDialogUtils;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.adpater.GoodsTypeSelectAdpater;
import com.ixnolin.truck.user.adpater.OftenCityAdpater;
import com.ixnolin.truck.user.adpater.ProvinceSelectAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.ListViewForScrollView;
import com.ixnolin.truck.view.MyProgress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.their_profile)
public class TheirProfileActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private Controller controller;
    private TextView mTitle;
    /**
     * True while the picker lists one province's cities (set by message 5) and false at province
     * level. It decides whether cancel steps back to the provinces or closes the dialog.
     */
    private boolean isCity;
    /**
     * Holds whichever picker was opened last, province/city or truck length. showDilog and
     * showGoodSDilog each overwrite it.
     */
    private Dialog dialog;
    private TimePopupWindow pwTime;
    @ViewInject(R.id.year)
    private TextView mYear;
    @ViewInject(R.id.load)
    private EditText loadEdit;
    @ViewInject(R.id.car_long)
    private TextView carLong;
    @ViewInject(R.id.welcome)
    private TextView welcomeTxt;
    @ViewInject(R.id.city_list)
    private ListViewForScrollView mListView;
    /**
     * Backing list handed to OftenCityAdpater. Selected cities are later read back through
     * mCityAdpter.getCitys().
     */
    private List<Province> cityNames;
    private OftenCityAdpater mCityAdpter;
    private ProvinceSelectAdpater provinceSelectAdpater;
    private List<Province> provinces;
    private List<Province> citys;
    private GoodsTypeSelectAdpater goodsTypeSelectAdpater;
    private List<GoodsType> goodsTypes;
    /**
     * Name of the province last opened in the picker. It is stamped onto each city added, through
     * setuPname.
     */
    private String provinceName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText(R.string.theirprofile);
        controller = new Controller(this, handler);
        // The popup picks a full date, but getTime keeps only the year for mYear.
        pwTime = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        // 时间选择后回调
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                mYear.setText(getTime(date));
            }
        });
        //初始化多选城市
        cityNames = new ArrayList<>();
        mCityAdpter = new OftenCityAdpater(this, cityNames);
        mListView.setAdapter(mCityAdpter);
        mListView.setOnItemClickListener(this);
        //欢迎二字
        User userByDB = MyApplication.getUser_2();
        // getUser_2 may return null, in which case the greeting is shown without a driver name.
        if (userByDB != null) {
            welcomeTxt.setText(userByDB.getDriverName() + "，欢迎您登录运的易司机版。");
        } else {
            welcomeTxt.setText("欢迎您登录运的易司机版。");
        }
    }

    @Event({R.id.date, R.id.add_city, R.id.layout_carLong, R.id.save, R.id.title_right, R.id.back_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.title_right:
                User storedUser = MyApplication.getUser_2();
                // With no stored user the tap does nothing.
                if (storedUser == null) {
                    break;
                }
                // ACTION_DIAL opens the dialer prefilled with getWaiterPhone's number; it does not
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storedUser.getWaiterPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.save:
                List<Province> list = mCityAdpter.getCitys();
                // Names of fields left out of the city JSON. delete is the per-row flag toggled in
                // onItemClick.
                String[] delete = {"longitude", "latitude", "delete"};
                Gson gson = new GsonBuilder().setExclusionStrategies(new JsonKit(delete)).create();
                // Serialized before validation. For example, a list of two Province objects
                // becomes a JSON array of two objects without longitude, latitude or delete.
                String city = gson.toJson(list);
                if (checkDate()) {
                    // The HUD is closed in handleMessage, which dismisses it on every message.
                    MyProgress.showProgressHUD(this, getString(R.string.submint_now), true, null);
                    // All values are sent as strings. carLong holds the number that Utils.getNum
                    // extracted from the chosen truck length.
                    controller.completeInformation(mYear.getText().toString(), loadEdit.getText().toString(), carLong.getText().toString(), city);
                }
                break;
            case R.id.add_city:
                // The answer arrives as message 4, which opens the province picker.
                controller.getProvince();
                break;
            case R.id.layout_carLong:
                // The answer arrives as message 33, which opens the truck length picker.
                controller.getTruckLength();
                break;
            case R.id.date:
                // Anchored to mYear at the bottom of the screen and starting at the current date.
                pwTime.showAtLocation(mYear, Gravity.BOTTOM, 0, 0, new Date());
                break;
        }
    }

    /**
     * Checks year, load, truck length and cities in that order. The first empty one shows its
     * toast and returns false, so each save attempt shows at most one message.
     */
    public boolean checkDate() {
        if (TextUtils.isEmpty(mYear.getText())) {
            ToastUtil.showToast(this, R.string.year_is_null);
            return false;
        }
        if (TextUtils.isEmpty(loadEdit.getText())) {
            ToastUtil.showToast(this, R.string.load_is_null);
            return false;
        }
        if (TextUtils.isEmpty(carLong.getText())) {
            ToastUtil.showToast(this, R.string.car_is_null);
            return false;
        }
        if (mCityAdpter.getCitys().size() == 0) {
            ToastUtil.showToast(this, R.string.please_select_city);
            return false;
        }
        return true;
    }

    public String getTime(Date date) {//可根据需要自行截取数据显示
        // Formats only the year, so any date yields its four-digit year, using the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    public void showDilog() {
        // Built over the provinces from message 4. A new adapter is created each time the picker
        // opens.
        provinceSelectAdpater = new ProvinceSelectAdpater(this, provinces);
        dialog = CityDialogUtils.showCity(this, getString(R.string.whole_country), provinceSelectAdpater, new CityDialogUtils.DialogListener() {
            @Override
            public void itemClick(int poistion) {
                Province province = provinceSelectAdpater.getItem(poistion);

                //判读省/直辖市/城
                if (province.getType() == 2) {
                    // An entry already in the selection, as judged by List.contains, is refused
                    // with a toast.
                    if (mCityAdpter.getCitys().contains(province)) {
                        Toast.makeText(TheirProfileActivity.this, R.string.run_business_city_error, Toast.LENGTH_SHORT).show();
                    } else {
                        // The selection is capped at ten. When ten are already chosen, the
                        // eleventh is refused.
                        if (mCityAdpter.getCitys().size() == 10) {
                            Toast.makeText(TheirProfileActivity.this, R.string.run_business_city_max, Toast.LENGTH_SHORT).show();
                        } else {
                            // Resetting to province level means the next picker starts from the
                            // provinces.
                            isCity = false;
                            province.setuPname(provinceName);
                            mCityAdpter.add(province);
                            dialog.dismiss();
                        }
                    }
                } else {
                    // Picking a province retitles the dialog and requests its cities. They arrive
                    // as message 5, which swaps the adapter data while the dialog stays open.
                    provinceName = province.getName();
                    mTitle.setText(provinceName);
                    controller.getCity(province.getId());
                }

            }

            @Override
            public void cancel(View v) {
                // At city level, cancel goes back to the province list and the country title
                // instead of closing.
                if (isCity) {
                    isCity = false;
                    mTitle.setText(R.string.whole_country);
                    provinceSelectAdpater.setDate(provinces);
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void determine(View v) {

            }
        });
        // mTitle is taken from the built dialog. itemClick and cancel write to it, so it must be
        // set before the user taps an item.
        mTitle = (TextView) dialog.findViewById(R.id.title);

    }

    /**
     * 显示选择车长的dialog
     */
    public void showGoodSDilog() {
        // goodsTypes comes from message 33.
        goodsTypeSelectAdpater = new GoodsTypeSelectAdpater(this, goodsTypes);
        dialog = CityDialogUtils.showCity(this, null, goodsTypeSelectAdpater, new CityDialogUtils.DialogListener() {
            @Override
            public void itemClick(int poistion) {
                GoodsType province = goodsTypeSelectAdpater.getItem(poistion);
                // Only the number inside the type name is kept. After a successful save it is
                // parsed with Double.parseDouble.
                String string = Utils.getNum(province.getTypeName());
                carLong.setText(string);
                dialog.dismiss();
            }

            @Override
            public void cancel(View v) {
                dialog.dismiss();
            }

            @Override
            public void determine(View v) {

            }
        });

    }

    @Override
    public void stopHandler() {
        // Drops every pending message and callback, so no late Controller answer reaches
        // handleMessage.
        handler.removeCallbacksAndMessages(null);
    }

    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Dismissed for every message, including the picker answers.
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 0:
                    User user = (User) msg.obj;
                    // The returned user and its token are stored before the local fields are
                    // copied onto it.
                    MyApplication.setUser(user);
                    SettingsPerf.putToken(TheirProfileActivity.this, user.getToken());
                    // Load and length, already checked non-empty by checkDate, are parsed as
                    // doubles and written onto MyApplication.getUser_2().
                    MyApplication.getUser_2().setDeadWeight(Double.parseDouble(loadEdit.getText().toString()));
                    MyApplication.getUser_2().setTruckLength(Double.parseDouble(carLong.getText().toString()));
                    Intent intent = new Intent(TheirProfileActivity.this, HomePageActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 1:
                    String massage = (String) msg.obj;
                    Toast.makeText(TheirProfileActivity.this, massage, Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    provinces = (List<Province>) msg.obj;
                    showDilog();
                    break;
                case 5:
                    // Marks city level so that cancel steps back to the provinces.
                    isCity = true;
                    citys = (List<Province>) msg.obj;
                    // The first city's type is only printed.
                    if (!citys.isEmpty()) {
                        int type = citys.get(0).getType();
                        System.out.println("type:" + type);
                    }
                    // Reuses the adapter of the province picker, so showDilog must have run before
                    // message 5 arrives.
                    provinceSelectAdpater.setDate(citys);
                    break;
                case 33:
                    goodsTypes = (List<GoodsType>) msg.obj;
                    // && binds tighter than ||, so the picker opens when no dialog exists or the
                    // last one is closed. Repeated answers therefore do not stack dialogs.
                    if (dialog != null && !dialog.isShowing() || dialog == null) {
                        showGoodSDilog();
                    }
                    break;
            }
        }
    };

    //移除消息队列所有消息
    @Override
    protected void onDestroy() {
        // Clears queued messages before teardown so handleMessage does not touch views of a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles the row's delete flag: 0 becomes 1, and any other value becomes 0.
        int value = mCityAdpter.getCitys().get(position).getDelete() == 0 ? 1 : 0;
        mCityAdpter.getCitys().get(position).setDelete(value);
        mCityAdpter.notifyDataSetChanged();
    }

    /**
     * Gson排斥预算，多余的字段不会被json化
     */
    public class JsonKit implements ExclusionStrategy {

        /**
         * Field names to exclude, matched on every class, since shouldSkipClass never skips a
         * class.
         */
        String[] keys;

        public JsonKit(String[] delete) {
            this.keys = delete;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clasz) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {

            // Linear scan by exact, case-sensitive name. A field named latitude is skipped, while
            // Latitude would still be serialized.
            for (String string : keys) {
                if (string.equals(f.getName())) {
                    return true;
                }
            }
            return false;

        }

    }

}
