/*
 * Lists search hits as a flat tree: every row of the static cursor cr becomes one top-level leaf,
 * titled "column 2 > column 1" and shown with the section icon. Tapping a leaf opens TextPage at
 * that row's id and passes the search word and the Ein flag through. The page switch lock keeps
 * repeated taps from opening it twice. onDestroy clears cr along with the tree.
 */
package com.alvefen.Almoraghebat;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import com.alvefen.Almoraghebat.Elements.Node;
import com.alvefen.Almoraghebat.Elements.Page;
import com.alvefen.Almoraghebat.Elements.Tree;

import java.util.Vector;

public class Sresult extends Page {

public	static Cursor cr=null;
int Ein;
float Padding=5;
float NodeSpacing;
float TreeWidth;
String T;
Bitmap section;

Tree Tr;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	Ein=GetI("Ein");
	NodeSpacing=gv(20);
	
	T=GetS("SearchWord");
	section=GetFitImage("section.png");
	
	float Top=gv(0);
	TreeWidth=GetBasePageKadrNoTitle().width();
	
	Tr=new Tree(this,new Tree.DataProvider() {
		
		@Override
		public void LeafClick(Node N) {
			if (isSwitchLocked()) return;
			SwitchLockPage();
			Intent A;
			A=GetIntent(TextPage.class);
			A.putExtra("FirstPagenum", N.id);
			A.putExtra("startword", 0);
			A.putExtra("Srch", T);
			A.putExtra("Ein", Ein);
			
			 startActivity(A); 
			 
		
		}
		
		@Override
		public Vector<Node> Nodes(Node Par, Tree T) {
			Vector R=null;
			if (cr==null) return (R);
			R=new  Vector<>();
			if (Par==null){
				if (cr.moveToFirst()){
					do {
						R.add(new BookNode(cr.getInt(0),false, Par,section,cr.getString(2)+" > "+cr.getString(1)  ,TreeWidth,T));
					} while (cr.moveToNext());
				}
			}
			
			return (R);
		}
	} );
	AddControl(Tr, 0, Top, TreeWidth, GetBasePageKadrNoTitle().height()-Top);

	
}

protected void DrawBg(Canvas c)
{
DrawBasePage(c);	
DrawTitleBar(c, gr(R.string.apptitle) ,gr(R.string.search)   ,"\""+T +"\"" );
super.DrawBg(c);
}


@Override
protected void SetupPaint(int i, Paint P) {
	// In this page, paint 1 serves BookNode text, paint 3 the row separator and paint 4 the
	// selected-row fill.
	if (i==0){		P.setColor(Color.BLACK); P.setTypeface(CustomResourceManager.GetUIFont(Context(),2));
	GPainterManager.FitTextH(gv(50),P);
	}
	
		else if (i==1) {P.setColor(Color.BLACK);
		P.setTextAlign(Paint.Align.RIGHT);
		GPainterManager.FitTextH(gv(50), P);
			
		}
		  
		else if (i==2) { P.setColor(0xFF625B4B);
		GPainterManager.FitTextH(gv(45), P);
		P.setTextAlign(Paint.Align.CENTER);
		}
		else if (i==3) P.setColor(0xFFDFDBD5);/*line*/
		else if (i==4) {P.setColor(0xFF43DBF6);/*selectback*/
			P.setStyle(Paint.Style.FILL);
		}
		else if (i==5) {P.setColor(0xFFF0F643);
		 P.setStyle(Paint.Style.FILL);
		}
}
/**
 * A fixed-height row: gv(50) plus NodeSpacing above and below, used for both the extended and the
 * trimmed height.
 */
public class BookNode extends Node{

Bitmap icn;
String Lines;
	
public String getTitle() { return "";}



	public BookNode(int id,boolean hc, Node Par,Bitmap icon,  String Title,float w,Tree P) {
		super(id,hc, Par,P);
		

		icn=icon;
		// The title is wrapped to the row width minus the tree's scrollDistance and Padding on
		// each side, using the right-aligned paint 1.
		Lines=GPainterManager.SplitTextTrimmed(w-P.scrollDistance-Padding*2, GetPaint(1), Title);
		float ExtendedHeight;
		ExtendedHeight=gv(50);
	 ExtendedHeight+=NodeSpacing*2;	
	 SetExtended(ExtendedHeight);
	TrimmedHeight= ExtendedHeight;
	
	
	}


	@Override
	protected void DrawContent(Canvas c, float ofy, Node Selected,
			float w) {
		

		// r starts as the icon's left edge, leaving Padding and gv(50) on the right; the
		// right-aligned text then ends 5 pixels left of the icon.
		float r=w-Padding-gv(50);


		if (Selected==this) {
			c.drawRect(0,ofy, w, ofy+GetHeight(), GetPaint(4));
		}
			c.drawBitmap(icn,r ,NodeSpacing+ofy, null);
			r-=5;
			c.drawText(Lines,r,  Cen(GetPaint(1) ,GetHeight())+ofy, GetPaint(1));

			

				c.drawLine(0,ofy+GetHeight(),w ,ofy+ GetHeight(), GetPaint(3));
	}

	@Override
	protected boolean Match(String w) {
		return false;
	} 
	
}

@Override
protected void onDestroy() {
	super.onDestroy();
	cr=null;
T=null;	
section=null;
Tr.Destroy();
Tr=null;
}


}
