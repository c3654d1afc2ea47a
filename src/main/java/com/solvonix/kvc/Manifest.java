package com.solvonix.kvc;

/**
 * Holds the package-scoped permission name for receiving GCM messages.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission required to receive GCM messages
     */
    public static final String C2D_MESSAGE="peacenepal.tcp.shinemodelinternationalschool.permission.C2D_MESSAGE";
  }
}
