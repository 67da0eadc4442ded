package app.cache

import com.bumptech.glide.util.pool.FactoryPools
import com.bumptech.glide.util.pool.StateVerifier
import java.security.MessageDigest

/**
 * Stands for Glide's SafeKeyGenerator.PoolableDigestContainer (private): a pooled message digest.
 */
class DigestHolder(val messageDigest: MessageDigest) : FactoryPools.Poolable {
    private val verifier = StateVerifier.newInstance()

    override fun getVerifier(): StateVerifier = verifier
}
