package com.dalvirex.android.backend

import android.net.Uri
import java.io.File

/** The save location: the default folder, and the chosen folder's tree URI when isCustom. */
data class PathInfo(val file: File, val uri: Uri?, val isCustom: Boolean)
