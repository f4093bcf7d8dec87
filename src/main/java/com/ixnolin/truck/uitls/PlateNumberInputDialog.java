package com.ixnolin.truck.uitls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.R;

/**
 * Bottom keyboard dialog for typing a plate number. The first key comes from the province array,
 * later keys from the letter array, and the text is capped at 8 characters.
 */
public class PlateNumberInputDialog {

	private Dialog dialog;
	private GridView gridView;
	private StringBuffer sb = new StringBuffer();

	private MyAdapter myAdapter;
	private String[] province_item;
	private String[] letters;
	private TextView tvTitle;

	private Context context;

	private String result;
	private ResultOk resultOk;

	public PlateNumberInputDialog(Context context, ResultOk resultOk) {
		this.context = context;
		this.resultOk = resultOk;
	}

	/**
	 * The dialog is built on the first call and reused after that. Its dismiss listener clears the
	 * typed text, so every showing starts empty.
	 */
	public Dialog showDialog() {
		if (dialog == null) {
			creatDialog();
		}
		dialog.show();
		return dialog;
	}

	private void creatDialog() {
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.dialog_platenumber);
		dialog.findViewById(R.id.tv_cancle).setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.tv_commit).setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// result is null or "" until a key has been pressed. Committing with nothing typed
				// only shows a toast and keeps the dialog open.
				if (TextUtils.isEmpty(result)) {
					ToastUtil.showToast(context, "请输入车牌号码");
					return;
				}
				// With no ResultOk the commit button does nothing and the dialog stays open.
				if (resultOk != null) {
					resultOk.onResult(result);
					dialog.dismiss();
				}
			}
		});
		gridView = (GridView) dialog.findViewById(R.id.keyboard);
		province_item = context.getResources().getStringArray(R.array.plat_province_item);
		letters = context.getResources().getStringArray(R.array.plat_letter);
		tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		myAdapter = new MyAdapter(context, province_item);
		gridView.setAdapter(myAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String item = myAdapter.getItem(position);
				// 最后一个键为删除键
				if ((position == myAdapter.getCount() - 1) && (sb.length() != 0))
					sb.delete(sb.length() - 1, sb.length());
				else if (sb.length() < 8 & !TextUtils.isEmpty(item)) {
					sb.append(item);
				}
				// A length of 1 means the province character is in place, so the keys switch to
				// letters. Deleting back to 0 brings the province keys back. Longer text keeps
				// whatever key set is showing.
				if (sb.length() == 1) {
					myAdapter.setKeyboards(letters);
					myAdapter.notifyDataSetChanged();
				}
				else if (sb.length() == 0) {
					myAdapter.setKeyboards(province_item);
					myAdapter.notifyDataSetChanged();
				}

				result = sb.toString();
				tvTitle.setText(result);
			}
		});

		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(lp);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// The buffer is replaced rather than cleared. The item listener reads the field on
				// every click, so it picks up the new buffer.
				sb = new StringBuffer();
				result = "";
				tvTitle.setText(result);
				myAdapter.setKeyboards(province_item);
				myAdapter.notifyDataSetChanged();
			}
		});
	}

	private class MyAdapter extends BaseAdapter {
		private Context mContext;
		private String[] keyboards;

		public MyAdapter(Context context, String[] keyboards) {
			this.mContext = context;
			this.keyboards = keyboards;
		}

		public void setKeyboards(String[] keyboards) {
			this.keyboards = keyboards;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// The last position is always drawn and handled as the delete key. The final entry of
			// each key array is therefore the delete slot.
			return keyboards.length;
		}

		@Override
		public String getItem(int position) {
			return keyboards[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			 ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.list_keyboard, null);
			      holder = new ViewHolder();
			      holder.key = (TextView) convertView.findViewById(R.id.key);
			      holder.key.setTextSize(17);
			      holder.delete = (ImageView) convertView.findViewById(R.id.delete);
			      convertView.setTag(holder);
			} else {
			      holder = (ViewHolder) convertView.getTag();
			}
			String keyboard = keyboards[position];
			holder.key.setText(keyboard);

			// Background and delete icon are reset on every bind, because a recycled row may still
			// show another key's state.
			holder.key.setBackgroundResource(R.drawable.tools_item_select);
			holder.delete.setVisibility(View.GONE);
			// A single-space entry is a blank filler key, drawn on a plain white background.
			if (keyboard.equals(" ")) {
				holder.key.setBackgroundResource(R.color.white);
			}
			if (position == keyboards.length - 1) {
				holder.delete.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

		class ViewHolder {
			private TextView key;
			private ImageView delete;
		}
	}

	public interface ResultOk {
		void onResult(String result);
	}
}
