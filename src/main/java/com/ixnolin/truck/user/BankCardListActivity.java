package com.ixnolin.truck.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.BankCardBean;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The user's bank cards, passed in by WithdrawalsActivity under "list". Tapping a card returns it
 * under "bean" with RESULT_OK; a long press offers to delete it.
 */
@ContentView(R.layout.activity_bank_card_list)
public class BankCardListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    @ViewInject(R.id.listView)
    private ListView listView;

    private List<BankCardBean> cards;
    private ArrayAdapter<String> adapter;

    /**
     * 65 carries the position of the deleted card, 1 an error text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyProgress.dismisProgressHUD();
            switch (msg.what) {
                case 65:
                    int position = (Integer) msg.obj;
                    cards.remove(position);
                    adapter.remove(adapter.getItem(position));
                    ToastUtil.showToast(BankCardListActivity.this, "删除成功");
                    break;
                case 1:
                    ToastUtil.showToast(BankCardListActivity.this, (String) msg.obj);
                    break;
            }
        }
    };
    private Controller controller = new Controller(this, handler);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        ((TextView) findViewById(R.id.title_tv)).setText("选择银行卡");
        cards = (List<BankCardBean>) getIntent().getSerializableExtra("list");
        if (cards == null) {
            cards = new ArrayList<>();
        }
        List<String> names = new ArrayList<>();
        for (BankCardBean card : cards) {
            names.add(cardName(card));
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    /**
     * Bank name with the last four digits, e.g. "工商银行(1234)".
     */
    private String cardName(BankCardBean card) {
        String no = card.getCardNo() == null ? "" : card.getCardNo().replaceAll(" ", "");
        if (no.length() >= 4) {
            no = no.substring(no.length() - 4);
        }
        return card.getBank() + "(" + no + ")";
    }

    @Event({R.id.back_btn})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("bean", cards.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new AlertDialog.Builder(this)
                .setMessage("确认删除银行卡？")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyProgress.showProgressHUD(BankCardListActivity.this, null, true, null);
                        // The position goes back in message 65 to remove the row.
                        controller.onDelCard(String.valueOf(cards.get(position).getId()), position);
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
        return true;
    }

    @Override
    public void stopHandler() {
    }
}
