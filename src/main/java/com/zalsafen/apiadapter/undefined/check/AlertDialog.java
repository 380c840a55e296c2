/*
 * Base dialog that shows an AlertLayout and sends both close-button taps and cancels through the
 * subclass's onDismiss hook.
 */
package com.zalsafen.apiadapter.undefined.check;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

public abstract class AlertDialog extends Dialog{
	private Button closeButton;
	public AlertDialog(AlertLayout view){
		// The theme is looked up by resource name at run time, so it can change without code
		// changes.
		super(view.getContext(), view.getContext().getResources().getIdentifier("qk_game_style_loading", "style", view.getContext().getPackageName()));
		setContentView(view, view.getMyLayoutParams());
		init();
	}
	
	public void init(){
		closeButton=findViewById(10004);
		// The close button is optional; without it, only cancel reaches onDismiss.
		if(closeButton!=null) closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				onDismiss();
				dismiss();
			}
		});
		setOnCancelListener(new OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				onDismiss();
			}
		});
	}
	
	@Override
	public void show() {
		super.show();
	}
	
	public abstract void onDismiss();
}
