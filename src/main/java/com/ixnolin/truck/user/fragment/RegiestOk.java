/*
 * Screen shown after registration succeeds, offering identity authentication or going straight to
 * the home page, with a 3-second skip countdown. onViewCreated binds the two buttons and starts a
 * 4000 ms timer that ticks each second; each tick updates the skip label and the finish goes home.
 * Experience, back and the timer's finish all go through intoHome. Authentication opens
 * SingleAutherActivity instead. Both paths cancel the timer and finish the host activity.
 */
package com.ixnolin.truck.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.user.SingleAutherActivity;

/**
 * 注册成功后的弹出框提示
 */

public class RegiestOk extends BackHandledFragment implements View.OnClickListener {
    private TextView countDown;
    private Button experience;
    private Button authentication;
    private TimeCount time;
    /**
     * Passed as the action extra so SingleAutherActivity can tell it was opened after
     * registration.
     */
    public static final String Regiest = "Regiest";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.regiest_ok, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countDown = (TextView) view.findViewById(R.id.count_img);
        authentication = (Button) view.findViewById(R.id.authentication);
        experience = (Button) view.findViewById(R.id.experience);
        authentication.setOnClickListener(this);
        experience.setOnClickListener(this);
        // Sets the label before the first tick so it is filled at once.
        countDown.setText("跳过\n3s");
        // With 4000 ms and 1000 ms steps the ticks show about 3s, 2s, 1s, then onFinish goes home.
        time = new TimeCount(4000, 1000);
        time.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks from writing to countDown after its view is destroyed.
        if (time != null) {
            time.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.authentication:
                if (time != null) {
                    time.cancel();
                }
                Intent intent = new Intent(getActivity(), SingleAutherActivity.class);
                intent.putExtra("action",Regiest);
                startActivity(intent);
                // Finishing the host keeps back from returning to the registration screens.
                getActivity().finish();
                break;
            case R.id.experience:
                intoHome();
                break;
            default:break;
        }
    }


    @Override
    public boolean onBackPressed() {
        intoHome();
        return true;
    }

    private void intoHome() {
        // Cancelling first stops onFinish from calling intoHome a second time after a button or
        // back press.
        if (time != null) {
            time.cancel();
        }
        startActivity(new Intent(getActivity(), HomePageActivity.class));
        getActivity().finish();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {                            //计时完毕时触发
            intoHome();
        }

        @Override
        public void onTick(long millisUntilFinished) {      //计时过程显示
            countDown.setText("跳过\n" + millisUntilFinished / 1000 + "s");
        }
    }
}
