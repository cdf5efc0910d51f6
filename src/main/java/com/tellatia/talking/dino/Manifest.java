/*
 * Holds the app's message permission name as a string constant.
 */
package com.tellatia.talking.dino;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.tellatia.talking.dino.permission.C2D_MESSAGE";
  }
}
