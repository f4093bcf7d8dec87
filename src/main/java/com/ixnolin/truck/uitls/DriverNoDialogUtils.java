package com.ixnolin.truck.uitls;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.view.kankan.whell.widget.WheelView;
import com.ixnolin.truck.view.kankan.whell.widget.adapters.ArrayWheelAdapter;

/**
 * Plate prefix picker: a province wheel and a letter wheel. Confirm writes province + letter
 * (e.g. "京A") into the given text view.
 */
public class DriverNoDialogUtils {

    public static void showDriverNo(Activity activity, final TextView textView) {
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.select_custom_driver_no_dialog);
        final WheelView province = (WheelView) dialog.findViewById(R.id.id_province);
        final WheelView letter = (WheelView) dialog.findViewById(R.id.id_city);
        final String[] provinces = activity.getResources().getStringArray(R.array.province_item);
        final String[] letters = activity.getResources().getStringArray(R.array.letter);
        province.setViewAdapter(new ArrayWheelAdapter<String>(activity, provinces));
        letter.setViewAdapter(new ArrayWheelAdapter<String>(activity, letters));
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText(provinces[province.getCurrentItem()] + letters[letter.getCurrentItem()]);
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
    }
}
