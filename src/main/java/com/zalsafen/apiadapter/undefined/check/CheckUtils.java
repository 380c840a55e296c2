/*
 * Converts dp sizes to pixels using the context's screen density and builds LinearLayout
 * parameters from them.
 */
package com.zalsafen.apiadapter.undefined.check;

import android.content.Context;
import android.widget.LinearLayout;

public class CheckUtils {
	private Context context;

	public CheckUtils(Context context){
		this.context=context;
	}

	public int dpToPx(int dp){
		// Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
		// 27.5 + 0.5 = 28.
		return (int)(dp*context.getResources().getDisplayMetrics().density+0.5f);
	}

	private int sizeToPx(int size){
		// Negative sizes pass through unchanged, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) keep
		// their meaning.
		return size<0?size:dpToPx(size);
	}

	public LinearLayout.LayoutParams createLayoutParams(int width, int height){
		return new LinearLayout.LayoutParams(sizeToPx(width), sizeToPx(height));
	}

	public LinearLayout.LayoutParams createLayoutParams(int width, int height, int left, int top, int right, int bottom){
		LinearLayout.LayoutParams params=createLayoutParams(width, height);
		// Margins are always converted as dp, with no passthrough for negative values.
		params.setMargins(dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom));
		return params;
	}
}
