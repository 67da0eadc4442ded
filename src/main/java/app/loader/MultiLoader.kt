package app.loader

import app.support.ObjectDelegate
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import java.io.InputStream

/**
 * The loader ObjectDelegate's kind-6 factory builds around its stream opener. Which Glide loader it
 * stood for is not known from the code, so it claims no model.
 */
class MultiLoader(val kind: Int, val owner: ObjectDelegate) : ModelLoader<Any, InputStream> {
    override fun buildLoadData(model: Any, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? = null

    override fun handles(model: Any): Boolean = false
}
