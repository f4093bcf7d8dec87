package com.ixnolin.truck.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnolin.truck.BaseFragementActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.user.fragment.QuoteDueListFragment;
import com.ixnolin.truck.user.fragment.QuoteListFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的报价: two tabs, the quotes still open (QuoteListFragment) and the ones that failed
 * (QuoteDueListFragment). Each fragment loads its list when shown.
 */
@ContentView(R.layout.activity_quote_list)
public class QuoteListActivity extends BaseFragementActivity {

    @ViewInject(R.id.rg)
    private RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        ((TextView) findViewById(R.id.title_tv)).setText("我的报价");
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_quote) {
                    show(new QuoteListFragment());
                } else if (checkedId == R.id.rb_quote_due) {
                    show(new QuoteDueListFragment());
                }
            }
        });
        radioGroup.check(R.id.rb_quote);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }

    @Event({R.id.back_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void stopHandler() {
    }
}
