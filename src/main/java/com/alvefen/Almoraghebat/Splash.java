/*
 * Shows a timed splash screen. Each frame draws a cover image stretched over the page and a
 * horizontally centered logo. Over the logo it draws a title mask multiplied by a shader image,
 * and the shader slides diagonally a little further every frame. After 100 frames, or on the first
 * touch, the screen opens MainPage and finishes; the Nexted flag makes that switch happen once
 * even if both triggers fire.
 */
package com.alvefen.Almoraghebat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;

import com.alvefen.Almoraghebat.Elements.Page;

public class Splash extends Page {
	Bitmap Bg ;
	Bitmap Nlogo ;
	Bitmap Shader ;
	Bitmap Logtitle ;
	
	int mode=0;
	int tick=0;
	float shaderpos=5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bg=GetFitImage("covers.jpg");
		Nlogo=GetFitImage("AlvefenLogo.png");
		Shader=GetFitImage("Shader.png");
		Logtitle=GetFitImage("nafistitle.png");
		
		shaderpos=gv(7);
		
	}
	/**
	 * Set by NextPage on its first run, so later draws or touches do nothing.
	 */
	boolean Nexted=false;
	@Override
	protected void DrawBg(Canvas c) {
tick++;

c.drawBitmap(Bg,new Rect(0, 0, Bg.getWidth(), Bg.getHeight()) ,new Rect(0, 0, PageWidthI(), PageHeightI()) ,null  );

// scale is cover-image pixels per page pixel. Dividing gv(175) by it positions the logo relative to
// the stretched cover.
float scale=Bg.getHeight()/PageHeight();

float l=PageWidth()/2;
l-=Nlogo.getWidth()/2;
float t=gv(175)/scale;
t-=Nlogo.getHeight()/2;
c.drawBitmap(Nlogo, l, t,  null);
// Moves the shader by 1/70 of the logo width per frame along both axes; a 350-pixel logo moves it
// 5 pixels each way per frame.
shaderpos+=Nlogo.getWidth()/70f;
c.drawBitmap(GetBgMasked(Shader,Logtitle, shaderpos, shaderpos), l, t,  null);

// tick counts draw calls, so the page leaves on the 101st frame.
if (tick > 100) NextPage();
	}
	
	


	public Bitmap GetMasked(Bitmap B,Bitmap mask,float cx,float cy){
		Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(result);
		Paint paint = new Paint (Paint.ANTI_ALIAS_FLAG);
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		tempCanvas.drawBitmap(B, cx-B.getWidth()/2,cy- B.getHeight()/2,null);
		tempCanvas.drawBitmap(mask, 0,0,paint);
		paint.setXfermode(null);
		
		
		return result;
	}
	/**
	 * Returns a bitmap the size of the mask. B is drawn centered on (cx, cy), then the mask is
	 * drawn over it at the origin with MULTIPLY blending. Pixels stay visible only where both
	 * images have alpha, and their colors are the product of the two.
	 */
	public Bitmap GetBgMasked(Bitmap B,Bitmap mask,float cx,float cy){
		Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(result);
		Paint paint = new Paint (Paint.ANTI_ALIAS_FLAG);
		tempCanvas.drawBitmap(B, cx-B.getWidth()/2,cy- B.getHeight()/2,null);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		
		tempCanvas.drawBitmap(mask, 0,0,paint);
		paint.setXfermode(null);
		
		
		return result;
	}
	
	
	private void NextPage()
	{
if (GetDb().isFavorites(0)){
	
}

		
		if (Nexted) return;
		Nexted=true;
SetPage(MainPage.class);
finish();
		
	}
	@Override
	public boolean Down(float x, float y) {
		NextPage();
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		Bg=null ;
		Nlogo=null ;
		Shader=null ;
		Logtitle=null ;
		
		
	}
}
