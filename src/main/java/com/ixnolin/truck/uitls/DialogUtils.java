package com.ixnolin.truck.uitls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.pay.PayDialog;
import com.ixnolin.truck.user.ForgetPayPwd;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared dialogs: the phone list, two-button prompts, the GPS prompt and the wrong-password prompt.
 */
public class DialogUtils {

    public interface PromptDialogListener {
        void determine(View view);

        void cancel(View view);
    }

    /**
     * Contacts as the server sends them, a JSON object with mobile1, mobile2 and mobile3. Empty
     * and repeated numbers are left out. Text that is not JSON is read as numbers separated by
     * commas.
     */
    public static void showPhoneDialog(String contacts, Activity activity) {
        List<String> phones = new ArrayList<String>();
        if (contacts != null) {
            try {
                JSONObject json = new JSONObject(contacts);
                addPhone(phones, json.optString("mobile1"));
                addPhone(phones, json.optString("mobile2"));
                addPhone(phones, json.optString("mobile3"));
            } catch (JSONException e) {
                for (String phone : contacts.split(",")) {
                    addPhone(phones, phone.trim());
                }
            }
        }
        showPhoneDialog(phones, activity);
    }

    private static void addPhone(List<String> phones, String phone) {
        if (phone != null && phone.length() > 0 && !phones.contains(phone)) {
            phones.add(phone);
        }
    }

    /**
     * Bottom dialog as wide as the screen listing the numbers. Tapping one puts it into the
     * dialer (no call is placed) and closes the dialog.
     */
    public static void showPhoneDialog(final List<String> phones, final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.select_custom_phone_dialog);
        ListView listView = (ListView) dialog.findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.list_phone, R.id.phone, phones));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phones.get(position)));
                activity.startActivity(intent);
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
    }

    /** Prompt with the buttons 取消 and 确定. */
    public static void showPromptDialog(Activity activity, String title, String message,
                                        PromptDialogListener listener) {
        showPromptDialog(activity, title, message, "取消", "确定", listener);
    }

    /**
     * Prompt with a title, a message and two buttons. Either button closes the dialog first and
     * then calls the listener with the button's view.
     */
    public static void showPromptDialog(Activity activity, String title, String message, String cancelText,
                                        String determineText, final PromptDialogListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(determineText, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.determine(v);
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.cancel(v);
            }
        });
    }

    /**
     * Navigation needs GPS: offers the location settings screen, or the general settings when no
     * screen handles the location action.
     */
    public static void showPromptDilog(final Activity activity) {
        showPromptDialog(activity, "提示", "导航需要打开GPS定位，是否去设置中打开？", "取消", "去设置",
                new PromptDialogListener() {
                    @Override
                    public void determine(View view) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            intent.setAction(Settings.ACTION_SETTINGS);
                            try {
                                activity.startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void cancel(View view) {
                    }
                });
    }

    /**
     * Wrong payment password: 重试 clears the typed password and shows the password dialog again,
     * 忘记密码 opens the reset screen.
     */
    public static void showPwdPromptDialog(final Activity activity, final PayDialog payDialog) {
        showPromptDialog(activity, "提示", "支付密码错误，请重试", "忘记密码", "重试", new PromptDialogListener() {
            @Override
            public void determine(View view) {
                payDialog.clearPwd();
                payDialog.show();
            }

            @Override
            public void cancel(View view) {
                activity.startActivity(new Intent(activity, ForgetPayPwd.class));
            }
        });
    }
}
