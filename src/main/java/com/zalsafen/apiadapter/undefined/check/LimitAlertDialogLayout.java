/*
 * Builds a dialog body with a title and a scrolling gray text area on top of AlertLayout, and
 * formats a list of messages into numbered lines for that area. The constructor creates the
 * CheckUtils helper first, because the layout parameters and pixel sizes depend on it.
 * setContent(List) funnels into setContent(String), which writes to the text view made in the
 * constructor.
 */
package com.zalsafen.apiadapter.undefined.check;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class LimitAlertDialogLayout extends AlertLayout{
	private TextView content;
	private Button exitButton;
	private CheckUtils checkUtils;
	
	public LimitAlertDialogLayout(Context context){
		super(context);
        // checkUtils must be assigned before the content view is built, since createLayoutParams
        // is called on it a few lines below.
        checkUtils=new CheckUtils(context);
        addView(getTitle("未成年人保护提示"));
        content=getContent("");
        content.setLineSpacing(1.0f, 1.0f);
        content.setScrollBarStyle(1);
        content.setTextSize(14);
        content.setTextColor(Color.parseColor("#747474"));
        content.setLayoutParams(checkUtils.createLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 20, 24, 20, 34));
        // Lets the text scroll inside the view when it is longer than the space it is given.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        addView(content);
	}

	public void setContent(String text){
		content.setText(text);
	}

	public void reSetBackgroundDrawable() {

	}

	/**
	 * Each item gets its 1-based number and "、". Every item but the last ends with "；" and a
	 * newline, and the last ends with "。". For example, ["a","b"] gives "1、a；\n2、b。", and an empty
	 * list sets empty text.
	 */
	public void setContent(List<String> text){
		StringBuilder builder=new StringBuilder();
		for(int i=0;i<text.size();i++){
			if(i!=text.size()-1){
				builder.append((i+1)+"、");
				builder.append(text.get(i));
				builder.append("；\n");
			}else{
				builder.append((i+1)+"、");
				builder.append(text.get(i));
				builder.append("。");
			}
		}
		setContent(builder.toString());
	}
	
	@Override
	public LinearLayout.LayoutParams getMyLayoutParams() {
		return checkUtils.createLayoutParams(300, LayoutParams.WRAP_CONTENT);
	}
	
	public void hideExitButton(){
		if(exitButton!=null) exitButton.setVisibility(View.GONE);
	}
	
	private Drawable createContentBackground(boolean isRight){
		int cornerRadiusDp=5;
		int cornerRadius=checkUtils.dpToPx(cornerRadiusDp);
		int trColor=Color.parseColor("#00ffffff");
		int trHightLigtColor=Color.parseColor("#EBEBEB");
		GradientDrawable trBackgroundDrawable=new GradientDrawable();
		trBackgroundDrawable.setColor(trColor);

		GradientDrawable trHightLigtBackgroundDrawable=new GradientDrawable();
		trHightLigtBackgroundDrawable.setColor(trHightLigtColor);
		if(isRight){
			// GradientDrawable reads the radii as x,y pairs for top-left, top-right, bottom-right
			// and bottom-left, so this rounds only the bottom-right corner and the else branch
			// rounds only the bottom-left.
			float[] radius={0,0,0,0,cornerRadius,cornerRadius,0,0};
			trHightLigtBackgroundDrawable.setCornerRadii(radius);
		}else{
			float[] radius={0,0,0,0,0,0,cornerRadius,cornerRadius};
			trHightLigtBackgroundDrawable.setCornerRadii(radius);
		}

		StateListDrawable sld = new StateListDrawable();
		sld.addState(new int[]{android.R.attr.state_pressed}, trHightLigtBackgroundDrawable);
		// The negated attribute matches only a disabled view, so an enabled view that is not
		// pressed matches neither entry.
		sld.addState(new int[]{-android.R.attr.state_enabled}, trBackgroundDrawable);
		return sld;
	}
	
	private Drawable createButtonBackground(){
		int cornerRadiusDp=6;
		int cornerRadius=checkUtils.dpToPx(cornerRadiusDp);
		int color=Color.parseColor("#FAFAFA");
		GradientDrawable backgroundDrawable=new GradientDrawable();
		backgroundDrawable.setColor(color);
		backgroundDrawable.setCornerRadius(cornerRadius);
		return backgroundDrawable;
	}
	
}
