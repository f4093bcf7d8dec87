/*
 * Shows the user's past fuel cards, lets them mark cards for deletion in an edit mode, and hands a
 * tapped card back to the calling screen. onCreate asks the Controller for the list, and the reply
 * comes back through the handler: what 0 carries a list of CardBean, while 1 and 57 carry text for
 * a toast. The editing flag is shared by the title button and the adapter. Leaving edit mode joins
 * the adapter's removed cards into a comma-separated id string for controller.deleteHistory.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CardBean;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.GasolineCardHistoryListAdpater;
import com.ixnolin.truck.user.contoller.Controller;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * <p>
 * Description:历史加油卡列表
 * </p>
 */
@ContentView(R.layout.gasoline_card_history_list)
public class GasolineCardHistoryList extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Key under which the tapped card is put into the result intent.
     */
    public static final String CARD_BEAN = "CardBean";
    @ViewInject(R.id.listView)
    private ListView listView;

    /**
     * Built in onCreate with this activity's handler, so its results come back as messages rather
     * than return values.
     */
    private Controller controller;

    /**
     * Stays null until the first what 0 message arrives, which is why the click handler checks it
     * before use.
     */
    private GasolineCardHistoryListAdpater adpater;

    @ViewInject(R.id.title_right)
    private TextView titleRight;

    @ViewInject(R.id.name)
    private TextView nameTxt;

    //true:可编辑，false：不可编辑
    private boolean editing;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields, so it must run before listView and titleRight are used
        // below.
        x.view().inject(this);
        controller = new Controller(this, handler);
        // Only starts the request; the list reaches the screen later through handler case 0.
        controller.cardRHHistoryList(1);
        listView.setOnItemClickListener(this);
        ((TextView) findViewById(R.id.title_tv)).setText("历史加油卡");
        titleRight.setText("编缉");
    }


    /**
     * Created with no Looper argument while the activity is being constructed, so messages are
     * handled on the main thread and may touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 0:
                    // A null list is allowed: the adapter is still set, and the check below then
                    // shows the empty-list text.
                    final List<CardBean> cardBeans = (List<CardBean>) msg.obj;
                    adpater = new GasolineCardHistoryListAdpater(GasolineCardHistoryList.this, cardBeans);
                    // Passes the current mode so a list that arrives after the user has already
                    // toggled edit mode opens in the matching state.
                    adpater.setEditing(editing);
                    listView.setAdapter(adpater);
                    if (cardBeans == null || cardBeans.size() == 0) {
                        nameTxt.setText("暂无历史加油卡");
                    }
                    break;
                case 1:
                    String failed = (String) msg.obj;
                    ToastUtil.showToast(GasolineCardHistoryList.this, failed);
                    break;
                // Message 57 is shown only as a toast; the list is not reloaded here.
                case 57:
                    String delete = (String) msg.obj;
                    ToastUtil.showToast(GasolineCardHistoryList.this, delete);
                    break;
            }
        }
    };


    @Override
    public void stopHandler() {

    }

    @Event({R.id.back_btn, R.id.title_right})
    private void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.title_right:
                // Each tap flips the mode: entering edit mode only relabels the button, and
                // leaving it sends any pending deletions.
                editing = !editing;
                if (editing) {
                    titleRight.setText("完成");
                } else {
                    if (adpater != null) {
                        List<CardBean> removecardBeans = adpater.getRemovecardBeans();
                        // Joins the ids with commas and no trailing comma, so cards with ids 5, 8
                        // and 12 give "5,8,12".
                        StringBuffer stringBuffer = new StringBuffer();
                        if (removecardBeans != null && removecardBeans.size() != 0) {
                            for (int i = 0; i < removecardBeans.size(); i++) {
                                CardBean cardBean = removecardBeans.get(i);
                                stringBuffer.append(String.valueOf(cardBean.getId()));
                                if (i != removecardBeans.size() - 1) {
                                    stringBuffer.append(",");
                                }
                            }
                        }
                        String cardIds = stringBuffer.toString();
                        // The string is empty when no card was marked, so no delete request is
                        // sent.
                        if (!TextUtils.isEmpty(cardIds)) {
                            controller.deleteHistory(cardIds);
                        }
                    }
                    titleRight.setText("编缉");
                }
                // Runs after the toggle so the adapter shows or hides its edit state to match the
                // new editing state.
                if (adpater != null) {
                    adpater.setEditing(editing);
                }
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows exist only after the adapter is set, so adpater is non-null here.
        CardBean c = adpater.getItem(position);
        Intent intent = new Intent();
        intent.putExtra(CARD_BEAN, c);
        // The caller gets result code 1 and reads the card from the CARD_BEAN extra.
        setResult(1, intent);
        finish();
    }

}
