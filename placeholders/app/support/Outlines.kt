// Placeholder (see placeholders/README.md): issue 3 joins app.support.Outlines, the name AppInfo
// uses, to CommonUtils.
package app.support

typealias Outlines = app.util.CommonUtils
