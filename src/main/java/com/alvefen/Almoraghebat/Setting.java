/*
 * Builds a settings screen of five combo boxes and two checkboxes stacked in a scroll area, each
 * as wide as the title-less page frame minus DefPadding on both sides. Every control starts from
 * the value GetDb() holds under its DataManager key and writes back through its change listener,
 * so each choice is stored at once with no separate save step. Combo choices are stored as their
 * index, except font size, which is stored as a scaled width and mapped back to an index on load.
 * onDestroy tears all seven controls down.
 */
package com.alvefen.Almoraghebat;

import android.graphics.Canvas;
import android.os.Bundle;

import com.alvefen.Almoraghebat.Elements.Check;
import com.alvefen.Almoraghebat.Elements.ComboControl;
import com.alvefen.Almoraghebat.Elements.EventController;
import com.alvefen.Almoraghebat.Elements.Page;
import com.alvefen.Almoraghebat.Elements.Tappable;

public class Setting extends Page   {
ComboControl fontCombo;
ComboControl colorCombo;
ComboControl sizeCombo;
ComboControl speedCombo;

ComboControl marginCombo;
Check roshanmandanCheck;
Check sazegariCheck;


@Override
protected void onCreate(Bundle savedInstanceState){
	super.onCreate(savedInstanceState);
	// Runs before any control is built and ahead of the CustomResourceManager.SampleWidth reads in
	// the font-size code below.
	CustomResourceManager.initialize(Context());
	fontCombo=new ComboControl(Context(),GetBasePageKadrNoTitle().width()-(int)(DefPadding*2) , gr(R.string.GhalameMoton), gar(R.array.fonts), new EventController() {
		
		@Override
		public void OnChanged(int newstatus) {
// On every font change the font is cleared in CustomResourceManager before the new index is
// stored.
CustomResourceManager.ClearFont(Context());
GetDb().setVal(DataManager.Setting_FontType, newstatus+"");

			
		}
	});
	// The initial selection is the stored index; color, speed and margin below follow the same
	// pattern.
	fontCombo.CurSel=GetDb().getVali(DataManager.Setting_FontType);
	
	AddToScroll();
	AddToScroll(fontCombo);
	
	
	colorCombo=new ComboControl(Context(),GetBasePageKadrNoTitle().width()-(int)(DefPadding*2) , gr(R.string.RangeMoton), gar(R.array.colors), new EventController() {
		
		@Override
		public void OnChanged(int newstatus) {
GetDb().setVal(DataManager.Setting_FontColor, newstatus+"");

			
		}
	});
	colorCombo.CurSel=GetDb().getVali(DataManager.Setting_FontColor);
	
	AddToScroll();
	AddToScroll(colorCombo);
	
	
	
	sizeCombo=new ComboControl(Context(),GetBasePageKadrNoTitle().width()-(int)(DefPadding*2) , gr(R.string.SizeMoton), gar(R.array.size), new EventController() {
		
		@Override
		public void OnChanged(int newstatus) {
		// Font size is stored as SampleWidth times a factor rather than as the index; for
		// SampleWidth 200, index 1 stores 110.0. An index outside 0–4 keeps this 0.45 factor.
		float sz=CustomResourceManager.SampleWidth*0.45f;	

			switch (newstatus) {
			case 0:
				sz=CustomResourceManager.SampleWidth*0.35f;
				break;
			case 1:
				sz=CustomResourceManager.SampleWidth*0.55f;
				break;

			case 2:
				sz=CustomResourceManager.SampleWidth*0.75f;
				break;

			case 3:
				sz=CustomResourceManager.SampleWidth*0.95f;
				break;
			case 4:
				sz=CustomResourceManager.SampleWidth*1f;
				break;
				

			default:
				break;
			}
			
	GetDb().setVal(DataManager.Setting_FontSize, sz+"");

			
		}
	});
	
// Reverses the mapping by thresholds, so a value between steps goes to the next larger step. With
// SampleWidth 200, a stored 110.0 is at most 110 and selects index 1, and 0.45 × 200 = 90 also
// selects index 1. A stored 0 selects index 2.
float sz=GetDb().getValf(DataManager.Setting_FontSize);
int CS=2;

if (sz==0f) CS=2;
else{
if (sz<=CustomResourceManager.SampleWidth*0.35f) CS=0;
else if (sz<=CustomResourceManager.SampleWidth*0.55f) CS=1;
else if (sz<=CustomResourceManager.SampleWidth*0.75f) CS=2;
else if (sz<=CustomResourceManager.SampleWidth*0.95f) CS=3;
else CS=4;
}
sizeCombo.CurSel=CS ;
	AddToScroll();
	AddToScroll(sizeCombo);
	
	
	
	
	
	
	speedCombo=new ComboControl(Context(),GetBasePageKadrNoTitle().width()-(int)(DefPadding*2) , gr(R.string.SorateHarkatMoton), gar(R.array.speeds), new EventController() {
		
		@Override
		public void OnChanged(int newstatus) {
GetDb().setVal(DataManager.Setting_TextSpeed, newstatus+"");

			
		}
	});
	speedCombo.CurSel=GetDb().getVali(DataManager.Setting_TextSpeed);
	
	AddToScroll();
	AddToScroll(speedCombo);



marginCombo=new ComboControl(Context(),GetBasePageKadrNoTitle().width()-(int)(DefPadding*2) , gr(R.string.hashie), gar(R.array.margins), new EventController() {
	
	@Override
	public void OnChanged(int newstatus) {
GetDb().setVal(DataManager.Setting_TextMargin, newstatus+"");

		
	}
});
marginCombo.CurSel=GetDb().getVali(DataManager.Setting_TextMargin);

AddToScroll();
AddToScroll(marginCombo);

roshanmandanCheck=new Check(Context(),gr(R.string.roshanmandan), new Tappable.Event() {
	
	@Override
	public void onchange(boolean chkd) {
		if (chkd)	GetDb().setVal(DataManager.Setting_Roshanmandan, "1");
		else GetDb().setVal(DataManager.Setting_Roshanmandan, "0");
		
	}
},GetBasePageKadrNoTitle().width()-(int)(DefPadding*2));
// Only a stored value of 1 shows the box checked; any other stored value leaves it unchecked.
roshanmandanCheck.Checked=GetDb().getVali(DataManager.Setting_Roshanmandan)==1;
AddToScroll();
AddToScroll(roshanmandanCheck);

sazegariCheck=new Check(Context(),gr(R.string.sazegaribacharkhesh), new Tappable.Event() {
	
	@Override
	public void onchange(boolean chkd) {
		if (chkd)	GetDb().setVal(DataManager.Setting_Sazegaricharkhesh, "1");
		else GetDb().setVal(DataManager.Setting_Sazegaricharkhesh, "0");
		
	}
},GetBasePageKadrNoTitle().width()-(int)(DefPadding*2));
sazegariCheck.Checked=GetDb().getVali(DataManager.Setting_Sazegaricharkhesh)==1;
AddToScroll();
AddToScroll(sazegariCheck);


}

protected void DrawBg(Canvas c)
{
DrawBasePage(c);	
// The base page and title bar are drawn before super.DrawBg, so whatever the parent draws lands on
// top of them.
DrawTitleBar(c, gr(R.string.apptitle) ,gr(R.string.settings));

super.DrawBg(c);
}








@Override
protected void onDestroy() {
// Each control is destroyed and its field nulled before super.onDestroy runs.
fontCombo.Destroy();	
colorCombo.Destroy();	
sizeCombo.Destroy();
speedCombo.Destroy();
marginCombo.Destroy();
roshanmandanCheck.Destroy();
sazegariCheck.Destroy();

fontCombo=null;
colorCombo=null;	
sizeCombo=null;
speedCombo=null;
marginCombo=null;
roshanmandanCheck=null;
sazegariCheck=null;
	super.onDestroy();

}

}
