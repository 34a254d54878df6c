/*
 * Builds a single-line radio button with the checkbox drawable, text at size 20 in the kitsu.ttf
 * asset font, and half-transparent black text. Its typeface is loaded once and shared.
 */
package com.obnerio.schnuffelfree.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.RadioButton;

import com.obnerio.schnuffelfree.R;

public class MyRadioButton extends RadioButton
{
   /**
    * Shared by all instances, so the assets of whichever context builds the first radio button are
    * the ones read.
    */
   private static Typeface myTypeface = null;
   private static final int color_text = Color.argb(128, 0, 0, 0);

   private Context context;

   public MyRadioButton(Context context, String text)
   {
      super(context);
      
      this.context = context;
      
      initFont();
      setSingleLine();
      setButtonDrawable(R.drawable.checkbox);
      setText(text);
      setTextColor(color_text);
   }
   
   private void initFont()
   {
      if (myTypeface == null)
         myTypeface = Typeface.createFromAsset(context.getAssets(), "kitsu.ttf");
      setTypeface(myTypeface);
      setTextSize(20);
      getPaint().setAntiAlias(true);
   }
}
