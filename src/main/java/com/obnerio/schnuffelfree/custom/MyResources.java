/*
 * Reads a raw resource into a new byte array sized by the stream's available() count, then closes
 * the stream.
 */
package com.obnerio.schnuffelfree.custom;

import android.content.res.Resources;

import java.io.InputStream;

public class MyResources
{
   public static byte[] getBinary(Resources res, int res_id) throws Exception
   {
      byte[] tmp = null;

      InputStream input = res.openRawResource(res_id);
      tmp = new byte[input.available()];
      input.read(tmp, 0, tmp.length);
      input.close();

      return tmp;
   }
}
