package com.ixnolin.truck.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.receive.SMSBroadcastReceiver;
import com.ixnolin.truck.user.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** The SMS code fills itself in when the text message arrives (here on the registration screen). */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void theArrivingCodeFillsTheCodeFieldAndTheAccountIsRegistered() {
        MyApplication.setUser(null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Screens.click(welcome, R.id.other_reg);
        Screens.type(welcome, R.id.cell_phone, "13900000074");
        Screens.click(welcome, R.id.get_code);
        Screens.waitFor(() -> welcome.getString(R.string.message_send_success).equals(ShadowToast.getTextOfLatestToast()));
        TextView code = welcome.findViewById(R.id.message_code);

        // A text too short to end in a code leaves the field alone.
        sms("10690000", "好的");
        assertEquals("", code.getText().toString());

        String sent = backend.server().store().smsCode("13900000074");
        sms("10690000", "【运的易】您的注册验证码是" + sent);
        assertEquals(sent, code.getText().toString());

        Screens.type(welcome, R.id.pwd, "road2024");
        ((CheckBox) welcome.findViewById(R.id.m_ck)).setChecked(true);
        Screens.click(welcome, R.id.regiest);
        Screens.waitFor(() -> backend.server().store().accountByMobile("13900000074") != null);
        assertEquals("road2024", backend.server().store().accountByMobile("13900000074").password);
    }

    /** The system's SMS_RECEIVED ordered broadcast with one GSM SMS-DELIVER PDU (UCS-2 text). */
    private static void sms(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC
        pdu.write(0x04); // SMS-DELIVER
        pdu.write(from.length());
        pdu.write(0x81); // national number
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x08); // UCS-2
        pdu.writeBytes(new byte[]{0x52, 0x21, 0x51, 0x01, 0x00, 0x00, 0x23}); // time stamp
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.writeBytes(body);
        Intent intent = new Intent(SMSBroadcastReceiver.SMS_RECEIVED_ACTION);
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(intent, null);
        ShadowLooper.idleMainLooper();
    }
}
