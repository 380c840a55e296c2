/*
 * Base vertical layout for alert views, with helpers that build a centered title and a plain
 * content TextView. Subclasses supply their own layout parameters.
 */
package com.zalsafen.apiadapter.undefined.check;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AlertLayout extends LinearLayout{
	public AlertLayout(Context context){
		super(context);
		setOrientation(VERTICAL);
	}

	public TextView getTitle(String text){
		TextView title=new TextView(getContext());
		title.setText(text);
		// TextView.setTextSize(float) interprets the value in sp, so the title scales with the
		// user's font setting.
		title.setTextSize(16);
		title.setGravity(Gravity.CENTER);
		// Padding is in raw pixels, so the 20px top gap is not scaled by screen density.
		title.setPadding(0, 20, 0, 0);
		return title;
	}

	public TextView getContent(String text){
		TextView content=new TextView(getContext());
		content.setText(text);
		return content;
	}

	public abstract LinearLayout.LayoutParams getMyLayoutParams();
}
