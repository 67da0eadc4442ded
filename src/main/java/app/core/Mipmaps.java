/*
 * Holds one public, static, non-final int, ic_launcher, which is read at run time.
 */
package app.core;

public abstract class Mipmaps
{
    public static int ic_launcher = 2131558400;
}
