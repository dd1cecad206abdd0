/*
 * FitTextH sets a text size whose line spacing comes out at about h, and SplitTextTrimmed keeps
 * the prefix of s that fits in width w.
 */
package com.alvefen.Almoraghebat;

import android.graphics.Paint;

public class GPainterManager {
public static void FitTextH(float h, Paint P) {
	P.setTextSize(h);
	P.setTextSize(h*h/P.getFontSpacing());
}

public static String SplitTextTrimmed(float w, Paint P, String s) { return s.substring(0, P.breakText(s, true, w, null)); }
}
