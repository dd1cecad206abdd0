/*
 * A tappable row that flips Checked on each tap, redraws, and passes the new state to its
 * listener; the box is drawn filled when checked and outlined otherwise.
 */
package com.alvefen.Almoraghebat.Elements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Check extends Tappable {
public boolean Checked;
Event E;

public Check(Context c, String title, Event e, float width) {
	super(c, title, width);
	E=e;
}

@Override
protected void Tap() {
	Checked=!Checked;
	invalidate();
	E.onchange(Checked);
}

@Override
protected void onDraw(Canvas c) {
	super.onDraw(c);
	Pt.setStyle(Checked ? Paint.Style.FILL : Paint.Style.STROKE);
	c.drawRect(H/4, H/4, H*3/4, H*3/4, Pt);
	Pt.setStyle(Paint.Style.FILL);
}

@Override
public void Destroy() {
	super.Destroy();
	E=null;
}
}
