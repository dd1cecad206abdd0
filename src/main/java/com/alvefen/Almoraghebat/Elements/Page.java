/*
 * Base Activity for the pages: onCreate scales sizes with gv, which maps a 720-wide design onto
 * the real width, applies the keep-screen-on and orientation settings, and sets a full-screen
 * layout whose onDraw calls DrawBg and then invalidates, so the page redraws frame after frame.
 * Down events on that layout go to Down, which turns taps on the title bar into navigation.
 * Subclasses put content in Kadr, the area below the title, either at given coordinates or stacked
 * in a scroll list, and configure paints in SetupPaint.
 */
package com.alvefen.Almoraghebat.Elements;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alvefen.Almoraghebat.CustomResourceManager;
import com.alvefen.Almoraghebat.DataManager;
import com.alvefen.Almoraghebat.MainPage;
import com.alvefen.Almoraghebat.R;
import com.alvefen.Almoraghebat.Setting;

import java.io.IOException;

/** Base of every page: a full-page view that draws DrawBg each frame and hands touches to Down. */
public class Page extends Activity {
protected float DefPadding;
public float TitleHeight;
FrameLayout Full, Kadr;
LinearLayout List;
Paint[] Paints=new Paint[8];
Bitmap TitleBuffer;
boolean Locked;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	DefPadding=gv(20);
	TitleHeight=gv(130);
	CustomResourceManager.initialize(this);
	if (GetDb().getVali(DataManager.Setting_Roshanmandan)==1) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	// A value other than 1, including the 0 read for a setting never stored, locks the page to
	// portrait.
	if (GetDb().getVali(DataManager.Setting_Sazegaricharkhesh)!=1) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	Full=new FrameLayout(this) {
		@Override
		protected void onDraw(Canvas c) {
			DrawBg(c);
			invalidate();
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			// When Down returns false for a down event the layout declines the gesture, so the
			// moves and ups that follow are not delivered to it.
			return e.getAction()==MotionEvent.ACTION_DOWN && Down(e.getX(), e.getY());
		}
	};
	Full.setWillNotDraw(false);
	Kadr=new FrameLayout(this);
	Rect k=GetBasePageKadrNoTitle();
	AddControltoFullLayout(Kadr, k.left, k.top, k.width(), k.height());
	setContentView(Full);
}

@Override
protected void onResume() {
	super.onResume();
	Locked=false;
}

public Context Context() { return this; }
public float PageWidth() { return getResources().getDisplayMetrics().widthPixels; }
public float PageHeight() { return getResources().getDisplayMetrics().heightPixels; }
public int PageWidthI() { return (int)PageWidth(); }
public int PageHeightI() { return (int)PageHeight(); }
/**
 * For example, on a 1080-pixel-wide screen gv(20) is 30 and gv(130) is 195.
 */
public float gv(float v) { return v*PageWidth()/720f; }
public String gr(int id) { return getString(id); }
public String[] gar(int id) { return getResources().getStringArray(id); }
public DataManager GetDb() { return DataManager.GetData(this); }
public int GetI(String name) { return getIntent().getIntExtra(name, 0); }
public String GetS(String name) { return getIntent().getStringExtra(name); }
public Intent GetIntent(Class<?> c) { return new Intent(this, c); }
public void SetPage(Class<?> c) { startActivity(GetIntent(c)); }
public void SwitchLockPage() { Locked=true; }
public boolean isSwitchLocked() { return Locked; }

public Bitmap GetFitImage(String asset) {
	try {
		Bitmap b=BitmapFactory.decodeStream(getAssets().open(asset));
		return Bitmap.createScaledBitmap(b, (int)gv(b.getWidth()), (int)gv(b.getHeight()), true);
	} catch (IOException e) {
		throw new RuntimeException(e);
	}
}

public Rect GetBasePageKadrNoTitle() { return new Rect(0, (int)TitleHeight, PageWidthI(), PageHeightI()); }

public void AddToScroll() {
	View gap=new View(this);
	gap.setMinimumHeight((int)DefPadding);
	AddToScroll(gap);
}

