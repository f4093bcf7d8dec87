/*
 * On-screen keyboard for entering a plate of up to eight characters. The grid starts with
 * province_item keys, switches to letter_new after one character, and returns to province_item
 * when the input is emptied. Typed characters build up in sb and are mirrored one per box into
 * eight TextViews. The submit button is enabled from seven characters on and passes sb's text to
 * the InputDialogListener. The single-argument constructor skips inflation, so its fields stay
 * null.
 */
package com.ixnolin.truck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.truck.R;

import java.util.ArrayList;
import java.util.List;

public class PlateNumberInputView extends RelativeLayout implements AdapterView.OnItemClickListener, View.OnClickListener {

	private GridView gridView;
	private List<TextView> textViews;
	private View newLayout;
	private Button submitBt;
	private MyAdapter adapter;
	private String[] letters;
	private String[] province_item;
	private StringBuffer sb;
	private InputDialogListener listener;

	public PlateNumberInputView(Context context) {
		super(context);
	}

	public PlateNumberInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.plate_number_view, this, true);
		gridView = (GridView) findViewById(R.id.keyboard);
		gridView.setOnItemClickListener(this);
		textViews = new ArrayList<TextView>();
		textViews.add((TextView) findViewById(R.id.text1));
		textViews.add((TextView) findViewById(R.id.text2));
		textViews.add((TextView) findViewById(R.id.text3));
		textViews.add((TextView) findViewById(R.id.text4));
		textViews.add((TextView) findViewById(R.id.text5));
		textViews.add((TextView) findViewById(R.id.text6));
		textViews.add((TextView) findViewById(R.id.text7));
		textViews.add((TextView) findViewById(R.id.text8));
		newLayout = findViewById(R.id.new_layout);
		submitBt = (Button) findViewById(R.id.bt);
		// Starts disabled because sb starts empty.
		submitBt.setEnabled(false);
		gridView.setOnItemClickListener(this);
		letters = context.getResources().getStringArray(R.array.letter_new);
		province_item = context.getResources().getStringArray(R.array.province_item);
		adapter = new MyAdapter(context, province_item);
		gridView.setAdapter(adapter);
		sb = new StringBuffer();
		submitBt.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String str = adapter.getItem(position);
		// The last key deletes one character and does nothing on empty input. Keys before the last
		// two append only while fewer than eight characters are held; the second-to-last key never
		// appends. The single & evaluates both sides but gives the same result. Example with 12
		// keys: positions 0-9 append, 10 does nothing, 11 deletes.
		if (position == adapter.getCount() - 1 && sb.length() != 0) {
			sb.delete(sb.length() - 1, sb.length());
		} else if (sb.length() < 8 & position < adapter.getCount() - 2) {
			sb.append(str);
		}
		// Keyboards switch only at lengths 1 and 0, so deleting back to one character restores
		// letter_new, and typing past one keeps it.
		if (sb.length() == 1) {
			adapter.setKeyboards(letters);
		} else if (sb.length() == 0) {
			adapter.setKeyboards(province_item);
		}

		if (sb.length() >= 7) {
			submitBt.setEnabled(true);
		} else {
			submitBt.setEnabled(false);
		}
		// A full eight-character input hides new_layout.
		if (sb.length() == 8) {
			newLayout.setVisibility(View.GONE);
		} else {
			newLayout.setVisibility(View.VISIBLE);
		}
		String result = sb.toString();
		// Every box is cleared before refilling so the box of a deleted character ends up empty;
		// sb never exceeds eight, matching the eight boxes.
		for (int i = 0; i < textViews.size(); i++) {
			textViews.get(i).setText("");
		}
		for (int i = 0; i < result.length(); i++) {
			textViews.get(i).setText(String.valueOf(result.charAt(i)));
		}
	}

	private class MyAdapter extends BaseAdapter {
		private String[] keyboards;
		private Context mContext;

		public MyAdapter(Context mContext, String[] keyboards) {
			super();
			this.mContext = mContext;
			this.keyboards = keyboards;
		}

		public void setKeyboards(String[] keyboards) {
			this.keyboards = keyboards;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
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
		public View getView(final int position, View convertView, ViewGroup parent) {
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
			String str = keyboards[position];
			holder.key.setText(str);
			// Background and delete icon are reset on every bind because a recycled convertView
			// may carry the state of another position.
			holder.key.setBackgroundResource(R.drawable.tools_item_select);
			holder.delete.setVisibility(View.GONE);
			// A key holding a single space gets the plain background color instead of the
			// selectable one.
			if (str.equals(" ")) {
				holder.key.setBackgroundResource(R.color.bg_color);
			}

			// 最后一个键为删除键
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

	public interface InputDialogListener {
		public void onOK(String string);
	}

	public void setListener(InputDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Does nothing without a listener, and sb is not cleared after sending.
		if (listener != null) {
			listener.onOK(sb.toString());
		}
	}
}
