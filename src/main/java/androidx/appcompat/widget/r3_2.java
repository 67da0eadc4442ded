package androidx.appcompat.widget;

/**
 * Stands for Glide's Engine.EngineJobFactory (package-private): what an engine job is built from,
 * a..d the disk-cache, source, unlimited-source and animation executors, e the job listener, f the
 * resource listener and g the job pool.
 */
public final class r3_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
