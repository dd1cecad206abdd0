/*
 * The contents page is a Tree whose roots are chapters and whose children are each chapter's
 * pages, both read from the database; tapping a page opens TextPage at it. It sets paint slots 0,
 * 3, 4 and 5, which Node and Tree draw with.
 */
package com.alvefen.Almoraghebat;

import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

import com.alvefen.Almoraghebat.Elements.Node;
import com.alvefen.Almoraghebat.Elements.Page;
import com.alvefen.Almoraghebat.Elements.Tree;

import java.util.Vector;

public class booktree extends Page {
Tree Tr;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	Tr=new Tree(this, new Tree.DataProvider() {
		@Override
		public void LeafClick(Node N) {
			startActivity(GetIntent(TextPage.class).putExtra("FirstPagenum", N.id));
		}

		@Override
		public Vector<Node> Nodes(Node Par, Tree T) {
			Vector<Node> R=new Vector<>();
			Cursor cr=Par==null ? GetDb().getChapters() : GetDb().getPages(Par.id);
			while (cr.moveToNext()) R.add(new TitleNode(cr.getInt(0), Par==null, Par, T, cr.getString(1)));
			cr.close();
			return R;
		}
	});
	AddControl(Tr, 0, 0, PageWidth(), GetBasePageKadrNoTitle().height());
}

class TitleNode extends Node {
	String Title;

	TitleNode(int id, boolean hc, Node Par, Tree P, String title) {
		super(id, hc, Par, P);
		Title=title;
	}

	@Override
	public String getTitle() { return Title; }
}

@Override
protected void DrawBg(Canvas c) {
	DrawBasePage(c);
	DrawTitleBar(c, gr(R.string.apptitle), gr(R.string.contents));
}

@Override
protected void SetupPaint(int i, Paint P) {
	if (i==0) {
		P.setColor(0xFF222222);
		P.setTextAlign(Paint.Align.RIGHT);
		// Row text is sized so that its line spacing is about gv(45).
		GPainterManager.FitTextH(gv(45), P);
	} else if (i==3) P.setColor(0xFFDFDBD5);
	else if (i==4) P.setColor(0xFFBFE8F0);
	else if (i==5) P.setColor(0xFF8AA89A);
}

@Override
protected void onDestroy() {
	// Drops the tree's provider and nodes before the activity goes.
	Tr.Destroy();
	super.onDestroy();
}
}
