package com.obnerio.schnuffelfree.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyLabel extends TextView
{
   private static Typeface myTypeface = null;
   private static final int color_text = Color.argb(128, 0, 0, 0);

   private Context context;

   public MyLabel(Context context, String text)
   {
      super(context);
      
      this.context = context;
      
      initFont();
      setSingleLine();
      setText(text);
      setTextColor(color_text);
   }
   
   /**
    * Inflation path: it does not call setSingleLine, so the layout attributes decide the text and
    * the line count.
    */
   public MyLabel(Context context, AttributeSet attr)
   {
      super(context, attr);

      this.context = context;

      initFont();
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
