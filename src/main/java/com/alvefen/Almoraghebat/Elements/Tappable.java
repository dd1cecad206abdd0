/*
 * Base for setting rows: a view of fixed size (the given width by 100 units scaled to the screen)
 * that draws its background and right-aligned title and calls Tap on every lifted finger, since it
 * accepts all touch events. The context must be a Page, as the scale is read from it.
 */
package com.alvefen.Almoraghebat.Elements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public abstract class Tappable extends View {
public interface Event { void onchange(boolean chkd); }

protected String Title;
protected float W, H;
protected Paint Pt=new Paint(Paint.ANTI_ALIAS_FLAG);

public Tappable(Context c, String title, float width) {
	super(c);
	Title=title;
	W=width;
	H=((Page)c).gv(100);
	Pt.setTextSize(H/3);
}

@Override
protected void onMeasure(int w, int h) { setMeasuredDimension((int)W, (int)H); }

@Override
protected void onDraw(Canvas c) {
	Pt.setColor(0xFFE4DCCB);
	c.drawRect(0, 0, W, H, Pt);
	Pt.setColor(0xFF222222);
	Pt.setTextAlign(Paint.Align.RIGHT);
	c.drawText(Title, W-H/4, H*0.6f, Pt);
	Pt.setTextAlign(Paint.Align.LEFT);
}

@Override
public boolean onTouchEvent(MotionEvent e) {
	if (e.getAction()==MotionEvent.ACTION_UP) Tap();
	return true;
}

protected abstract void Tap();

public void Destroy() { Title=null; }
}
