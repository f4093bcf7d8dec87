/*
 * Shows a centered modal dialog that asks the user to tick an agreement box before confirming. The
 * checkbox only switches the confirm button between its enabled and disabled backgrounds. The
 * confirm click checks the box itself and shows a toast instead of closing while it is unticked.
 * Cancel, and confirm with the box ticked, both dismiss the dialog first and then call their
 * optional listener.
 */
package com.ixnolin.truck.uitls;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixnolin.truck.R;

/**
 * 接单提醒弹窗：勾选同意接单规则后才能点击确定，确定后回调 OnConfirmListener。
 */
public final class OrderAcceptReminderDialog {

    private OrderAcceptReminderDialog() {
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public static void show(final Activity activity, final OnConfirmListener listener) {
        // The two-argument form passes no cancel listener, so cancelling only dismisses the
        // dialog.
        show(activity, listener, null);
    }

    public static void show(final Activity activity, final OnConfirmListener listener, final OnCancelListener cancelListener) {
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_order_accept_reminder);

        final CheckBox cbAgree = (CheckBox) dialog.findViewById(R.id.cb_order_accept_reminder);
        final TextView tvConfirm = (TextView) dialog.findViewById(R.id.btn_order_accept_confirm);
        // The disabled look is set up front because the checked-change listener below only updates
        // the background when the box changes.
        tvConfirm.setBackgroundResource(R.drawable.order_accept_confirm_disabled_bg);

        dialog.findViewById(R.id.btn_order_accept_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });

        dialog.findViewById(R.id.btn_order_accept_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays clickable while the box is unticked, so this check is what
                // actually blocks confirmation.
                if (!cbAgree.isChecked()) {
                    ToastUtil.showToast(activity, "请先勾选并同意接单规则");
                    return;
                }
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvConfirm.setBackgroundResource(isChecked ? R.drawable.order_accept_confirm_bg : R.drawable.order_accept_confirm_disabled_bg);
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(android.view.Gravity.CENTER);
            Display d = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog is 94% of the display width; for example, a 1080-pixel-wide screen gives
            // 1015 pixels after the int cast drops the fraction.
            lp.width = (int) (d.getWidth() * 0.94f);
            window.setAttributes(lp);
        }
        dialog.show();
    }
}
