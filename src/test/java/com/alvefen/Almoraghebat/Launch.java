/*
 * Opens the activity named by the package's launch intent and draws its decor view into a bitmap,
 * up to 500 times, until it starts another activity, writing the 21st frame to target/screens as a
 * PNG. It then expects MainPage to be started and the launcher to be finishing, and saves a frame
 * of MainPage too.
 */
package com.alvefen.Almoraghebat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.view.View;

import java.io.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

/** The start: the launcher page is drawn frame by frame until it opens the next page; PNGs in target/screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	static void Frame(Activity a, boolean save) throws IOException {
		View v=a.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, which setup has already measured.
		Bitmap b=Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		if (!save) return;
		new File("target/screens").mkdirs();
		try (OutputStream o=new FileOutputStream("target/screens/"+a.getClass().getSimpleName()+".png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	public void start() throws Exception {
		Context c=RuntimeEnvironment.getApplication();
		Intent i=c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		Activity a=Robolectric.buildActivity((Class<Activity>)Class.forName(i.getComponent().getClassName()), i).setup().get();
		// If nothing is started within 500 frames, i stays null and the assertion after the loop
		// throws.
		for (int f=0; f<500 && (i=shadowOf(a).getNextStartedActivity())==null; f++) Frame(a, f==20);
		assertEquals(MainPage.class.getName(), i.getComponent().getClassName());
		assertTrue(a.isFinishing());
		Frame(Robolectric.buildActivity(MainPage.class, i).setup().get(), true);
	}
}
