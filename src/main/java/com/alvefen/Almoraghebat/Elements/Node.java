/*
 * An entry of a Tree: the tree fills Children on demand and Open decides whether they are listed,
 * and the node is Extended tall while it is the tree's selection and TrimmedHeight tall otherwise,
 * both starting at 100 units scaled to the screen.
 */
package com.alvefen.Almoraghebat.Elements;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public abstract class Node {
public int id;
public float TrimmedHeight;
boolean hc, Open;
Node Par;
Tree T;
float Extended;
Vector<Node> Children;

public Node(int id, boolean hc, Node Par, Tree P) {
	this.id=id;
	this.hc=hc;
	this.Par=Par;
	T=P;
	TrimmedHeight=Extended=P.P.gv(100);
}

public abstract String getTitle();

protected void SetExtended(float h) { Extended=h; }

public float GetHeight() { return T.Selected==this ? Extended : TrimmedHeight; }

int Depth() { return Par==null ? 0 : Par.Depth()+1; }

protected void DrawContent(Canvas c, float ofy, Node Selected, float w) {
	Page p=T.P;
	float h=GetHeight();
	if (Selected==this) c.drawRect(0, ofy, w, ofy+h, p.GetPaint(4));
	Paint t=p.GetPaint(0);
	// Parents get "- " when open and "+ " when closed, and each level of depth shifts the text
	// left by one DefPadding.
	c.drawText((hc ? (Open ? "- " : "+ ") : "")+getTitle(), w-p.DefPadding*(1+Depth()), ofy+p.Cen(t, h), t);
	c.drawLine(0, ofy+h, w, ofy+h, p.GetPaint(3));
}

protected boolean Match(String w) { return getTitle().contains(w); }
}
