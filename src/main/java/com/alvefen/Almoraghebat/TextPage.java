/*
 * Shows book text in a TextDisplayer that fills most of the page, starting from the page number,
 * word offset, search word and Ein flag given as intent extras. The data provider reads a page's
 * paragraphs from DataManager, joins them with carriage returns and strips a bracketed prefix from
 * the first one. It also pulls a bracketed special subtitle from that same paragraph and supplies
 * chapter and section titles. The displayer's reading position is saved on back press and reset on
 * restart.
 */
package com.alvefen.Almoraghebat;

import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

import com.alvefen.Almoraghebat.Elements.Page;
import com.alvefen.Almoraghebat.Elements.TextDisplayer;

public class TextPage extends Page {
    TextDisplayer textDisplayer;
    float barh ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barh = TitleHeight;


        textDisplayer = new TextDisplayer(Context(), new TextDisplayer.DataProvider() {

            @Override
            public String GetPageText(int pagenum) {
                String R = "";
                // Returns "" when there is no cursor and null when the cursor has no rows. For
                // rows "[x] a" and "b" the result is "a\rb\r". A non-null cursor is closed in
                // either case.
                Cursor cr = DataManager.GetData(Context()).getParags(pagenum);
                if (cr == null) {
                    R = "";
                } else if (cr.moveToFirst()) {
                    int i = 0;
                    do {
                        i++;
                        String V = cr.getString(0);
                        if (i == 1) {
                            // In the first paragraph, everything up to the first ']' after '[' is
                            // dropped when both occur.
                            int start = V.indexOf("[");
                            if (start != -1) {
                                int end = V.indexOf("]", start);
                                if (end != -1) {
                                    V = V.substring(end + 1).trim();
                                }
                            }
                        }


                        R += V + "\r";

                    } while (cr.moveToNext());
                } else
                    R = null;
                if (cr != null) cr.close();
                return (R);
            }

            @Override
            public int getPageCount(boolean Startnum) {
                // Reports a single page, whatever Startnum is.
                return 1;
            }

            @Override
            public void PageChanged(int newpage) {
                ClearTitleBuffer();
            }

            @Override
            public String[] GetTitles(int Pagenum) {
                // The three titles are the app title, then the chapter and the section title
                // looked up for the given page number.
                return new String[]{gr(R.string.apptitle), DataManager.GetData(Context()).GetChapTitle(Pagenum), DataManager.GetData(Context()).GetSecTitle(Pagenum)};


            }

            @Override
            public String GetSubtitle(int Pagenum, int id) {
                return GetDb().getsubtitle(Pagenum, id);
            }

            @Override
            public String GetSpecialSubtitle(int Pagenum) {
                // This returns the text between the first '[' and the next ']', with brackets
                // removed, after the fixed prefix. For example, "[abc] text" gives "[.**.] abc".
                // It returns null if there are no rows or either bracket is missing, and "" for a
                // null cursor.
                String s;
                Cursor cr = DataManager.GetData(Context()).getParags(Pagenum);
                if (cr == null) s = "";
                else {
                    if (cr.moveToFirst()) {
                        String V = cr.getString(0);
                        // Only the first paragraph is read, and the cursor is closed before its
                        // text is parsed.
                        cr.close();
                        int start = V.indexOf("[");
                        if (start != -1) {
                            int end = V.indexOf("]", start);
                            if (end != -1) {
                                V = V.substring(start, end).trim().replace("[", "").replace("]", "");
                                return ("[.**.] " + V);
                            } else return null;

                        } else return null;

                    } else { cr.close(); return null; }
                }
                return (s);
            }
        }, GetI("FirstPagenum"), GetI("startword"), GetS("Srch"), GetI("Ein") == 1, this);

        AddControltoFullLayout(textDisplayer, gv(36 + 10), gv(15 + 10), PageWidth() - gv(36 + 10), PageHeight() - gv(36 + 15));
        SetupHelp(16);

    }

    protected void DrawBg(Canvas c) {
        DrawBasePage(c);
    }

    @Override
    protected void SetupPaint(int i, Paint P) {
        // Index 0 becomes a stroke paint; super.SetupPaint still runs afterwards for every index,
        // including 0.
        if (i == 0) {
            P.setColor(0xFFD9D5CE);
            P.setStyle(Paint.Style.STROKE);
            P.setStrokeWidth(gv(3));
        }

        super.SetupPaint(i, P);
    }

    @Override
    protected void DoNavigation(int CurNavitem) {
        // Item 1 also propagates to booktree before the parent's navigation runs.
        if (CurNavitem == 1) Propagate(booktree.class);
        super.DoNavigation(CurNavitem);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        // The displayer is reset before the parent's onRestart runs.
        textDisplayer.ResetPage();
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        textDisplayer.Destroy();
        textDisplayer = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The position is saved before super.onBackPressed while the displayer still exists;
        // onDestroy later destroys it and nulls the field.
        textDisplayer.SavePos();
        super.onBackPressed();
    }

}
