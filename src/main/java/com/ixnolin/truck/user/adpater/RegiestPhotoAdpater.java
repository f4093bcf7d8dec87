/*
 * Backs a list of registration photo slots. Each row shows a label from regiest_photo_text and
 * either a placeholder drawable from regiest_photo or, once setPath has given a file, that image
 * loaded by Picasso. Rows are recycled through the ViewHoder tag, and the image view is sized from
 * the screen width when a row is inflated.
 */
package com.ixnolin.truck.user.adpater;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.view.RoundedImageView;
import com.lidroid.xutils.BitmapUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

public class RegiestPhotoAdpater extends BaseAdapter
{
	String[] items;
	private Context context;
	private Drawable[] drawables;
	private Bitmap[] bitmaps;
	private String[]  paths;
	private int wNwidth;
	BitmapUtils bitmapUtils;
	
	public RegiestPhotoAdpater(Activity context)
	{
		super();
		this.context = context;
		items = context.getResources().getStringArray(R.array.regiest_photo_text);
		TypedArray images = context.getResources().obtainTypedArray(R.array.regiest_photo); 
		// The placeholders are sized by regiest_photo but the row count comes from the text array,
		// so regiest_photo must be at least as long for getView to index it.
		drawables = new Drawable[images.length()];
		for(int i = 0;i < images.length(); i++)  
		{  
		   
			drawables[i]=images.getDrawable(i);  
		}  
		
		// Safe to recycle here because each drawable was already copied into the array.
		images.recycle();
		// One slot per label, indexed by row position, each null until set.
		bitmaps = new Bitmap[items.length];
		paths = new String[items.length];
		//获取窗体宽度
		WindowManager wm = context.getWindowManager();
		wNwidth = wm.getDefaultDisplay().getWidth();
		bitmapUtils = new BitmapUtils(context);
		
		
	}

	@Override
	public int getCount()
	{
		return items.length;
	}

	@Override
	public Object getItem(int position)
	{
		return items[position];
	}
	
	/**
	 * Stores the path and redraws the list; the position must be below the label count.
	 */
	public void setPath(int position, String path)
	{
		paths[position] = path;
		this.notifyDataSetChanged();
		
	}
	public void setBitmap(int position, Bitmap bitmap)
	{
		bitmaps[position] = bitmap;
		this.notifyDataSetChanged();
		
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHoder viewHoder = null;
		if (convertView == null)
		{

			convertView = View.inflate(context,
					R.layout.regiest_photo_item, null);
			viewHoder = new ViewHoder();
			viewHoder.photo = (RoundedImageView) convertView
					.findViewById(R.id.user_photo);
			// Set once on inflation and kept by recycled rows. For example, a 1080 px screen gives
			// a width of 1080/2.5 = 432 and a height of 1080/3.91 = 276.2, which becomes 276 + 2 =
			// 278.
			viewHoder.photo.getLayoutParams().height =  (int)(wNwidth/3.91) + 2;
			viewHoder.photo.getLayoutParams().width =  (int)(wNwidth/2.5);
			viewHoder.textView = (TextView) convertView.findViewById(R.id.text);
			

			convertView.setTag(viewHoder);
		} else
		{
			viewHoder = (ViewHoder) convertView.getTag();
		}
		
		
		
		
		String path = paths[position];
		if (path != null)
		{
			Picasso.with(context).load(new File(path)).into(viewHoder.photo);
		}else{
			// Cancelling first stops a pending load started for a recycled row from replacing the
			// placeholder.
			Picasso.with(context).cancelRequest(viewHoder.photo);
			viewHoder.photo.setImageDrawable(drawables[position]);
		}
		
		
		viewHoder.textView.setText(items[position]);
	
		return convertView;
	}

	class ViewHoder
	{
		private RoundedImageView photo;
		private TextView textView;
	}
}
