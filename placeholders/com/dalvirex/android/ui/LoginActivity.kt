// Placeholder (see placeholders/README.md) for the licence login screen, joined in issue 11. The
// settings tab opens it.
package com.dalvirex.android.ui

class LoginActivity : BaseActivity()
