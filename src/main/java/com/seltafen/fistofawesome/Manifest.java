/*
 * Declares the app's cloud-to-device messaging permission name as a constant.
 */
package com.seltafen.fistofawesome;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE="com.seltafen.fistofawesome.permission.C2D_MESSAGE";
  }
}
