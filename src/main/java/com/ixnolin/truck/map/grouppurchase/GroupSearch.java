/*
 * Search input screen that raises the soft keyboard shortly after opening. On search, it passes
 * the typed text, plus the mapLatitude and mapLongitude extras it was started with, to
 * GroupSearchResult. The back button hides the keyboard before closing.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.group_search_result)
public class GroupSearch extends BaseActivity  {
    @ViewInject(R.id.service_search_edit)
    private EditText searchEdit;

    private Timer timer;

    public static final String SEARCH_DATA="search_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        //弹出软键盘
        timer=new Timer();
        // The task runs once on the Timer's own thread after 100 ms, giving the field a moment
        // after the layout is set before the keyboard is requested.
        TimerTask task=new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) searchEdit.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEdit, 0);
            }
        };
        timer.schedule(task, 100);

    }

    @Event({R.id.back_btn,R.id.search})
    private void onClick(View view){
        switch (view.getId()) {
            case R.id.back_btn:
                InputMethodManager inputmanger = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                finish();
                break;
            case R.id.search:
                Intent intent =new Intent(GroupSearch.this,GroupSearchResult.class);
                // The text is passed as typed, so an empty box still starts a search with an empty
                // string; missing coordinate extras are passed on as null.
                intent.putExtra(SEARCH_DATA,searchEdit.getText().toString());
                intent.putExtra("mapLatitude",this.getIntent().getStringExtra("mapLatitude"));
                intent.putExtra("mapLongitude",this.getIntent().getStringExtra("mapLongitude"));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Cancels the timer so a pending keyboard task does not run after the screen is gone.
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void stopHandler() {

    }
}
