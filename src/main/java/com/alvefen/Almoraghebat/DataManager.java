/*
 * Opens one SQLite file, book.db, which onCreate fills by running the statements of the data.sql
 * asset when the database is first created; GetData keeps one shared helper per application
 * context. Every lookup goes through Query, which binds all arguments as strings, or through One,
 * which returns the first column of the first row as a string. Settings are name/value rows read
 * back as numbers, so a setting never stored reads as 0.
 */
package com.alvefen.Almoraghebat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/** The book and the settings, in a database made from assets/data.sql on first open. */
public class DataManager extends SQLiteOpenHelper {
public static final String Setting_FontType="FontType", Setting_FontColor="FontColor", Setting_FontSize="FontSize",
	Setting_TextSpeed="TextSpeed", Setting_TextMargin="TextMargin", Setting_Roshanmandan="Roshanmandan",
	Setting_Sazegaricharkhesh="Sazegaricharkhesh", Setting_LastPage="LastPage", Setting_LastWord="LastWord";
static DataManager Data;
Context App;

DataManager(Context app) {
	super(app, "book.db", null, 1);
	App=app;
}

public static DataManager GetData(Context c) {
	if (Data==null || Data.App!=c.getApplicationContext()) Data=new DataManager(c.getApplicationContext());
	return Data;
}

@Override
public void onCreate(SQLiteDatabase db) {
	try (InputStream in=App.getAssets().open("data.sql")) {
		// Splitting on a semicolon followed by optional whitespace and a newline keeps semicolons
		// inside a line in their statement, and blank pieces, such as the one after the last
		// semicolon, are skipped.
		for (String s : new String(in.readAllBytes(), "UTF-8").split(";\\s*\n")) if (!s.trim().isEmpty()) db.execSQL(s);
	} catch (IOException e) {
		throw new RuntimeException(e);
	}
}

@Override
public void onUpgrade(SQLiteDatabase db, int o, int n) {}

Cursor Query(String sql, Object... args) {
	return getReadableDatabase().rawQuery(sql, Arrays.stream(args).map(String::valueOf).toArray(String[]::new));
}

String One(String sql, Object... args) {
	Cursor c=Query(sql, args);
	String r=c.moveToFirst() ? c.getString(0) : null;
	c.close();
	// A missing row and a null column both come back as an empty string, which callers test with
	// isEmpty.
	return r==null ? "" : r;
}

public void setVal(String name, String val) {
	getWritableDatabase().execSQL("INSERT OR REPLACE INTO setting(name, val) VALUES(?, ?)", new Object[]{name, val});
}

public float getValf(String name) {
	String v=One("SELECT val FROM setting WHERE name=?", name);
	return v.isEmpty() ? 0 : Float.parseFloat(v);
}

/**
 * The cast truncates toward zero, so a stored "2.9" reads as 2.
 */
public int getVali(String name) { return (int)getValf(name); }

public boolean isFavorites(int id) { return !One("SELECT id FROM favorite WHERE id=?", id).isEmpty(); }

public Cursor getParags(int page) { return Query("SELECT text FROM parag WHERE page=? ORDER BY num", page); }

public String GetChapTitle(int page) { return One("SELECT c.title FROM page p JOIN chapter c ON c.id=p.chapter WHERE p.id=?", page); }

public String GetSecTitle(int page) { return One("SELECT title FROM page WHERE id=?", page); }

public String getsubtitle(int page, int num) { return One("SELECT subtitle FROM parag WHERE page=? AND num=?", page, num); }

public Cursor getChapters() { return Query("SELECT id, title FROM chapter ORDER BY id"); }

public Cursor getPages(int chapter) { return Query("SELECT id, title FROM page WHERE chapter=? ORDER BY id", chapter); }

public Cursor Search(String word, boolean ein) {
	// With ein, spaces are added around both the text and the word, so "word" matches in "a word
	// b" but not in "words"; DISTINCT keeps one row per page when several of its paragraphs match.
	return Query("SELECT DISTINCT p.id, p.title, c.title FROM parag a JOIN page p ON p.id=a.page JOIN chapter c ON c.id=p.chapter WHERE "
		+(ein ? "' '||a.text||' ' LIKE '% '||?||' %'" : "a.text LIKE '%'||?||'%'")+" ORDER BY p.id", word);
}
}