public void AddToScroll(View v) {
	// The list is made on first use, so a page without one leaves its touches to Down.
	if (List==null) {
		ScrollView s=new ScrollView(this);
		List=new LinearLayout(this);
		List.setOrientation(LinearLayout.VERTICAL);
		s.addView(List);
		Kadr.addView(s);
	}
	// Each row is as wide as the page less DefPadding on each side, with wrap-content height (-2),
	// and is indented by one DefPadding.
	LinearLayout.LayoutParams l=new LinearLayout.LayoutParams((int)(PageWidth()-DefPadding*2), -2);
	l.leftMargin=(int)DefPadding;
	List.addView(v, l);
}

public void AddControl(View v, float x, float y, float w, float h) { Place(Kadr, v, x, y, w, h); }
public void AddControltoFullLayout(View v, float x, float y, float w, float h) { Place(Full, v, x, y, w, h); }

void Place(FrameLayout f, View v, float x, float y, float w, float h) {
	FrameLayout.LayoutParams l=new FrameLayout.LayoutParams((int)w, (int)h);
	l.leftMargin=(int)x;
	l.topMargin=(int)y;
	f.addView(v, l);
}

/**
 * A paint is made on its first request and cached, so SetupPaint runs once per slot; i must be 0
 * to 7, the size of the array.
 */
public Paint GetPaint(int i) {
	if (Paints[i]==null) {
		Paints[i]=new Paint(Paint.ANTI_ALIAS_FLAG);
		SetupPaint(i, Paints[i]);
	}
	return Paints[i];
}

protected void SetupPaint(int i, Paint P) {}

/**
 * Gives the baseline offset that centers text in a band of height h; ascent is negative, so ascent
 * -30, descent 10 and h 100 give (100+30-10)/2 = 60.
 */
public float Cen(Paint P, float h) { return (h-P.ascent()-P.descent())/2; }

protected void DrawBg(Canvas c) {}

protected void DrawBasePage(Canvas c) { c.drawColor(0xFFF5EFE2); }

public void DrawTitleBar(Canvas c, String... t) {
	// The bar is rendered once, with the texts of the first call and the current clip width, and
	// then reused; new titles show only after ClearTitleBuffer.
	if (TitleBuffer==null) {
		int w=c.getClipBounds().width();
		TitleBuffer=Bitmap.createBitmap(w, (int)TitleHeight, Bitmap.Config.ARGB_8888);
		Canvas b=new Canvas(TitleBuffer);
		b.drawColor(0xFF2E5E4E);
		Paint p=new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0xFFFFFFFF);
		p.setTextSize(TitleHeight/4);
		p.setTextAlign(Paint.Align.RIGHT);
		b.drawText(t[0], w-DefPadding, TitleHeight*0.4f, p);
		b.drawText(String.join(" > ", java.util.Arrays.copyOfRange(t, 1, t.length)), w-DefPadding, TitleHeight*0.8f, p);
		p.setTextAlign(Paint.Align.CENTER);
		String[] nav=gar(R.array.nav);
		// Labels sit in square cells of side TitleHeight from the left edge, the same cells that
		// Down divides x by.
		for (int i=0; i<nav.length; i++) b.drawText(nav[i], TitleHeight*(i+0.5f), Cen(p, TitleHeight), p);
	}
	c.drawBitmap(TitleBuffer, 0, 0, null);
}

public void ClearTitleBuffer() { TitleBuffer=null; }

public boolean Down(float x, float y) {
	int cell=(int)(x/TitleHeight);
	// For example, with TitleHeight 195, x 300 is cell 1; a touch below the bar or right of the
	// last label returns false and is left for other handling.
	if (y>TitleHeight || cell>=gar(R.array.nav).length) return false;
	DoNavigation(cell);
	return true;
}

protected void DoNavigation(int CurNavitem) {
	if (CurNavitem==0) Propagate(MainPage.class);
	else if (CurNavitem==1) finish();
	else SetPage(Setting.class);
}

public void Propagate(Class<?> c) {
	// CLEAR_TOP with SINGLE_TOP brings back an existing instance on the back stack and closes the
	// pages above it, rather than stacking a new copy.
	startActivity(GetIntent(c).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP));
}

public void SetupHelp(int n) {
	// The flag is stored before the dialog opens, so each help message appears once; its text is
	// found by the resource name "help" followed by n.
	if (GetDb().getVali("help"+n)==1) return;
	GetDb().setVal("help"+n, "1");
	new AlertDialog.Builder(this).setMessage(getResources().getIdentifier("help"+n, "string", getPackageName())).setPositiveButton(android.R.string.ok, null).show();
}
}
