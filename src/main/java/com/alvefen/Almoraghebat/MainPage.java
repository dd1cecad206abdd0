/*
 * The start page is a scrolling column of spacers, a contents button, a continue button that
 * reopens the saved page and word, a search field with a whole-word check, and a search button.
 * Search runs the query here and hands the cursor to Sresult through a static field before
 * starting it.
 */
package com.alvefen.Almoraghebat;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alvefen.Almoraghebat.Elements.Check;
import com.alvefen.Almoraghebat.Elements.Page;

public class MainPage extends Page {
EditText Word;
Check Ein;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	AddToScroll();
	AddToScroll(Btn(R.string.contents, v -> SetPage(booktree.class)));
	AddToScroll();
	AddToScroll(Btn(R.string.continuereading, v -> {
		int page=GetDb().getVali(DataManager.Setting_LastPage);
		// A saved page of 0, read when none was stored, opens page 1 instead.
		startActivity(GetIntent(TextPage.class).putExtra("FirstPagenum", page==0 ? 1 : page)
			.putExtra("startword", GetDb().getVali(DataManager.Setting_LastWord)));
	}));
	Word=new EditText(this);
	AddToScroll();
	AddToScroll(Word);
	Ein=new Check(this, gr(R.string.wholeword), chkd -> {}, PageWidth()-DefPadding*2);
	AddToScroll();
	AddToScroll(Ein);
	AddToScroll();
	AddToScroll(Btn(R.string.search, v -> Search()));
}

Button Btn(int title, View.OnClickListener l) {
	Button b=new Button(this);
	b.setText(title);
	b.setOnClickListener(l);
	return b;
}

void Search() {
	String w=Word.getText().toString().trim();
	// Blank input, after trimming, starts no search.
	if (w.isEmpty()) return;
	Sresult.cr=GetDb().Search(w, Ein.Checked);
	startActivity(GetIntent(Sresult.class).putExtra("SearchWord", w).putExtra("Ein", Ein.Checked ? 1 : 0));
}

@Override
protected void DrawBg(Canvas c) {
	DrawBasePage(c);
	DrawTitleBar(c, gr(R.string.apptitle));
}
}
