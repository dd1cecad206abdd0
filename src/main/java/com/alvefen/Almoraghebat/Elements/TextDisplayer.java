/*
 * Builds the full text of a run of pages from its DataProvider, with bold subtitles, search
 * highlights and the text settings applied, and shows it in a scrolling TextView with the title
 * bar drawn over its top. A reading place is a word index: onLayout scrolls to StartWord once a
 * layout exists, and TopWord counts the words above the top visible line, which SavePos stores and
 * ResetPage feeds back after a rebuild.
 */
package com.alvefen.Almoraghebat.Elements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvefen.Almoraghebat.CustomResourceManager;
import com.alvefen.Almoraghebat.DataManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The reading view; the place is kept as a page and the number of the first word at the top. */
public class TextDisplayer extends ScrollView {
public interface DataProvider {
	String GetPageText(int pagenum);
	int getPageCount(boolean Startnum);
	void PageChanged(int newpage);
	String[] GetTitles(int Pagenum);
	String GetSubtitle(int Pagenum, int id);
	String GetSpecialSubtitle(int Pagenum);
}

static final int[] Colors={0xFF000000, 0xFF1A3A8A, 0xFF5D3A1A, 0xFF1B5E20};
static final Pattern Word=Pattern.compile("\\S+");
DataProvider D;
int FirstPage, StartWord, Speed;
String Srch;
String[] Titles;
boolean Ein;
Page P;
TextView T;

public TextDisplayer(Context c, DataProvider d, int FirstPage, int StartWord, String Srch, boolean Ein, Page P) {
	super(c);
	D=d;
	this.FirstPage=FirstPage;
	this.StartWord=StartWord;
	this.Srch=Srch;
	this.Ein=Ein;
	this.P=P;
	T=new TextView(c);
	addView(T);
	Layout();
}

void Layout() {
	DataManager db=DataManager.GetData(getContext());
	float size=db.getValf(DataManager.Setting_FontSize);
	// A size of 0, read when none is stored, falls back to three quarters of SampleWidth.
	T.setTextSize(TypedValue.COMPLEX_UNIT_PX, size==0 ? CustomResourceManager.SampleWidth*0.75f : size);
	T.setTypeface(CustomResourceManager.GetTextFont(getContext()));
	T.setTextColor(Colors[db.getVali(DataManager.Setting_FontColor)]);
	// Margins grow by 30 units per level, so level 2 gives gv(75).
	int m=(int)P.gv(15+30*db.getVali(DataManager.Setting_TextMargin));
	T.setPadding(m, (int)P.TitleHeight, m, m);
	Speed=db.getVali(DataManager.Setting_TextSpeed);
	SpannableStringBuilder s=new SpannableStringBuilder();
	for (int p=FirstPage; p<FirstPage+D.getPageCount(true); p++) {
		String special=D.GetSpecialSubtitle(p), text=D.GetPageText(p);
		if (special!=null && !special.isEmpty()) Append(s, special, true);
		if (text!=null) {
			// Paragraphs are split on carriage returns, and subtitles are looked up by paragraph
			// number counting from 1.
			String[] parags=text.split("\r");
			for (int i=0; i<parags.length; i++) {
				String sub=D.GetSubtitle(p, i+1);
				if (sub!=null && !sub.isEmpty()) Append(s, sub, true);
				Append(s, parags[i], false);
			}
		}
	}
	String x=s.toString();
	if (Srch!=null && !Srch.isEmpty()) for (int i=x.indexOf(Srch); i>=0; i=x.indexOf(Srch, i+1)) {
		int e=i+Srch.length();
		// A whole-word hit needs whitespace or a text edge on both sides, so "bc" in "abc d" is
		// not marked; the scan resumes one past each start, so overlapping hits are marked too.
		if (!Ein || ((i==0 || x.charAt(i-1)<=' ') && (e==x.length() || x.charAt(e)<=' ')))
			s.setSpan(new BackgroundColorSpan(0xFFFFE066), i, e, 0);
	}
	T.setText(s);
	Titles=D.GetTitles(FirstPage);
	D.PageChanged(FirstPage);
}

void Append(SpannableStringBuilder s, String t, boolean bold) {
	int a=s.length();
	s.append(t).append("\n\n");
	if (bold) s.setSpan(new StyleSpan(Typeface.BOLD), a, a+t.length(), 0);
}

@Override
protected void onLayout(boolean changed, int l, int t, int r, int b) {
	super.onLayout(changed, l, t, r, b);
	if (StartWord<0 || T.getLayout()==null) return;
	Matcher m=Word.matcher(T.getText());
	int n=0, at=0;
	// Words are runs of non-space characters counted from 0; a StartWord past the last word leaves
	// at as 0, which scrolls to the top.
	while (m.find()) if (n++==StartWord) {
		at=m.start();
		break;
	}
	// With TitleHeight as top padding, a line's top is the scroll that shows it below the title bar.
	scrollTo(0, T.getLayout().getLineTop(T.getLayout().getLineForOffset(at)));
	// Cleared so that the stored place is applied once and later layouts keep the reader's own
	// scroll.
	StartWord=-1;
}

int TopWord() {
	Layout l=T.getLayout();
	// Counting stops at the start of the line at the scroll position, so a partly hidden top line
	// counts as on screen.
	Matcher m=Word.matcher(T.getText().subSequence(0, l.getLineStart(l.getLineForVertical(getScrollY()))));
	int n=0;
	while (m.find()) n++;
	return n;
}

@Override
public void draw(Canvas c) {
	super.draw(c);
	// A speed above 0 scrolls down by that many pixels on each drawn frame, for as long as frames
	// keep being drawn.
	if (Speed>0) scrollBy(0, Speed);
	c.save();
	c.translate(getScrollX(), getScrollY());
	c.drawRect(0, 0, getWidth(), getHeight(), P.GetPaint(0));
	P.DrawTitleBar(c, Titles);
	c.restore();
}

@Override
public boolean dispatchTouchEvent(MotionEvent e) {
	// Downs in the title area go to the page's navigation first; the scroll view gets them only
	// when Down declines.
	if (e.getAction()==MotionEvent.ACTION_DOWN && e.getY()<P.TitleHeight && P.Down(e.getX(), e.getY())) return true;
	return super.dispatchTouchEvent(e);
}

public void SavePos() {
	DataManager db=DataManager.GetData(getContext());
	db.setVal(DataManager.Setting_LastPage, FirstPage+"");
	db.setVal(DataManager.Setting_LastWord, TopWord()+"");
}

public void ResetPage() {
	StartWord=TopWord();
	Layout();
	requestLayout();
}

public void Destroy() {
	D=null;
	P=null;
	T=null;
}
}
