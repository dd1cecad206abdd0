/*
 * A tappable row showing its current item; a tap opens a single-choice dialog with CurSel marked,
 * and picking an item dismisses it, stores the index, redraws and passes the index on. onDraw
 * reads Items[CurSel], so CurSel must stay a valid index.
 */
package com.alvefen.Almoraghebat.Elements;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;

public class ComboControl extends Tappable {
public int CurSel;
String[] Items;
EventController E;

public ComboControl(Context c, float width, String title, String[] items, EventController e) {
	super(c, title, width);
	Items=items;
	E=e;
}

@Override
protected void Tap() {
	new AlertDialog.Builder(getContext()).setTitle(Title).setSingleChoiceItems(Items, CurSel, (d, which) -> {
		d.dismiss();
		CurSel=which;
		invalidate();
		E.OnChanged(which);
	}).show();
}

@Override
protected void onDraw(Canvas c) {
	super.onDraw(c);
	c.drawText(Items[CurSel], H/4, H*0.6f, Pt);
}

@Override
public void Destroy() {
	super.Destroy();
	E=null;
}
}
