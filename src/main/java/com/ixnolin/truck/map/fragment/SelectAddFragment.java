/*
 * Shows a grid of regions (a province list, or the entries below a given id) for the user to pick
 * from. The fragment arguments choose the level, the service variant and the options. Controller
 * replies arrive on userHander as what 4, 5 or 7, and each reply replaces the adapter's data. A
 * tap is reported to the OnProvinceItemClick listener and can mark the tapped entry as checked.
 * Typing in the county field is forwarded as a name. onSizeChanged resizes the grid when the root
 * layout gets shorter and restores its largest recorded height when the layout grows again.
 */
package com.ixnolin.truck.map.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.map.adpater.ActivityProvinceSelectAdpater;
import com.ixnolin.truck.uitls.GetAddInfo;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.view.SizeChangeRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 选择地址
 */
@ContentView(R.layout.fragment_select_add)
public class SelectAddFragment extends Fragment implements GetAddInfo, SizeChangeRelativeLayout.SizeChangeListener {

    @ViewInject(R.id.mgridview)
    GridView mGridView;
    /**
     * Starts empty and receives each list from userHander through setDate.
     */
    private ActivityProvinceSelectAdpater provinceSelectAdpater;
    /**
     * Holds the last list received. Grid taps index into it, so it must stay the same list the
     * adapter shows.
     */
    private List<Province> listAdd;
    private Controller userController;
    /**
     * While this is null, taps and typed text are ignored.
     */
    private OnProvinceItemClick onItemClick;

    @ViewInject(R.id.edit_county)
    EditText editCounty;

    private boolean flag = false;//为true时省列表首位不添加“全国”这一项

    boolean hasCheckState = false;//判断是否是选择地点后显示选中选项

    /**
     * Default true. The county field is revealed only for lookups by id that are not city-level.
     */
    boolean showEdit;

    /**
     * Picks the "Cicc" variant of each controller lookup.
     */
    boolean isCiccProvince = false;

    /**
     * Values for the "type" argument: -1, 1 or 2 trigger a load, while the default 0 loads
     * nothing. In getAddById only 1 counts as city-level.
     */
    public static final int TYPE_P = -1;
    public static final int TYPE_C = 1;
    public static final int TYPE_A = 2;

    /**
     * These equal the keys read from the arguments in onViewCreated.
     */
    public static final String NAME_CICC = "cicc";
    public static final String NAME_CITY_NAME = "cityName";

    boolean isShowAllCity = true;

    /**
     * Read only when type is 2. It is then placed first in a what 7 list with its type set to 5.
     */
    Province cityName;

    @ViewInject(R.id.ll)
    LinearLayout linearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @ViewInject(R.id.rl)
    SizeChangeRelativeLayout relativeLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        relativeLayout.setListener(this);

        // This replaces the controller created in onCreate, so replies still go to userHander.
        userController = new Controller(getActivity(), userHander);

