package com.ixnolin.truck.insurance;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.insurance.fragment.MyPolicyFragment;
import com.ixnolin.truck.insurance.goods.cont.BuyGoodsContFristInsuranceStep;
import com.ixnolin.truck.insurance.goods.cont.OwnerInsuranceActvity;
import com.ixnolin.truck.insurance.goods.newlife.BuyGoodsLifeFristInsuranceStep;
import com.ixnolin.truck.insurance.goods.picc.BuyGoodsFristInsuranceStep;
import com.ixnolin.truck.insurance.personal.life.BuyPersonalInsuranceLifeFristStep;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Insurance home: the products to buy, and the user's policies (MyPolicyFragment). Opened with
 * the "BuyGoodsThirdSurance" extra (after a purchase, from pushes and the help page) it shows
 * the policies at once.
 */
@ContentView(R.layout.auto_insurance)
public class AutoInsurance extends BaseActivity {

    public static final String ARG_POLICY = "BuyGoodsThirdSurance";

    @ViewInject(R.id.products)
    private View products;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        MyApplication.getInstance().addActivity(this, AutoInsurance.class.getName());
        // The products stay hidden while the policies are shown over them.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                products.setVisibility(getFragmentManager().getBackStackEntryCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
        if (getIntent().getStringExtra(ARG_POLICY) != null || getFragmentManager().getBackStackEntryCount() > 0) {
            products.setVisibility(View.GONE);
            if (savedInstanceState == null) {
                getFragmentManager().beginTransaction()
                        .add(R.id.policy_container, new MyPolicyFragment())
                        .commit();
            }
        }
    }

    @Event({R.id.back_btn, R.id.title_right, R.id.picc_insurance, R.id.cont_insurance,
            R.id.personal_insurance, R.id.owner_insurance, R.id.tj_life_insurance})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.title_right: // 我的保单
                getFragmentManager().beginTransaction()
                        .add(R.id.policy_container, new MyPolicyFragment())
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.picc_insurance:
                startActivity(new Intent(this, BuyGoodsFristInsuranceStep.class));
                break;
            case R.id.cont_insurance:
                startActivity(new Intent(this, BuyGoodsContFristInsuranceStep.class));
                break;
            case R.id.personal_insurance:
                startActivity(new Intent(this, BuyPersonalInsuranceLifeFristStep.class));
                break;
            case R.id.owner_insurance:
                startActivity(new Intent(this, OwnerInsuranceActvity.class));
                break;
            case R.id.tj_life_insurance:
                startActivity(new Intent(this, BuyGoodsLifeFristInsuranceStep.class));
                break;
        }
    }

    @Override
    public void stopHandler() {
    }
}
