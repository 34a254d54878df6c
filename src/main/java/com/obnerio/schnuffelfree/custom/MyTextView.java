/*
 * Draws text in the hobon.ttf asset font in two passes per frame. The first pass is a white
 * outline with a centred shadow, and the second is a fixed vertical gradient fill. A per-instance
 * alpha is packed into every colour used, so the outline, shadow and fill fade together. The
 * typeface and the density-based shadow and stroke values are static and set by the first
 * instance.
 */
package com.obnerio.schnuffelfree.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.obnerio.schnuffelfree.MyAppData;

public class MyTextView extends TextView
{
   private final static int PAINT_STROKE = 0;
   private final static int PAINT_BLUR = 1;
   private final static int PAINT_COLOR = 2;

   private static float shadow_dist = 2.5f;
   private static float shadow_radius = 5;
   private static float font_stroke = 6;
   private static final int color_stroke = 0xFFFFFFFF;
   private static final int color_shadow = 0xFF7C7CB9;
   private static final int color_text = Color.argb(255, 38, 185, 38);

   private static Typeface myTypeface = null;

   private byte font_id = 0;
   /**
    * Holds a 0–255 alpha that setPaint shifts into the top byte of each colour. A value of 256
    * shifts out to 0, which makes the text fully transparent.
    */
   private int alpha = 255;
   
   private int COLOR_TOP = 0xFFFEA9CF;
   private int COLOR_BOTTOM = 0xFFEF5C9C;
   
   private Shader textShader;

   private Context context;

   /**
    * Shows the text "n/a" in the main font until setText is called.
    */
   public MyTextView(Context context)
   {
      this(context, MyAppData.FONT_ID_MAIN, "n/a");
   }

   public MyTextView(Context context, byte font_type, String text)
   {
      super(context);
      
      this.context = context;
      
      font_id = font_type;
      
      setText(text);

      create();
   }
   
   /**
    * Inflation path: it always uses the small font id, giving size 25 and a 70 percent stroke, and
    * takes the text from the layout.
    */
   public MyTextView(Context context, AttributeSet attr)
   {
      super(context, attr);

      this.context = context;
      
      font_id = MyAppData.FONT_ID_SMALL;

      create();
   }
   
   private void create()
   {
      // Only the first instance loads the font and sets the static shadow and stroke values. Every
      // density branch sets shadow_dist to 0.
      if (myTypeface == null)
      {
         myTypeface = Typeface.createFromAsset(context.getAssets(), "hobon.ttf");
         
         switch (MyAppData.m_screen_dpi)
         {
            case DisplayMetrics.DENSITY_LOW:
               shadow_dist = 0.0f;
               shadow_radius = 3.3000002f;
               font_stroke = 2.75f;
               break;

            case DisplayMetrics.DENSITY_MEDIUM:
               shadow_dist = 0.0f;
               shadow_radius = 4.2f;
               font_stroke = 3.5f;
               break;

            case DisplayMetrics.DENSITY_HIGH:
            default:
               shadow_dist = 0.0f;
               shadow_radius = 6.0f;
               font_stroke = 5.0f;
               break;
         }
      }
      
      // A vertical gradient from y 0 to 60 pixels, clamped beyond that. It has no pressed variant.
      textShader = new LinearGradient(0, 0, 0, 60, COLOR_TOP, COLOR_BOTTOM, Shader.TileMode.CLAMP);
      
      setTypeface(myTypeface);

      setTextSize(font_id == MyAppData.FONT_ID_MAIN ? 40 : 25);

      getPaint().setAntiAlias(true);
      getPaint().setStrokeWidth(font_id == MyAppData.FONT_ID_MAIN ? font_stroke : font_stroke * 0.7f);
   }

   @Override
   public void onDraw(Canvas canvas)
   {
      // outline pass first, then the gradient fill on top
      setPaint(PAINT_STROKE);
      super.onDraw(canvas);
      setPaint(PAINT_COLOR);
      super.onDraw(canvas);
   }
   
   /**
    * This is an overload taking an int, separate from View.setAlpha(float). It only stores the
    * value, which takes effect the next time the view draws.
    */
   public void setAlpha(int a)
   {
      alpha = a;
   }

   private void setPaint(int paint_type)
   {
      switch (paint_type)
      {
         case PAINT_BLUR:
         {
            setTextColor((alpha << 24) | (color_stroke & 0x00FFFFFF));
            getPaint().setStyle(Paint.Style.FILL);
            setShadowLayer(0, 0, 0, 0);
            getPaint().setMaskFilter(null);
         }
            break;

         case PAINT_STROKE:
         {
            // Keeps the white RGB and replaces its alpha: with alpha 128, the colour becomes
            // 0x80FFFFFF.
            setTextColor((alpha << 24) | (color_stroke & 0x00FFFFFF));
            getPaint().setShader(null);
            getPaint().setStyle(Paint.Style.STROKE);
            // The shadow takes the same alpha, so it fades along with the outline.
            setShadowLayer(shadow_radius, shadow_dist, shadow_dist, (alpha << 24) | (color_shadow & 0x00FFFFFF));
            getPaint().setMaskFilter(null);
         }
            break;

         case PAINT_COLOR:
         {
            // The shader supplies the fill's colours. This text colour mainly contributes the
            // alpha byte.
            setTextColor((alpha << 24) | (color_text & 0x00FFFFFF));
            getPaint().setShader(textShader);
            getPaint().setStyle(Paint.Style.FILL);
            setShadowLayer(0, 0, 0, 0);
         }
            break;
      }
   }
}
