package com.dalvirex.android

/** A row of the language list: the language tag, its name as shown, and whether it is in use. */
data class LanguageOption(val code: String, val name: String, val isSelected: Boolean)
