/*
 * Binds goods beans to rows where the user types either a money amount or a quantity. Each edit is
 * written straight into the bean, and the host BillListActivity then recomputes totals from the
 * whole list. Rows are never removed: getItemViewType decides from cart mode or the search key
 * whether a row shows, and getView collapses the row layout when it returns 0, so a row's position
 * always equals its index in mDatas. Each recycled row keeps a ViewHolder that remembers its
 * current bean and has a flag that silences the text watchers while initData fills the fields. An
 * adapter-wide touch position lets a rebind give focus back to the field last tapped.
 */
package com.ixnolin.truck.map.grouppurchase.adpater;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.MallGoodsInfoBean;
import com.ixnolin.truck.map.grouppurchase.BillListActivity;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.view.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BillItemAdapter extends BaseAdapter {

	/**
	 * The row listeners edit these beans in place, and the same list goes to
	 * BillListActivity.setAllMoney, so the activity sees every change.
	 */
	private List<MallGoodsInfoBean> mDatas;
	private Activity mContext;
	/**
	 * Substring filter on goods names, used outside cart mode; null or empty shows every row.
	 */
	private String key;
	/**
	 * When true, only goods with an amount above zero show, and the key is ignored.
	 */
	private boolean isCart = false;

	public BillItemAdapter(Activity mContext, List<MallGoodsInfoBean> mDatas) {
		super();
		this.mContext = mContext;
		this.mDatas = mDatas;
	}

	public void setData(List<MallGoodsInfoBean> mDatas) {
		this.mDatas = mDatas;
		notifyDataSetChanged();
	}

	public void setKey(String key) {
		this.key = key;
		notifyDataSetChanged();
	}

	public void showCart(boolean isCart) {
		this.isCart = isCart;
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// The value serves as a visibility flag, 1 to show and 0 to hide, and getView reads it.
		MallGoodsInfoBean bean = mDatas.get(position);
		// 购物车，0商品不显示
		if (isCart) {
			if (bean.getAmount() > 0) {
				return 1;
			} else {
				return 0;
			}
		} else {
			// 如果搜索框为空，找出所有
			if (TextUtils.isEmpty(key)) {
				return 1;
			} else {
				String goodsName = bean.getGoodsName();
				// Case-sensitive substring test: with key "diesel", "premium diesel" shows and
				// "Diesel" is hidden.
				if (goodsName.contains(key)) {
					return 1;
				} else {
					return 0;
				}
			}
		}

	}

	@Override
	public int getCount() {
		if (mDatas != null) {
			return mDatas.size();
		} else {
			return 0;
		}
	}

	@Override
	public MallGoodsInfoBean getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.list_item_goods, null);
			viewHolder = new ViewHolder();
			viewHolder.findView(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// initData runs before addAction, so while the fields are refilled the holder still points
		// at the previous bean; only the ischange flag keeps the watchers from writing the new
		// values into that old bean.
		viewHolder.initData(mDatas.get(position));
		viewHolder.addAction(mDatas, position);
		// Hiding rather than dropping rows keeps position equal to the list index, which the tags
		// and mTouchItemPosition rely on.
		if (getItemViewType(position) == 1) {
			viewHolder.layout.setVisibility(View.VISIBLE);
		} else {
			viewHolder.layout.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		public RelativeLayout layout;
		RoundedImageView photo;
		ImageView add;
		ImageView sub;
		EditText amountEdit;
		EditText numTxt;
		TextView goodsName;
		TextView goodsOriginalPrice;
		TextView goodsDiscountPrice;
		MallGoodsInfoBean info;
		LinearLayout layoutAddSub;
		/**
		 * True while initData writes the fields, so the watchers return before touching the bean;
		 * initData clears it when it finishes.
		 */
		boolean ischange = true;

		public void findView(View convertView) {
			photo = (RoundedImageView) convertView.findViewById(R.id.goods_photo);
			numTxt = (EditText) convertView.findViewById(R.id.num);
			add = (ImageView) convertView.findViewById(R.id.add);
			sub = (ImageView) convertView.findViewById(R.id.sub);
			amountEdit = (EditText) convertView.findViewById(R.id.amount);
			layoutAddSub = (LinearLayout) convertView.findViewById(R.id.layout_add_sub);
			layout = (RelativeLayout) convertView.findViewById(R.id.layout);
			goodsOriginalPrice = (TextView) convertView.findViewById(R.id.goods_original_price);
			goodsName = (TextView) convertView.findViewById(R.id.goods_name);
			goodsDiscountPrice = (TextView) convertView.findViewById(R.id.goods_discount_price);
		}

		public void initData(MallGoodsInfoBean bean) {
			goodsName.setText(bean.getGoodsName());
			if (!TextUtils.isEmpty(bean.getThumbPic())) {
				Picasso.with(mContext).load(bean.getThumbPic()).placeholder(R.mipmap.shop_pic)
						.error(R.mipmap.shop_pic).into(photo);
			}
			goodsDiscountPrice.setText("￥" + bean.getPrice());
			// setFlags replaces every paint flag with strike-through alone, which is why
			// anti-aliasing is switched back on right after.
			goodsOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线并加清晰
			goodsOriginalPrice.getPaint().setAntiAlias(true);// 抗锯齿
			goodsOriginalPrice.setText("￥" + bean.getPrice());
			// PriceFlag ==0为金额，否则为数量
			long priceFlag = bean.getPriceFlag();
			double num = bean.getGoodsNumber();
			double amount = bean.getAmount();
			// 设置是否可点击
			if (amount > 0) {
				layout.setEnabled(false);
			} else {
				layout.setEnabled(true);
			}
			// 填充数据期间，输入监听不更新数据
			ischange = true;
			if (priceFlag == 0) {
				layoutAddSub.setVisibility(View.GONE);
				amountEdit.setVisibility(View.VISIBLE);
				// A zero amount leaves the field empty instead of showing 0.
				if (amount > 0) {
					amountEdit.setText(Utils.get2DecimalMax(amount));
				} else {
					amountEdit.setText("");
				}
			} else {
				layoutAddSub.setVisibility(View.VISIBLE);
				amountEdit.setVisibility(View.GONE);
				// With no quantity, only the plus button stays visible; the count text is still
				// set to 0 before it is hidden.
				if (num > 0) {
					numTxt.setVisibility(View.VISIBLE);
					sub.setVisibility(View.VISIBLE);
					numTxt.setText(Utils.get2DecimalMax(num));
				} else {
					numTxt.setText("0");
					numTxt.setVisibility(View.GONE);
					sub.setVisibility(View.GONE);
				}
			}
			ischange = false;
		}

		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Steps the bound bean's quantity by one per tap, e.g. 1 with minus gives 0, which
				// hides the count and the minus button.
				double goodscount = info.getGoodsNumber();
				switch (v.getId()) {
				case R.id.sub:
					goodscount -= 1;
					break;
				case R.id.add:
					goodscount += 1;
					break;
				default:
					break;
				}
				if (goodscount > 0) {
					numTxt.setVisibility(View.VISIBLE);
					sub.setVisibility(View.VISIBLE);
				} else {
					numTxt.setVisibility(View.GONE);
					sub.setVisibility(View.GONE);
				}
				info.setGoodsNumber(goodscount);
				// Setting the text also fires numTextWatcher, which parses the same number, stores
				// it again and recomputes the total a second time.
				numTxt.setText(Utils.get2DecimalMax(goodscount));
				// The cast needs the adapter to have been built with a BillListActivity; any other
				// Activity throws ClassCastException here.
				BillListActivity activity = (BillListActivity) mContext;
				activity.setAllMoney(mDatas);

				if (info.getAmount() > 0) {
					layout.setEnabled(false);
				} else {
					layout.setEnabled(true);
				}
			}
		};

		public void addAction(List<MallGoodsInfoBean> list, final int position) {
			// Points info at the new position's bean; the click listener and both watchers read
			// and write through this field.
			info = list.get(position);

			add.setOnClickListener(clickListener);
			sub.setOnClickListener(clickListener);

			amountEdit.setTag(position);
			numTxt.setTag(position);
			amountEdit.addTextChangedListener(textWatcher);
			numTxt.addTextChangedListener(numTextWatcher);
			amountEdit.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// Records the tapped row for the whole adapter; returning false leaves
						// normal touch handling, such as cursor placement, to the EditText.
						mTouchItemPosition = (Integer) v.getTag();
					}
					return false;
				}
			});
			numTxt.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						mTouchItemPosition = (Integer) v.getTag();
					}
					return false;
				}
			});
			// A recycled view may still hold focus from another row, so focus is cleared and given
			// back only in the row last tapped; requestFocus fails on a GONE view, so only the
			// visible field takes it.
			amountEdit.clearFocus();
			if (mTouchItemPosition == position) {
				amountEdit.requestFocus();
				amountEdit.setSelection(amountEdit.getText().length());
			}
			if (mTouchItemPosition == position) {
				numTxt.requestFocus();
				numTxt.setSelection(numTxt.getText().length());
			}
		}

		TextWatcher numTextWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String inputStr = s.toString();
				int index = inputStr.indexOf(".");
				// Cleanup runs even while ischange is set: a leading dot is removed and at most
				// two decimals are kept. For "1.234" the dot is at 1 with three digits after it,
				// so the character at 4 is deleted, leaving "1.23"; each delete fires this watcher
				// again on the shorter text.
				if (index == 0) {
					s.delete(0, 1);
				} else if (index > 0) {
					if (inputStr.length() - index - 1 > 2) {
						s.delete(index + 3, index + 4);
					}
				}
				if (ischange) {
					return;
				}
				if (!TextUtils.isEmpty(s.toString())) {
					double count = Double.valueOf(s.toString());
					info.setGoodsNumber(count);
					BillListActivity activity = (BillListActivity) mContext;
					activity.setAllMoney(mDatas);
					if (count > 0) {
						numTxt.setVisibility(View.VISIBLE);
						sub.setVisibility(View.VISIBLE);
					} else if (count < 1) {
						sub.setVisibility(View.GONE);
					}
				} else {
					info.setGoodsNumber(0);
					BillListActivity activity = (BillListActivity) mContext;
					activity.setAllMoney(mDatas);
				}
				if (info.getAmount() > 0) {
					layout.setEnabled(false);
				} else {
					layout.setEnabled(true);
				}
			}
		};

		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String inputStr = s.toString();
				int index = inputStr.indexOf(".");
				if (index == 0) {
					s.delete(0, 1);
				} else if (index > 0) {
					if (inputStr.length() - index - 1 > 2) {
						s.delete(index + 3, index + 4);
					}
				}
				if (ischange) {
					return;
				}
				// Same flow as numTextWatcher, but it stores the money amount; an empty field
				// stores 0.
				if (!TextUtils.isEmpty(s.toString())) {
					double amount = Double.valueOf(s.toString());
					info.setAmount(amount);
					BillListActivity activity = (BillListActivity) mContext;
					activity.setAllMoney(mDatas);
				} else {
					info.setAmount(0);
					BillListActivity activity = (BillListActivity) mContext;
					activity.setAllMoney(mDatas);
				}
				if (info.getAmount() > 0) {
					layout.setEnabled(false);
				} else {
					layout.setEnabled(true);
				}
			}
		};
	}

	/**
	 * Shared by every row's holder; -1 means no field has been tapped yet.
	 */
	private int mTouchItemPosition = -1;
}
