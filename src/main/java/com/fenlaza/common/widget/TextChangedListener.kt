/*
 * Gives text listeners empty bodies for all three TextWatcher callbacks. Because the class is
 * open, a subclass overrides only the callbacks it reacts to, and the rest do nothing.
 */
package com.fenlaza.common.widget

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher whose three methods do nothing, so a listener overrides only what it needs.
 */
open class TextChangedListener : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
