package com.ixnolin.truck.view.pay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes for a payment password. Typing goes into a transparent EditText laid over the boxes;
 * each box shows one character (as a dot unless visibility is on). The listener hears onChanged on
 * every edit and onMaxLength once six characters are in.
 */
public class GridPasswordView extends FrameLayout implements PasswordView {

	/** 密码位数 */
	private static final int PASSWORD_LENGTH = 6;
	private static final String DOT = "●";

	private EditText mInputView;
	private TextView[] mCells = new TextView[PASSWORD_LENGTH];
	private OnPasswordChangedListener mListener;
	private boolean mPasswordVisible = false;

	public GridPasswordView(Context context) {
		this(context, null);
	}

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout cells = new LinearLayout(context);
		cells.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < PASSWORD_LENGTH; i++) {
			TextView cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setTextColor(Color.BLACK);
			GradientDrawable border = new GradientDrawable();
			border.setColor(Color.WHITE);
			border.setStroke(1, Color.LTGRAY);
			cell.setBackground(border);
			cells.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			mCells[i] = cell;
		}
		addView(cells, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mInputView = new EditText(context);
		mInputView.setBackground(null);
		mInputView.setTextColor(Color.TRANSPARENT);
		mInputView.setCursorVisible(false);
		mInputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(PASSWORD_LENGTH) });
		mInputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String password = s.toString();
				showCells(password);
				if (mListener != null) {
					mListener.onChanged(password);
					if (password.length() == PASSWORD_LENGTH) {
						mListener.onMaxLength(password);
					}
				}
			}
		});
		addView(mInputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setPasswordType(PasswordType.NUMBER);
	}

	private void showCells(String password) {
		for (int i = 0; i < PASSWORD_LENGTH; i++) {
			if (i < password.length()) {
				mCells[i].setText(mPasswordVisible ? String.valueOf(password.charAt(i)) : DOT);
			} else {
				mCells[i].setText("");
			}
		}
	}

	@Override
	public void clearPassword() {
		mInputView.setText("");
	}

	@Override
	public String getPassWord() {
		return mInputView.getText().toString();
	}

	/**
	 * Replaces the entry; more than six characters are cut to six by the length filter.
	 */
	@Override
	public void setPassword(String password) {
		mInputView.setText(password);
	}

	@Override
	public void setPasswordVisibility(boolean visible) {
		mPasswordVisible = visible;
		showCells(getPassWord());
	}

	@Override
	public void togglePasswordVisibility() {
		setPasswordVisibility(!mPasswordVisible);
	}

	@Override
	public void setPasswordType(PasswordType passwordType) {
		int inputType;
		switch (passwordType) {
		case TEXT:
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
			break;
		case TEXTVISIBLE:
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
			break;
		case TEXTWEB:
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
			break;
		default:
			inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
			break;
		}
		mInputView.setInputType(inputType);
	}

	@Override
	public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
		this.mListener = listener;
	}

	public interface OnPasswordChangedListener {
		/** 每次输入或删除后 */
		void onChanged(String psw);

		/** 输入满六位时 */
		void onMaxLength(String psw);
	}
}
