/*
 * Shows a merchant's goods in a list with a category sidebar, a search filter and a cart mode, and
 * returns the chosen goods to the screen that opened it. Goods come either from the "cart_goods"
 * intent extra (an earlier selection) or from the Controller, which delivers them to mHandler as
 * message 82. mallGoodsInfoList, goodsCategoryList and map are shared by the scroll listeners, the
 * click handler and the totals logic. Confirming returns result code 1, carrying mGoodsCategories
 * only when at least one good has a positive amount.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GoodsCategory;
import com.ixnolin.truck.bean.GoodsCategorysAllGoods;
import com.ixnolin.truck.bean.MallGoodsInfoBean;
import com.ixnolin.truck.map.adpater.MGoodTypeAdapter;
import com.ixnolin.truck.map.grouppurchase.adpater.BillItemAdapter;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.contoller.Controller;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_billlist)
public class BillListActivity extends BaseActivity implements TextWatcher {
    @ViewInject(R.id.layout_search)
    RelativeLayout layoutSearch;
    @ViewInject(R.id.layout_shopping_cart_icon)
    RelativeLayout layoutShoppingCartIcon;
    @ViewInject(R.id.layout_shopping_cart_title)
    RelativeLayout layoutShoppingCartTitle;
    /**
     * True while the cart view is shown; back navigation leaves cart mode instead of finishing,
     * and setAllMoney uses it to choose between toggling the cart icon and refreshing the rows.
     */
    private boolean isCart = false;
    @ViewInject(R.id.search_content)
    EditText searchContent;
    @ViewInject(R.id.recycler)
    ListView recycler;
    @ViewInject(R.id.moneyVal)
    TextView moneyVal;
    @ViewInject(R.id.btn_bill)
    Button billBtn;
    @ViewInject(R.id.cart_num)
    TextView cartNum;
    @ViewInject(R.id.cart_num_title)
    TextView cartNumTitle;
    @ViewInject(R.id.title_tv)
    TextView titleTv;
    @ViewInject(R.id.clear_cart)
    TextView clearCart;

    /**
     * Rebuilt on every setData call and null until goods arrive, which is why afterTextChanged and
     * setAllMoney's cart branch depend on data having loaded.
     */
    private BillItemAdapter adapter;
    private Controller mController;
    private List<MallGoodsInfoBean> mallGoodsInfoList;
    private GoodsCategorysAllGoods mGoodsCategories;
    private String account;
    private String opr_No;
    private List<GoodsCategory> goodsCategoryList;
    /**
     * Maps a goods-list position to an index in goodsCategoryList; e.g. entries 0→0 and 5→1 make
     * the header show category 1's name once item 5 is the first visible row.
     */
    private Map<Integer, Integer> map;
    /**
     * 商品分类列表
     */
    @ViewInject(R.id.lv_type)
    ListView mLvType;
    @ViewInject(R.id.tv_type)
    TextView tvType;
    private MGoodTypeAdapter goodTypeAdapter;
    /**
     * Receives the Controller's replies on the main thread: what 82 carries the loaded goods and
     * categories, what 1 carries an error message string to toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 82:
                    GoodsCategorysAllGoods goodsCategorysAllGoods = (GoodsCategorysAllGoods) msg.obj;
                    mGoodsCategories = goodsCategorysAllGoods;
                    map = goodsCategorysAllGoods.getGoodsCategoryPosition();
                    mallGoodsInfoList = goodsCategorysAllGoods.getGoods();
                    goodsCategoryList = goodsCategorysAllGoods.getGoodsCategories();
                    // Pre-check the first category so the sidebar starts with a highlighted entry.
                    if(goodsCategoryList != null && goodsCategoryList.size() > 0){
                        goodsCategoryList.get(0).setCheck(true);
                    }
                    setData(mallGoodsInfoList);
                    break;
                case 1:
                    String errMsg = (String) msg.obj;
                    ToastUtil.showToast(BillListActivity.this, errMsg);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        titleTv.setText("消费结算");
        mController = new Controller(this, mHandler);
        searchContent.addTextChangedListener(this);
        // A passed-in selection is reused as-is, so no network load happens and totals are
        // computed at once from the amounts already set.
        mGoodsCategories = (GoodsCategorysAllGoods) getIntent().getSerializableExtra("cart_goods");
        opr_No = getIntent().getStringExtra("oprNo");
        goodTypeAdapter = new MGoodTypeAdapter(this);
        if (mGoodsCategories == null) {
            getGoodsList(opr_No, false);
        } else {

            mallGoodsInfoList = mGoodsCategories.getGoods();
            map = mGoodsCategories.getGoodsCategoryPosition();
            mallGoodsInfoList = mGoodsCategories.getGoods();
            goodsCategoryList = mGoodsCategories.getGoodsCategories();
            setData(mallGoodsInfoList);
            setAllMoney(mallGoodsInfoList);
        }
        recycler.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
                if (map == null) {
                    return;
                }
                // Positions absent from the map leave the header label unchanged, so it only
                // switches when a mapped position becomes the first visible row.
                Integer index = map.get(firstVisibleItem);
                if (index == null) {
                    return;
                }
                tvType.setText(goodsCategoryList.get(index).getCateName());
            }
        });
        mLvType.setAdapter(goodTypeAdapter);
        mLvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int mPosition, long l) {
                // Posting defers the sidebar update and list jump to a later pass of the main
                // loop, after the click callback returns.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Every category is unchecked and only the tapped one checked before
                        // redrawing, keeping a single highlight; a negative position still moves
                        // the highlight but skips scrolling the goods list.
                        int goodPostition = goodsCategoryList.get(mPosition).getGoodPostition();
                        for (GoodsCategory goodsCategory : goodsCategoryList) {
                            goodsCategory.setCheck(false);
                        }
                        goodsCategoryList.get(mPosition).setCheck(true);
                        goodTypeAdapter.notifyDataSetChanged();
                        if (goodPostition < 0) {
                            return;
                        }
                        recycler.setSelection(goodPostition);
                    }
                });
            }
        });
        mLvType.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }


    /**
     * xUtils routes clicks on these five view ids to this method.
     */
    @Event(value = {R.id.back_btn, R.id.layout_shopping_cart_icon, R.id.clear_cart, R.id.btn_bill, R.id.btn_clear})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                if (isCart) {
                    showCart(false);
                } else finish();
                break;
            case R.id.layout_shopping_cart_icon:
                showCart(true);
                break;
            // A good counts as selected when its amount is above zero; billCount only decides
            // whether any exist.
            case R.id.btn_bill:  //确认消费账单，返回给上家界面
                if (mallGoodsInfoList != null) {
                    long billCount = 0;
                    for (MallGoodsInfoBean bean : mallGoodsInfoList) {
                        if (bean.getAmount() > 0) {
                            billCount++;
                        }
                    }
                    // Result code 1 is set in every branch; the caller gets the full categories
                    // object with data only when something was selected, and a null intent
                    // otherwise.
                    if (billCount != 0) {
                        Intent intent = new Intent();
                        intent.putExtra("cart_goods", mGoodsCategories);
                        setResult(1, intent);
                        finish();
                    } else {
                        setResult(1, null);
                        finish();
                        return;
                    }
                } else {
                    setResult(1, null);
                    finish();
                }
                break;
            case R.id.clear_cart:
                // Zeroing each amount empties the cart; showCart(false) then recomputes totals
                // through setAllMoney, which hides the cart icon since the count becomes zero.
                for (MallGoodsInfoBean item : mallGoodsInfoList) {
                    item.setAmount(0);
                }
                showCart(false);
                break;
            case R.id.btn_clear:

                // Clearing the text fires afterTextChanged, resetting the adapter's search key to
                // empty.
                searchContent.setText("");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isCart)
            showCart(false);
        else
            finish();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Text typed before goods load is ignored because no adapter exists yet.
        if (adapter != null) {
            adapter.setKey(editable.toString());
        }
    }


    /**
     * Money sums each good's amount, while the item count adds each positive-amount good's goods
     * number, or 1 when that number is below 1. Example: amounts 12 and 4 with goods numbers 3 and
     * 0, plus one good at amount 0, give ￥16 formatted to two decimals and a count of 3 + 1 = 4.
     */
    public void setAllMoney(List<MallGoodsInfoBean> AllGoodsModel) {
        double countMoney = 0;
        long countNum = 0;
        for (int i = 0; i < AllGoodsModel.size(); i++) {
            System.out.println(AllGoodsModel.get(i).toString());
            countMoney += AllGoodsModel.get(i).getAmount();
            MallGoodsInfoBean goodsInfo = AllGoodsModel.get(i);
            if (goodsInfo.getAmount() > 0) {
                countNum = (int) (countNum + (goodsInfo.getGoodsNumber() >= 1 ? goodsInfo.getGoodsNumber() : 1));
            }
        }

        moneyVal.setText("￥" + Utils.get2Decimal(countMoney));
        cartNum.setText(countNum + "");
        cartNumTitle.setText("共计" + countNum + "件商品");

        // Outside cart mode the cart icon appears only when something is selected; inside it the
        // rows are redrawn so they reflect changed amounts.
        if (!isCart) {
            if (countNum != 0) {
                layoutShoppingCartIcon.setVisibility(View.VISIBLE);
            } else {
                layoutShoppingCartIcon.setVisibility(View.GONE);
            }
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Each call creates a new adapter over the given list, adds a fresh "no goods" view over the
     * content and sets it as the list's empty view.
     */
    private void setData(final List<MallGoodsInfoBean> result) {
        adapter = new BillItemAdapter(this, result);
        recycler.setAdapter(adapter);
        View inflate = View.inflate(this, R.layout.no_car_empty_view, null);
        TextView empty_view = (TextView) inflate.findViewById(R.id.value);
        empty_view.setText("暂无商品");
        this.addContentView(inflate, new ViewGroup.LayoutParams(-1, -1));
        recycler.setEmptyView(inflate);
        // The sidebar is only filled when categories exist; without them the goods list still
        // shows.
        if (goodsCategoryList == null) {
            return;
        }
        goodTypeAdapter.setGoodsCategories(goodsCategoryList);
        goodTypeAdapter.notifyDataSetChanged();

    }

    /**
     * Switches between browsing and cart layouts: cart mode hides search, sidebar, category header
     * and cart icon, and relabels the title and button. Leaving cart mode clears the search text,
     * so the adapter's filter resets.
     */
    private void showCart(boolean isCart) {
        this.isCart = isCart;
        if (this.isCart) {
            layoutSearch.setVisibility(View.GONE);
            layoutShoppingCartIcon.setVisibility(View.GONE);
            layoutShoppingCartTitle.setVisibility(View.VISIBLE);
            mLvType.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
            titleTv.setText("购物车");
            billBtn.setText("去结算");
        } else {
            layoutSearch.setVisibility(View.VISIBLE);
            layoutShoppingCartTitle.setVisibility(View.GONE);
            mLvType.setVisibility(View.VISIBLE);
            tvType.setVisibility(View.VISIBLE);
            searchContent.setText("");
            titleTv.setText("消费结算");
            billBtn.setText("完成");
        }

        // The adapter switches its row mode before totals are recomputed, so setAllMoney's refresh
        // or icon toggle matches the new mode.
        adapter.showCart(this.isCart);
        setAllMoney(mallGoodsInfoList);
    }

    @Override
    public void stopHandler() {

    }

    /**
     * The result arrives later through mHandler as message 82 on success or 1 with an error text;
     * the refresh flag is passed through unchanged.
     */
    private void getGoodsList(String oprNo, boolean refresh) {
        mController.getGoodsListBytype(oprNo, refresh);
    }

    private boolean isReflashCheckState = false;
}
