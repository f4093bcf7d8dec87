/*
 * Shows a pick list in one of two modes chosen by the intent action. With "action_value" it lists
 * the ValueAddModel entries passed in the "model" extra; otherwise it lists the current user's
 * saved address history from the local database. Tapping a row returns that item under "model"
 * with RESULT_OK and closes the screen.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CommentAdd;
import com.ixnolin.truck.bean.ValueAddModel;
import com.ixnolin.truck.map.grouppurchase.adpater.MoreAddAdapter;
import com.ixnolin.truck.map.grouppurchase.adpater.MoreValueAddAdapter;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_more_add)
public class MoreAddActivity extends BaseActivity {


    @ViewInject(R.id.listView)
    ListView listView;

    MoreAddAdapter addAdapter;
    MoreValueAddAdapter valueAddAdapter;


    /**
     * Read once in onCreate and checked again on item taps, so both places pick the same adapter.
     */
    String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        ((TextView) findViewById(R.id.title_tv)).setText("历史地址");

        action = getIntent().getAction();
        if (!"action_value".equals(action)) {
            addAdapter = new MoreAddAdapter(this);
            listView.setAdapter(addAdapter);

            // Rows are filtered by the logged-in user's id. On DbException the stack trace is
            // printed and the adapter is never given a list.
            DbManager db = x.getDb(MyApplication.getInstance().getDaoConfig());

            List<CommentAdd> valueAdds = null;
            try {
                valueAdds = db.selector(CommentAdd.class).where("userid", "=", MyApplication.getUser_2().getUsreId()).findAll();
                addAdapter.setList(valueAdds);
                addAdapter.notifyDataSetChanged();

            } catch (DbException e) {
                e.printStackTrace();
            }


        } else {
            valueAddAdapter = new MoreValueAddAdapter(this);
            listView.setAdapter(valueAddAdapter);

            // The list arrives serialized in the intent's "model" extra.
            List<ValueAddModel> list = (List<ValueAddModel>) getIntent().getSerializableExtra("model");

            valueAddAdapter.setList(list);
            valueAddAdapter.notifyDataSetChanged();

        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                // Must match the branch in onCreate, because only that mode's adapter was created.
                if (!"action_value".equals(action)) {
                    CommentAdd add = (CommentAdd) addAdapter.getItem(position);
                    result.putExtra("model", add);
                } else {
                    ValueAddModel model = (ValueAddModel) valueAddAdapter.getItem(position);
                    result.putExtra("model", model);
                }
                // The caller reads the chosen item from the "model" extra in either mode.
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });

    }


    @Event({R.id.back_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // Going back returns without setting a result.
                onBackPressed();
                break;
        }
    }

    @Override
    public void stopHandler() {

    }
}
