package com.ixnolin.truck.uitls;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnolin.truck.R;

/**
 * Bottom picker dialog with a three-column option grid (provinces, cities, car types, units...).
 * The header has cancel (R.id.back_btn), the title (R.id.title) and confirm (R.id.determine),
 * which stays hidden until the caller shows it. Callers may also use R.id.mgridview,
 * R.id.edit_unit and R.id.content_text of the returned dialog.
 */
public class CityDialogUtils {

    public interface DialogListener {
        void determine(View view);

        void cancel(View view);

        void itemClick(int position);
    }

    /** Shows the picker with adapter in the grid and returns the shown dialog. */
    public static Dialog showCity(Activity activity, String title, BaseAdapter adapter,
                                  final DialogListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.city_dialog_utils);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        GridView gridView = (GridView) dialog.findViewById(R.id.mgridview);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.itemClick(position);
            }
        });
        dialog.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel(v);
            }
        });
        dialog.findViewById(R.id.determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.determine(v);
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * The picker with a second grid above the options holding the cities picked so far
     * (directionsAdpater, whose items remove themselves), and confirm shown from the start.
     */
    public static Dialog showCitys(Activity activity, String title, BaseAdapter directionsAdpater,
                                   BaseAdapter adapter, DialogListener listener) {
        Dialog dialog = showCity(activity, title, adapter, listener);
        dialog.findViewById(R.id.content_text).setVisibility(View.VISIBLE);
        GridView directions = (GridView) dialog.findViewById(R.id.directions_gridview);
        directions.setAdapter(directionsAdpater);
        directions.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.determine).setVisibility(View.VISIBLE);
        return dialog;
    }
}
