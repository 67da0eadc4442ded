/*
 * Holds integer ids for five app styles and themes, rising in the names' character order.
 */
package app.core;

public abstract class StyleResourceIds {
  public static int AppTheme = 2131820553;

  public static int DialogAnimation = 2131820829;

  public static int FullScreenTheme = 2131820830;

  public static int Theme_DalviRex = 2131821168;

  public static int oneMaxLintStyle = 2131821654;
}
