/*
 * Edits up to three truck route rows, each holding an origin and a destination, and submits the
 * rows that are filled in. The rows start from any paths passed in the intent, padded with blanks,
 * and are shown through AddGoodsLineAdpter. A place is picked in one of two ways: by launching
 * SelectAddVActivity, whose result lands in onActivityResult, or through the province-then-city
 * dialog built by showDilog. Both ways write into the row chosen by the item and isOrigin fields,
 * which must be set first. The footer button sends the non-empty rows as JSON, and the handler's
 * case 13 posts this activity on EventBus and closes it.
 */
package com.ixnolin.truck.map.fragment.source_goods;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.EventProvince;
import com.ixnolin.truck.bean.Path;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.map.SelectAddVActivity;
import com.ixnolin.truck.map.adpater.AddGoodsLineAdpter;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.uitls.CityDialogUtils;
import com.ixnolin.truck.user.adpater.ProvinceSelectAdpater;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.add_goods_line)
public class AddGoodsLine extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    public static final String PATHS = "paths";
    @ViewInject(R.id.mListView)
    private ListView mListView;
    List<Province> citys;
    private AddGoodsLineAdpter addGoodsLineAdpter;
    private String province;
    private String city;
    private Controller controller;
    /**
     * Index of the row being edited, stored by getProvince and read later when a pick comes back.
     */
    private int item;
    /**
     * True when the pick goes to the row's origin, false when it goes to its destination.
     */
    private boolean isOrigin;
    private String area;
    private boolean isDestination;

    List<Path> paths;
    private ProvinceSelectAdpater provinceSelectAdpater;
    private com.ixnolin.truck.user.contoller.Controller userController;
    List<Province> provinces;
    Dialog dialog;
    private TextView mTitle;
    private View determine;
    /**
     * True while the dialog lists cities rather than provinces, so cancel steps back to the
     * province list instead of closing.
     */
    private boolean isCity;
    private TextView textView;

    /**
     * Both controllers are given this handler. Case 4 carries the province list and opens the
     * dialog, case 5 carries cities and swaps them into the open dialog, and case 1 is only
     * logged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 4:
                    provinces = (List<Province>) msg.obj;
                    showDilog();
                    break;
                case 5:
                    isCity = true;
                    citys = (List<Province>) msg.obj;
                    // provinceSelectAdpater exists only after showDilog has run, so a city list
                    // must follow a province list.
                    provinceSelectAdpater.setDate(citys);
                    break;
                case 13:
                    EventBus.getDefault().post(AddGoodsLine.this);
                    finish();
                    break;
                case 1:
                    Log.d("AddGoodsLine", "ERROR");
                    break;
            }

        }
    };


    @Override
    public void stopHandler() {
        // A null token removes every pending message and posted callback on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        textView = (TextView) findViewById(R.id.title_tv);
        textView.setText(R.string.add_goods_line);
        userController = new com.ixnolin.truck.user.contoller.Controller(this, handler);
        View view = View.inflate(this, R.layout.add_goods_line_botttom, null);
        view.findViewById(R.id.determine).setOnClickListener(this);
        // The footer holds the determine button handled in onClick, so it scrolls with the rows.
        mListView.addFooterView(view);
        controller = new Controller(this, handler);
        List<Path> paths1 = (List<Path>) getIntent().getSerializableExtra(PATHS);

        // There are always exactly three rows. Blanks are created first, incoming paths are
        // inserted ahead of them, and the list is then cut back to three.
        paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            paths.add(new Path());
        }

        if (paths1 != null) {
            for (int i = 0; i < paths1.size(); i++) {

                // Inserting at index i keeps the incoming paths in their order, ahead of the
                // blanks.
                paths.add(i, paths1.get(i));
            }

            // With two incoming paths the list p0, p1, blank, blank, blank becomes p0, p1, blank;
            // with five incoming paths, only the first three survive.
            paths = paths.subList(0, 3);
        }

        addGoodsLineAdpter = new AddGoodsLineAdpter(this, paths);
        mListView.setAdapter(addGoodsLineAdpter);
        mListView.setOnItemClickListener(this);

    }

    @Event({R.id.back_btn})
    private void event(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.determine:
                Gson gson = new Gson();
                List<Path> paths = new ArrayList<Path>();
                // Every row is flagged, blank or not, but only rows whose isNull is false are
                // sent. With all three rows blank, the request carries an empty JSON array.
                for (int i = 0; i < addGoodsLineAdpter.getPaths().size(); i++) {
                    Path path = addGoodsLineAdpter.getPaths().get(i);
                    path.setFlag(true);
                    if (!path.isNull()) {
                        paths.add(path);
                    }
                }
                String str = gson.toJson(paths);
                controller.addTruckLine(str, "");
                break;

        }
    }

    /**
     * Stores which row and which end the pick is for, then opens the picker with request code 324.
     * onActivityResult relies on these two fields keeping those values until the reply arrives.
     */
    public void getProvince(final int item, final boolean isOrigin) {
        this.item = item;
        this.isOrigin = isOrigin;
        Intent intent = new Intent(this, SelectAddVActivity.class);
        intent.putExtra("show", false);
        intent.putExtra("showarea", false);
        startActivityForResult(intent, 324);
    }


    /**
     * Builds a new province dialog on every call. Choosing a province requests its cities;
     * choosing a city writes province,city into the current row and closes the dialog.
     */
    public void showDilog() {
        isCity = false;
        provinceSelectAdpater = new ProvinceSelectAdpater(this, provinces);
        dialog = CityDialogUtils.showCity(this, this.getString(R.string.whole_country), provinceSelectAdpater, new CityDialogUtils.DialogListener() {
            @Override
            public void determine(View v) {
                if (isDestination) {
                    area = "";
                } else {
                    String address = province + "," + city;
                    textView.setText(address);
                }
                dialog.dismiss();

            }

            @Override
            public void cancel(View v) {
                // After a province was opened, cancel restores the province list and hides the
                // confirm button instead of closing.
                if (isCity) {
                    isCity = false;
                    determine.setVisibility(View.GONE);
                    mTitle.setText(R.string.whole_country);
                    provinceSelectAdpater.setDate(provinces);
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void itemClick(int position) {
                Province mProvince = provinceSelectAdpater.getItem(position);
                // Type 2 marks a city entry; any other type is treated as a province.
                if (mProvince.getType() == 2) {
                    //是市
                    city = mProvince.getName();
                    mTitle.setText(province + "," + city);
                    dialog.dismiss();
                    if (isOrigin) {
                        // Picking province A and then city B stores A,B at the row given by item.
                        paths.get(item).setOrigin(province + "," + city);
                    } else {
                        paths.get(item).setDestination(province + "," + city);
                    }
                    addGoodsLineAdpter.notifyDataSetChanged();
                } else {
                    province = mProvince.getName();
                    mTitle.setText(province);
                    // The cities for this id are expected back through the handler's case 5, which
                    // refills this same dialog.
                    userController.getCity(mProvince.getId());
                }
            }
        });
        // These views are looked up after showCity returns, and the callbacks above read them.
        determine = dialog.findViewById(R.id.determine);
        mTitle = (TextView) dialog.findViewById(R.id.title);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 324) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    EventProvince mProvince = (EventProvince) data.getSerializableExtra("name_pro");
                    // The area is appended only when present: province A, city B and empty area
                    // give A,B, while area C gives A,B,C.
                    String area = TextUtils.isEmpty(mProvince.strArea) ? "" : "," + mProvince.strArea;
                    String add = mProvince.strProvince + "," + mProvince.strCity + area;
                    if (isOrigin) {
                        paths.get(item).setOrigin(add);
                    } else {
                        paths.get(item).setDestination(add);
                    }
                    addGoodsLineAdpter.notifyDataSetChanged();
                }
            }
        }
    }
}
