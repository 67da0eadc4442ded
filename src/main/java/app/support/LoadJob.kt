package app.support

import androidx.core.util.Pools
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.util.pool.FactoryPools
import com.bumptech.glide.util.pool.StateVerifier

/**
 * Stands for Glide's EngineJob, whose class and constructor are package-private: a pooled job
 * holding the executors, listeners and pool it was built from.
 */
class LoadJob(
    val diskCacheExecutor: GlideExecutor,
    val sourceExecutor: GlideExecutor,
    val sourceUnlimitedExecutor: GlideExecutor,
    val animationExecutor: GlideExecutor,
    val listener: JobListener,
    val resourceListener: ResourceCallback,
    val pool: Pools.Pool<*>,
) : FactoryPools.Poolable {
    private val verifier = StateVerifier.newInstance()

    override fun getVerifier(): StateVerifier = verifier
}

/** Stands for Glide's package-private EngineJobListener; no member is used. */
interface JobListener

/** Stands for Glide's package-private EngineResource.ResourceListener; no member is used. */
interface ResourceCallback
