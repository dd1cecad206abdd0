/*
 * Robolectric tests that drive pages with synthetic taps and clicks and check the activities
 * started, the settings stored and the text shown. The helpers run an activity through its full
 * setup, tap with a down and up pair, and read the next started intent from the shadow; the
 * expectations depend on the book and setting rows from the asset script.
 */
package com.alvefen.Almoraghebat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.*;
import android.text.style.BackgroundColorSpan;
import android.view.*;
import android.widget.TextView;

import com.alvefen.Almoraghebat.Elements.ComboControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
	static <T extends Activity> T open(Class<T> c, Intent i) { return Robolectric.buildActivity(c, i).setup().get(); }

	static TextPage read(int page, String srch, int ein) {
		return open(TextPage.class, new Intent().putExtra("FirstPagenum", page).putExtra("Srch", srch).putExtra("Ein", ein));
	}

	/**
	 * A down and an up at one point, which Page, Tree and Tappable all treat as a tap.
	 */
	static void tap(View v, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	static Intent next(Activity a) { return shadowOf(a).getNextStartedActivity(); }

	static String page(Activity a) { return next(a).getComponent().getShortClassName(); }

	static TextView text(TextPage p) { return (TextView)p.textDisplayer.getChildAt(0); }

	@Test
	public void navigation() {
		Splash s=open(Splash.class, null);
		tap(s.getWindow().getDecorView(), 150, 300);
		assertEquals(".MainPage", page(s));
		Setting p=open(Setting.class, null);
		View v=p.getWindow().getDecorView();
		float h=p.TitleHeight;
		// Title cells are TitleHeight wide, so h/2, 1.5h and 2.5h hit navigation items 0, 1 and 2.
		tap(v, h/2, h/2);
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next(p).getFlags()&Intent.FLAG_ACTIVITY_CLEAR_TOP);
		tap(v, h*2.5f, h/2);
		assertEquals(".Setting", page(p));
		tap(v, h*1.5f, h/2);
		assertTrue(p.isFinishing());
		TextPage t=read(1, null, 0);
		// The reading view forwards title-bar taps to its page, and the second item is expected
		// both to finish TextPage and to start the contents page.
		tap(t.textDisplayer, h*1.5f, h/2);
		assertEquals(".booktree", page(t));
		assertTrue(t.isFinishing());
	}

	static ComboControl[] combos(Setting s) { return new ComboControl[]{s.fontCombo, s.colorCombo, s.sizeCombo, s.speedCombo, s.marginCombo}; }

	@Test
	public void settings() {
		Setting s=open(Setting.class, null);
		for (ComboControl c : combos(s)) {
			tap(c, 1, 1);
			// Item 3 is picked in each combo, so each setting is stored as its fourth choice.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		}
		tap(s.roshanmandanCheck, 1, 1);
		tap(s.sazegariCheck, 1, 1);
		// The fourth size choice is expected to store 0.95 of SampleWidth.
		assertEquals(CustomResourceManager.SampleWidth*0.95f, s.GetDb().getValf(DataManager.Setting_FontSize), 0.01);
		Setting n=open(Setting.class, null);
		for (ComboControl c : combos(n)) assertEquals(3, c.CurSel);
		assertTrue(n.roshanmandanCheck.Checked && n.sazegariCheck.Checked);
		assertTrue((n.getWindow().getAttributes().flags&WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)!=0);
		// -1 is the unspecified orientation, so with rotation allowed Page does not pin portrait.
		assertEquals(-1, n.getRequestedOrientation());
		// A stored 0 is expected to select the third size choice, and a size just above 0.35 of
		// SampleWidth the second.
		n.GetDb().setVal(DataManager.Setting_FontSize, "0");
		assertEquals(2, open(Setting.class, null).sizeCombo.CurSel);
		n.GetDb().setVal(DataManager.Setting_FontSize, CustomResourceManager.SampleWidth*0.35f+0.1f+"");
		assertEquals(1, open(Setting.class, null).sizeCombo.CurSel);
	}

	@Test
	public void contents() {
		booktree b=open(booktree.class, null);
		tap(b.Tr, 9, b.gv(50));
		tap(b.Tr, 9, b.gv(250));
		Intent i=next(b);
		assertEquals(".TextPage", i.getComponent().getShortClassName());
		assertEquals(2, i.getIntExtra("FirstPagenum", 0));
	}

	@Test
	public void reading() {
		DataManager db=DataManager.GetData(RuntimeEnvironment.getApplication());
		db.setVal(DataManager.Setting_FontSize, "60");
		db.setVal(DataManager.Setting_FontColor, "1");
		TextPage p=read(1, null, 0);
		String shown=text(p).getText().toString();
		assertTrue(shown.startsWith("[.**.] سخن نخست") && shown.contains("بند دوم"));
		assertFalse(shown.contains("[سخن"));
		String third=text(read(3, null, 0)).getText().toString();
		assertTrue(third.startsWith("[.**.] سفر") && !third.contains("[سفر"));
		assertEquals(60, text(p).getTextSize(), 0.01);
		assertEquals(0xFF1A3A8A, text(p).getCurrentTextColor());
		Layout l=text(p).getLayout();
		int y=l.getLineTop(l.getLineForOffset(shown.indexOf("هر روز")));
		// Scrolls to the top of the line holding a known phrase, leaves with back, and then
		// expects continue reading from the main page to restore that same scroll.
		p.textDisplayer.scrollTo(0, y);
		p.onBackPressed();
		MainPage m=open(MainPage.class, null);
		((ViewGroup)m.Word.getParent()).getChildAt(3).performClick();
		assertEquals(y, open(TextPage.class, next(m)).textDisplayer.getScrollY());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	static int marks(TextPage p) {
		Spanned s=(Spanned)text(p).getText();
		return s.getSpans(0, s.length(), BackgroundColorSpan.class).length;
	}

	@Test
	public void search() {
		MainPage m=open(MainPage.class, null);
		// Child 9 is the search button, the last row of the column.
		View go=((ViewGroup)m.Word.getParent()).getChildAt(9);
		go.performClick();
		assertNull(next(m));
		m.Word.setText("باغ");
		go.performClick();
		assertEquals(2, Sresult.cr.getCount());
		Sresult r=open(Sresult.class, next(m));
		tap(r.Tr, 9, r.gv(45));
		Intent t=next(r);
		assertEquals(2, t.getIntExtra("FirstPagenum", 0));
		assertEquals("باغ", t.getStringExtra("Srch"));
		tap(m.Ein, 1, 1);
		go.performClick();
		assertEquals(1, next(m).getIntExtra("Ein", 0));
		assertEquals(1, Sresult.cr.getCount());
		// With whole-word matching the page gets no highlight, and without it gets one, so there
		// the word appears only joined to other characters.
		assertEquals(0, marks(read(3, "باغ", 1)));
		assertEquals(1, marks(read(3, "باغ", 0)));
	}
}
