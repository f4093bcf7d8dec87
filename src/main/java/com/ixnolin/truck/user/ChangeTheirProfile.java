/*
 * Shows a fixed list of car-info labels and lets the user build a list of up to ten cities through
 * a two-level province/city picker dialog. Tapping add_city asks the Controller for provinces.
 * Message 4 stores them and opens the dialog. Picking an entry whose type is not 2 records its
 * name and asks for that province's cities, which message 5 puts into the same dialog adapter.
 * Picking a type-2 entry adds it to the city list, and cancel steps back from cities to provinces
 * before it dismisses. Message 0 stores the returned user, posts it on EventBus and closes the
 * screen.
 */
package com.ixnolin.truck.user;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.uitls.CityDialogUtils;
import com.ixnolin.truck.user.adpater.OftenCityAdpater;
import com.ixnolin.truck.user.adpater.ProvinceSelectAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.ListViewForScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.change_their_profile)
public class ChangeTheirProfile extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Assigned from CityDialogUtils.showCity so the dialog listener can dismiss it after a city is
     * added or cancel is pressed at province level.
     */
    private Dialog dialog;
    private TextView mTitle;
    /**
     * Name of the province last picked at the first level; it is copied onto each city added,
     * through setuPname.
     */
    private String provinceName;
    private List<Province> citys;
    /**
     * Backing list handed to OftenCityAdpater in onCreate; starts empty.
     */
    private List<Province> cityNames;
    private ProvinceSelectAdpater provinceSelectAdpater;
    private OftenCityAdpater mCityAdpter;
    @ViewInject(R.id.car_inf)
    private ListViewForScrollView mCarInf;
    @ViewInject(R.id.city_list)
    private ListViewForScrollView mListView;
    /**
     * Kept so that cancel can put the province level back into the dialog adapter after cities
     * were shown.
     */
    private List<Province> provinces;
    /**
     * True while the dialog lists cities: message 5 sets it, and showDilog and cancel clear it.
     */
    private boolean isCity;

    @Override
    public void stopHandler() {
        // A null token removes every pending message and posted callback of this handler, so no
        // Controller result is handled after this call.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // The handler field is set by its initializer at construction, so it is already non-null
        // here even though it is declared below; Controller results come back through it.
        contoller = new Controller(this, handler);
        mCarInf.setAdapter(new CarInfoAdpater());
        cityNames = new ArrayList<>();
        mCityAdpter = new OftenCityAdpater(this, cityNames);
        mListView.setAdapter(mCityAdpter);
        // Tapping a saved city does not remove it; onItemClick only flags it with setDelete(1).
        mListView.setOnItemClickListener(this);
    }

    @Event({R.id.back_btn, R.id.add_city})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.add_city:
                // The picker is not opened here; it opens only when the province list arrives as
                // message 4.
                contoller.getProvince();
                break;
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    User user = (User) msg.obj;
                    MyApplication.setUser(user);
                    EventBus.getDefault().post(user);
                    System.out.println("userId" + user.getUsreId());
                    ChangeTheirProfile.this.finish();
                    break;
                case 1:
                    String info = (String) msg.obj;
                    Toast.makeText(ChangeTheirProfile.this, info, Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    provinces = (List<Province>) msg.obj;
                    showDilog();
                    break;
                case 5:
                    isCity = true;
                    citys = (List<Province>) msg.obj;
                    // Reads the first city's type for logging, so the list is expected to hold at
                    // least one entry.
                    int type=citys.get(0).getType();
                    System.out.println("type:"+type);
                    // The adapter exists at this point because getCity is only called from
                    // itemClick, inside the dialog that showDilog built.
                    provinceSelectAdpater.setDate(citys);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a fresh adapter over the current provinces on each call and starts at province level
     * with the whole-country title.
     */
    public void showDilog() {
        isCity = false;
        provinceSelectAdpater = new ProvinceSelectAdpater(this, provinces);
        dialog = CityDialogUtils.showCity(this, getString(R.string.whole_country), provinceSelectAdpater, new CityDialogUtils.DialogListener() {
            @Override
            public void cancel(View view) {
                // At city level, cancel returns to the province list and its title instead of
                // closing. At province level it dismisses the dialog.
                if (isCity) {
                    isCity = false;
                    mTitle.setText(R.string.whole_country);
                    provinceSelectAdpater.setDate(provinces);
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void determine(View view) {

            }

            @Override
            public void itemClick(int position) {
                Province item = provinceSelectAdpater.getItem(position);
                // Type 2 entries are the ones added to the list. Any other type is treated as a
                // province and drills down.
                if (item.getType() == 2) {
                    if (mCityAdpter.getCitys().contains(item)) {
                        Toast.makeText(ChangeTheirProfile.this, R.string.run_business_city_error, Toast.LENGTH_SHORT).show();
                    } else if (mCityAdpter.getCitys().size() == 10) {
                        Toast.makeText(ChangeTheirProfile.this, R.string.run_business_city_max, Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog closes only after a successful add. Duplicate and full cases
                        // leave it open on the city list.
                        item.setuPname(provinceName);
                        mCityAdpter.add(item);
                        dialog.dismiss();
                        return;
                    }
                }else{
                    provinceName = item.getName();
                    mTitle.setText(provinceName);
                    // The title changes at once, but the dialog keeps showing provinces until
                    // message 5 swaps in the cities.
                    contoller.getCity(item.getId());
                }
            }
        });
        // Looked up in the view of the dialog that was just shown. cancel and itemClick rely on it
        // to change the title.
        mTitle = (TextView) dialog.findViewById(R.id.title);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flags the tapped entry and redraws, leaving the list size unchanged, so flagged entries
        // still count toward the ten-city cap.
        mCityAdpter.getCitys().get(position).setDelete(1);
        mCityAdpter.notifyDataSetChanged();

    }

    private Controller contoller;

    /**
     * Rows come from the car_info_items string array, one label each. getItem returns null, so
     * callers can use only the position.
     */
    class CarInfoAdpater extends BaseAdapter {
        String[] strs;

        public CarInfoAdpater() {
            strs = getResources().getStringArray(R.array.car_info_items);
        }

        @Override
        public int getCount() {
            return strs.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView, so rows are not recycled.
            View view = View.inflate(ChangeTheirProfile.this, R.layout.change_their_profile_user_info_item, null);
            TextView name_t = (TextView) view.findViewById(R.id.name_t);
            name_t.setText(strs[position]);
            return view;
        }
    }

}
