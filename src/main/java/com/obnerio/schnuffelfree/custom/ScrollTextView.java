/*
 * Shows text in the kitsu.ttf asset font, at size 18 for the main font id and 16 otherwise. The
 * typeface is loaded once and shared.
 */
package com.obnerio.schnuffelfree.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obnerio.schnuffelfree.MyAppData;

public class ScrollTextView extends TextView
{
   private static Typeface myTypeface = null;
   private static final int color_text = Color.argb(128, 0, 0, 0);

   private byte font_id = 0;

   private Context context;

   /**
    * Shows the text "n/a" in the main font until setText is called.
    */
   public ScrollTextView(Context context)
   {
      this(context, MyAppData.FONT_ID_MAIN, "n/a");
   }

   public ScrollTextView(Context context, byte font_type, String text)
   {
      super(context);
      
      this.context = context;
      
      font_id = font_type;
      
      setText(text);
      // Only this constructor sets the half-transparent black colour.
      setTextColor(color_text);

      create();
   }
   
   /**
    * Inflation path: it always uses the small font id, so the size is 16. The colour is left to
    * the layout or theme.
    */
   public ScrollTextView(Context context, AttributeSet attr)
   {
      super(context, attr);

      this.context = context;
      
      font_id = MyAppData.FONT_ID_SMALL;

      create();
   }
   
   private void create()
   {
      if (myTypeface == null)
         myTypeface = Typeface.createFromAsset(context.getAssets(), "kitsu.ttf");
      
      setTypeface(myTypeface);
      setTextSize(font_id == MyAppData.FONT_ID_MAIN ? 18 : 16);
      getPaint().setAntiAlias(true);
   }
}
