package app.support;

/**
 * Stands for Glide's Engine.EngineJobFactory (package-private): what an engine job is built from,
 * the disk-cache, source, unlimited-source and animation executors, the job listener, the
 * resource listener and the job pool.
 */
public final class LoadJobFactory {
    public Object diskCacheExecutor;
    public Object sourceExecutor;
    public Object sourceUnlimitedExecutor;
    public Object animationExecutor;
    public Object listener;
    public Object resourceListener;
    public Object pool;
}
