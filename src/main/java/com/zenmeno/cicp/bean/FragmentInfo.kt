/*
 * Pairs a route string with an androidx Fragment instance in one immutable data class.
 */
package com.zenmeno.cicp.bean

import androidx.fragment.app.Fragment

data class FragmentInfo(
    val route: String,
    val fragment: Fragment
)
