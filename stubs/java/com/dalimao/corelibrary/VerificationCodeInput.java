// Stand-in for com.dalimao.corelibrary.VerificationCodeInput, an SMS-code input inflated from the
// app's layout. It is a horizontal row of BOX_COUNT single-digit EditTexts (4: the app's SMS codes
// are 4 digits, see RegiestFirststep). Typing a digit moves to the next box, delete in an empty
// box moves back, and once every box holds a digit Listener.onComplete gets the whole code.
// setEnabled applies to the boxes too. The app clears the boxes itself via getChildAt.
package com.dalimao.corelibrary;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeInput extends LinearLayout {

    public static final int BOX_COUNT = 4;

    public interface Listener {
        void onComplete(String content);
    }

    private Listener listener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < BOX_COUNT; i++) {
            final int index = i;
            final EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        return;
                    }
                    if (index + 1 < BOX_COUNT) {
                        getChildAt(index + 1).requestFocus();
                    }
                    checkComplete();
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && box.getText().length() == 0 && index > 0) {
                        EditText previous = (EditText) getChildAt(index - 1);
                        previous.getText().clear();
                        previous.requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    private void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < BOX_COUNT; i++) {
            Editable text = ((EditText) getChildAt(i)).getText();
            if (text.length() == 0) {
                return;
            }
            code.append(text);
        }
        if (listener != null) {
            listener.onComplete(code.toString());
        }
    }
}
