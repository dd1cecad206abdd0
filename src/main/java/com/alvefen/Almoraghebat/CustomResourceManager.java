/*
 * Keeps static, process-wide drawing state: initialize sets SampleWidth to a tenth of the screen
 * width in pixels, and GetTextFont reads the FontType setting once and caches that typeface until
 * ClearFont empties the cache, so the next call reads the setting again.
 */
package com.alvefen.Almoraghebat;

import android.content.Context;
import android.graphics.Typeface;

/** Fonts are the built-in families, in the order of R.array.fonts. */
public class CustomResourceManager {
public static float SampleWidth;
static final Typeface[] Fonts={Typeface.DEFAULT, Typeface.SERIF, Typeface.SANS_SERIF, Typeface.MONOSPACE};
static Typeface TextFont;

public static void initialize(Context c) { SampleWidth=c.getResources().getDisplayMetrics().widthPixels/10f; }

public static Typeface GetUIFont(Context c, int i) { return Fonts[i]; }

public static Typeface GetTextFont(Context c) {
	if (TextFont==null) TextFont=Fonts[DataManager.GetData(c).getVali(DataManager.Setting_FontType)];
	return TextFont;
}

public static void ClearFont(Context c) { TextFont=null; }
}
