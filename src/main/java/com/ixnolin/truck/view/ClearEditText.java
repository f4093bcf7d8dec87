/*
 * Extends EditText with a clear icon at the right edge that shows only while the field has focus
 * and holds text. Lifting a finger over that icon empties the field and notifies an optional
 * OnClearEvent. Focus changes and text changes both feed setClearIconVisible, and the clearEdit
 * flag can switch that method off. A static helper also builds a horizontal shake animation.
 */
package com.ixnolin.truck.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.ixnolin.truck.R;

@SuppressLint(value = "AppCompatCustomView")
public class ClearEditText extends EditText implements
        View.OnFocusChangeListener, TextWatcher {

    // ! 删除按钮的引用
    private Drawable mClearDrawable;
    /**
     * While this is false, setClearIconVisible does nothing, so the right drawable keeps whatever
     * state it had. Field initializers run before init, so the icon is always hidden at
     * construction.
     */
    private boolean clearEdit = true;
    public boolean isClearEdit() {
        return clearEdit;
    }
    public void setClearEdit(boolean clearEdit) {
        this.clearEdit = clearEdit;
    }
    private OnClearEvent mOnClearEvent;

    public void setClearEvent(OnClearEvent mOnClearEvent) {
        this.mOnClearEvent = mOnClearEvent;
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.input_close);
        }
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are fixed to
        // its intrinsic size here.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     *
     * @param event 事件源
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only while the icon is currently shown, i.e. while the right drawable is non-null.
        if (getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Tests only the horizontal position: with width 600, right padding 20 and icon
                // width 40, 540 < x < 580 counts as a hit. Clearing fires onTextChanged, which
                // hides the icon again.
                boolean touchable = event.getX() > (getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                    if (mOnClearEvent != null) {
                        mOnClearEvent.onClear();
                    }
                }
            }
        }
        // The event still reaches EditText, so cursor placement and focus keep working even when
        // the icon is hit.
        return super.onTouchEvent(event);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus shows the icon only if text is already present; losing focus always
            // hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置删除图片
     */
    protected void setClearIconVisible(boolean visible) {
        if (clearEdit){
            Drawable right = visible ? mClearDrawable : null;

            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
        }
    }


    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count,
                              int after) {
        // Runs on every edit, so the icon tracks whether the text is empty.
        setClearIconVisible(s.length() > 0);
    }


    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }


    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts) {
        // Moves from 0 to 10 px on x. CycleInterpolator(counts) repeats the swing counts times
        // over 1000 ms, so setShakeAnimation gives 5 swings in one second.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface OnClearEvent {
        public void onClear();
    }

}
