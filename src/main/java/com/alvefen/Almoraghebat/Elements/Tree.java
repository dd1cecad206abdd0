/*
 * A hand-drawn, scrollable tree list: the roots come from the provider at construction, and a
 * parent's children are fetched on its first tap and kept. Shown flattens the open branches in
 * order, and both drawing and tap hit-testing walk that same list, so rows and hits line up.
 */
package com.alvefen.Almoraghebat.Elements;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.Vector;

public class Tree extends View {
public interface DataProvider {
	void LeafClick(Node N);
	Vector<Node> Nodes(Node Par, Tree T);
}

public float scrollDistance;
Page P;
DataProvider D;
Vector<Node> Roots;
Node Selected;
float Scroll, Total, LastY, DownY;

public Tree(Page p, DataProvider d) {
	super(p);
	P=p;
	D=d;
	scrollDistance=p.gv(20);
	Roots=D.Nodes(null, this);
}

Vector<Node> Shown(Vector<Node> r, Vector<Node> level) {
	if (level!=null) for (Node n : level) {
		r.add(n);
		if (n.Open) Shown(r, n.Children);
	}
	return r;
}

@Override
protected void onDraw(Canvas c) {
	float w=getWidth()-scrollDistance, y=-Scroll;
	c.save();
	c.translate(scrollDistance, 0);
	for (Node n : Shown(new Vector<>(), Roots)) {
		n.DrawContent(c, y, Selected, w);
		y+=n.GetHeight();
	}
	c.restore();
	Total=y+Scroll;
	float h=getHeight();
	// The scrollbar thumb in the left strip is sized by the visible share, so Scroll 200, Total
	// 2000 and height 1000 give a thumb from 100 to 600.
	if (Total>h) c.drawRect(0, Scroll/Total*h, scrollDistance, (Scroll+h)/Total*h, P.GetPaint(5));
}

@Override
public boolean onTouchEvent(MotionEvent e) {
	float y=e.getY();
	if (e.getAction()==MotionEvent.ACTION_DOWN) DownY=LastY=y;
	else if (e.getAction()==MotionEvent.ACTION_MOVE) {
		// Clamped between 0 and Total minus the view height, where Total comes from the last draw.
		Scroll=Math.max(0, Math.min(Scroll+LastY-y, Total-getHeight()));
		LastY=y;
		invalidate();
	} else if (e.getAction()==MotionEvent.ACTION_UP && Math.abs(y-DownY)<P.gv(20)) Tap(y+Scroll);
	return true;
}

void Tap(float y) {
	for (Node n : Shown(new Vector<>(), Roots)) {
		y-=n.GetHeight();
		if (y>=0) continue;
		Selected=n;
		if (!n.hc) D.LeafClick(n);
		else {
			if (n.Children==null) n.Children=D.Nodes(n, this);
			n.Open=!n.Open;
		}
		invalidate();
		return;
	}
}

public void Destroy() {
	D=null;
	Roots=null;
	Selected=null;
}
}