        provinceSelectAdpater = new ActivityProvinceSelectAdpater(getActivity(), new ArrayList<Province>());
        mGridView.setAdapter(provinceSelectAdpater);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The listener gets the tapped entry first. Then every entry is unchecked, and the
                // tapped one is re-checked only when hasCheckState is set.
                if (onItemClick != null) {
                    onItemClick.onClickProvince(listAdd.get(position));
                    for (Province province : listAdd) {
                        province.setCheck(false);
                    }
                    if (hasCheckState) {
                        listAdd.get(position).setCheck(true);
                    }
                    provinceSelectAdpater.notifyDataSetChanged();
                }
            }
        });
        editCounty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The full current text is sent on every change.
                if (onItemClick != null)
                    onItemClick.inputName(editCounty.getText().toString());
            }
        });

        // Arguments must be set before the view is created, or these reads throw
        // NullPointerException.
        String id = getArguments().getString("id");
        int type = getArguments().getInt("type", 0); //获取type是为了判断是否需要获取第三级
        flag = getArguments().getBoolean("flag", false);
        hasCheckState = getArguments().getBoolean("check", true);
        showEdit = getArguments().getBoolean("show", true);
        isCiccProvince = getArguments().getBoolean("cicc", false);

        // Example: type 1 with a province id calls getCity(id) (or getCiccCity), while type 0
        // starts no request.
        if (type == TYPE_P || type == TYPE_C || type == TYPE_A) {
            getAddById(id, type);
            if (type == 2) {
                cityName = (Province) getArguments().getSerializable("cityName");
            }
        }
    }


    @Override
    public void getAddById(String id, int type) {
        // The progress HUD is dismissed by userHander for any reply it receives.
        MyProgress.showProgressHUD(getActivity(), getString(R.string.data_loading), true, null);

        // Resets the grid to WRAP_CONTENT, undoing any fixed height set by onSizeChanged.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGridView.getLayoutParams();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        mGridView.setLayoutParams(params);
        // An empty id loads the province list whatever the type.
        if (TextUtils.isEmpty(id)) {
            //获取省信息
            if (isCiccProvince) {
                userController.getCiccProvince();
            } else {
                userController.getProvince();
            }
        } else {
            // Clears the old entries so they are not shown while the new list loads.
            if (provinceSelectAdpater != null) {
                provinceSelectAdpater.setDate(new ArrayList<Province>());
                provinceSelectAdpater.notifyDataSetChanged();
            }

            // Type 1 loads cities. Any other type with an id, including -1, loads areas and may
            // reveal the county field.
            if (type == 1) {
                if (isCiccProvince) {
                    userController.getCiccCity(id);
                } else {
                    userController.getCity(id);
                }
            } else {
                if (isCiccProvince) {
                    userController.getCiccArea(id);
                } else {
                    userController.getArea(id);
                }
                if (showEdit) {
                    editCounty.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userController = new Controller(getActivity(), userHander);

    }

    private Handler userHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 4:
                    // The "全国" entry is prepended unless flag is set. This shifts every province
                    // down one position, so a tap at 0 returns that entry.
                    listAdd = (List<Province>) msg.obj;
                    if (!flag) {//需要显示“全国”这一项
                        listAdd.add(0, new Province("全国"));
                    }

                    provinceSelectAdpater.setDate(listAdd);
                    provinceSelectAdpater.notifyDataSetChanged();
                    break;
                case 5:
                    listAdd = (List<Province>) msg.obj;
                    provinceSelectAdpater.setDate(listAdd);
                    provinceSelectAdpater.notifyDataSetChanged();
                    break;
                case 7:
                    listAdd = (List<Province>) msg.obj;
                    // Example: with cityName set, an area list [a, b] becomes [cityName, a, b],
                    // with cityName's type set to 5.
                    if (isShowAllCity && cityName != null) {
                        cityName.setType(5);
                        listAdd.add(0, cityName);
                    }
                    provinceSelectAdpater.setDate(listAdd);
                    provinceSelectAdpater.notifyDataSetChanged();
                    break;
            }
        }
    };

    public void setOnItemClick(OnProvinceItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Implemented by the host to receive the chosen region and the typed county name.
     */
    public interface OnProvinceItemClick {
        void onClickProvince(Province add);

        void inputName(String s);
    }


    /**
     * The largest grid height seen at a shrink. It stays 0 until the first shrink, and restoring
     * is skipped until then.
     */
    int initHeight;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        LogUtil.i("chc", "chc-----w:" + w + "h:" + h + "ow:" + oldw + "oh:" + oldh);

        // On a shrink the grid loses the gap between the inner layout's laid-out and measured
        // heights. Example: grid 600, layout height 900, measured 800 gives 600 - (900 - 800) =
        // 500.
        if (h < oldh) {
            LogUtil.i("chc", "chc---liner:" + linearLayout.getHeight() + ":::" + linearLayout.getMeasuredHeight());
            if (initHeight < mGridView.getHeight()) {
                initHeight = mGridView.getHeight();
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGridView.getLayoutParams();
            params.height = mGridView.getHeight() - (linearLayout.getHeight() - linearLayout.getMeasuredHeight());
            mGridView.setLayoutParams(params);
            // The extra layout request is posted so that it runs after the current size-change
            // pass.
            mGridView.post(new Runnable() {
                @Override
                public void run() {
                    mGridView.requestLayout();
                }
            });
        } else {

            // On growth the grid returns to the largest recorded height, again with a posted
            // relayout.
            if (initHeight > 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGridView.getLayoutParams();
                params.height = initHeight;
                mGridView.setLayoutParams(params);

                mGridView.post(new Runnable() {
                    @Override
                    public void run() {
                        mGridView.requestLayout();
                    }
                });
            }
            LogUtil.i("chc", "chc---liner:" + linearLayout.getHeight() + ":::" + linearLayout.getMeasuredHeight());

        }
    }

}
