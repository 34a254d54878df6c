package com.obnerio.schnuffelfree;

public final class BuildConfig
{
   public final static boolean DEBUG = true;
}
