// Placeholder (see placeholders/README.md) for PathInfo, written in issue 6.
package com.dalvirex.android.backend

import android.net.Uri
import java.io.File

data class PathInfo(val file: File, val uri: Uri?, val isCustom: Boolean)
