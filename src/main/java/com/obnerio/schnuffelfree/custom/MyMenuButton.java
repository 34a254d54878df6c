/*
 * Draws a button with no background whose label is painted twice per frame. The first pass paints
 * a white outline with a centred shadow, and the second paints a vertical gradient fill, which
 * switches gradients when the button is pressed, selected or focused. create() sets the size,
 * stroke width and padding from MyAppData.m_screen_dpi and the font id. The appleberry.ttf
 * typeface and the density-based shadow and stroke values are static: the first instance sets them
 * and all later ones reuse them. setPaint() changes the shared text paint before each super.onDraw
 * pass.
 */
package com.obnerio.schnuffelfree.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.widget.Button;

import com.obnerio.schnuffelfree.MyAppData;

public class MyMenuButton extends Button
{
   private final static int PAINT_STROKE = 0;
   private final static int PAINT_BLUR = 1;
   private final static int PAINT_COLOR = 2;

   /**
    * These three values are overwritten on the first create(). Every density branch sets
    * shadow_dist to 0, so the shadow sits evenly around the glyphs.
    */
   private static float shadow_dist = 2.5f;
   private static float shadow_radius = 5;
   private static float font_stroke = 6;
   private static final int color_stroke = 0xFFFFFFFF;
   private static final int color_shadow = 0x88000000;
   private final static int[] color = { Color.argb(255, 38, 185, 38), Color.argb(255, 0, 100, 0), Color.argb(255, 64, 100, 187), Color.argb(255, 28, 57, 122) };

   private static Typeface myTypeface = null;

   private final static int CM_BUTTON = 0;
   private final static int FB_BUTTON = 2;
   private int cm_type = CM_BUTTON;

   private byte font_id = 0;

   private int COLOR_TOP = 0xFFFEA9CF;
   private int COLOR_BOTTOM = 0xFFEF5C9C;
   private int COLOR_PRESSED_TOP = 0xFFF4E57D;
   private int COLOR_PRESSED_BOTTOM = 0xFFE5B00A;

   private Shader textShader;
   private Shader textPressedShader;

   private Context context;

   public MyMenuButton(Context context)
   {
      this(context, MyAppData.FONT_ID_MAIN, "");
   }

   public MyMenuButton(Context context, byte font_type, String text)
   {
      this(context, font_type, text, CM_BUTTON);
   }

   public MyMenuButton(Context context, byte font_type, String text, int type)
   {
      super(context);

      this.context = context;

      cm_type = type;
      font_id = font_type;

      // Pads the label with one space on each side, so getText() returns the padded form: "Play"
      // becomes " Play ".
      setText(" " + text + " ");

      create();
   }
   
   private void create()
   {
      // Only the first instance loads the font and sets the static shadow and stroke values. A
      // later change to m_screen_dpi leaves them as they are.
      if (myTypeface == null)
      {
         myTypeface = Typeface.createFromAsset(context.getAssets(), "appleberry.ttf");
         
         switch (MyAppData.m_screen_dpi)
         {
            case DisplayMetrics.DENSITY_LOW:
               shadow_dist = 0.0f;
               shadow_radius = 1.6500001f;
               font_stroke = 2.2f;
               break;

            case DisplayMetrics.DENSITY_MEDIUM:
               shadow_dist = 0.0f;
               shadow_radius = 2.1f;
               font_stroke = 2.8f;
               break;

            case DisplayMetrics.DENSITY_HIGH:
            default:
               shadow_dist = 0.0f;
               shadow_radius = 3.0f;
               font_stroke = 4.0f;
               break;
         }
      }
      
      // Both gradients run vertically from y 0 to 30 pixels. CLAMP keeps the end colour for any
      // part of the glyphs below 30.
      textShader = new LinearGradient(0, 0, 0, 30, COLOR_TOP, COLOR_BOTTOM, Shader.TileMode.CLAMP);
      textPressedShader = new LinearGradient(0, 0, 0, 30, COLOR_PRESSED_TOP, COLOR_PRESSED_BOTTOM, Shader.TileMode.CLAMP);

      // Removes the platform button background so that only the drawn text shows.
      setBackgroundDrawable(null);
      setBackgroundColor(Color.TRANSPARENT);
      setTypeface(myTypeface);
      
      switch (MyAppData.m_screen_dpi)
      {
         case DisplayMetrics.DENSITY_LOW:
            // Padding is given in pixels for each density. Any unlisted density gets the
            // high-density values.
            setPadding(6, 2, 6, 2);
            break;

         case DisplayMetrics.DENSITY_MEDIUM:
            setPadding(6, 3, 6, 3);
            break;

         case DisplayMetrics.DENSITY_HIGH:
         default:
            setPadding(8, 4, 8, 4);
            break;
      }

      // The main font id uses size 30 and any other id uses 20, in scaled pixels.
      setTextSize(font_id == MyAppData.FONT_ID_MAIN ? 30 : 20);

      getPaint().setAntiAlias(true);
      // Fonts other than the main one get 70 percent of the stroke width: at high density, 4.0
      // becomes 2.8.
      getPaint().setStrokeWidth(font_id == MyAppData.FONT_ID_MAIN ? font_stroke : font_stroke * 0.7f);
   }

   @Override
   public void onDraw(Canvas canvas)
   {
      // outline pass first, then the gradient fill on top
      setPaint(PAINT_STROKE);
      // Each super.onDraw renders all of the text using whatever paint state setPaint left behind.
      super.onDraw(canvas);
      setPaint(PAINT_COLOR);
      super.onDraw(canvas);
   }

   private void setPaint(int paint_type)
   {
      switch (paint_type)
      {
         case PAINT_BLUR:
            {
               if (cm_type == FB_BUTTON)
               {
                  boolean pressed = isPressed() || isSelected() || isFocused();
                  setTextColor(color[cm_type + (pressed ? 1 : 0)]);
               }
               else
                  setTextColor(color_stroke);

               getPaint().setStyle(Paint.Style.FILL);
               setShadowLayer(0, 0, 0, 0);
               getPaint().setMaskFilter(null);
            }
            break;

         case PAINT_STROKE:
            {
               if (cm_type == FB_BUTTON)
                  setTextColor(Color.BLACK);
               else
                  setTextColor(color_stroke);

               // Paint state carries over from the previous frame, so the fill gradient must be
               // cleared here or it would colour the outline.
               getPaint().setShader(null);
               getPaint().setStyle(Paint.Style.STROKE);
               // Only a real press shrinks the shadow, to a quarter of its radius: at high
               // density, 3.0 becomes 0.75.
               if (isPressed())
                  setShadowLayer(shadow_radius / 4, shadow_dist, shadow_dist, color_shadow);
               else
                  setShadowLayer(shadow_radius, shadow_dist, shadow_dist, color_shadow);
               getPaint().setMaskFilter(null);
            }
            break;

         case PAINT_COLOR:
            {
               // The fill switches to the pressed gradient on press, selection or focus, which is
               // a wider test than the outline's shadow uses.
               boolean pressed = isPressed() || isSelected() || isFocused();
               if (pressed)
                  getPaint().setShader(textPressedShader);
               else
                  getPaint().setShader(textShader);
               getPaint().setStyle(Paint.Style.FILL);
               // Turns off the shadow so the fill pass does not draw a second shadow over the
               // outline.
               setShadowLayer(0, 0, 0, 0);
            }
            break;
      }
   }
}
