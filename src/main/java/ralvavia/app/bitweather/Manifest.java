/*
 * Declares the app-scoped C2D_MESSAGE permission name as a compile-time constant.
 */
package ralvavia.app.bitweather;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="ralvavia.app.bitweather.permission.C2D_MESSAGE";
  }
}
