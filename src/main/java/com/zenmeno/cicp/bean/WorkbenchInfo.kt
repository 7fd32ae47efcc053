package com.zenmeno.cicp.bean

/**
 * A page's request to open a workbench page; hideBack "true" means without a back button.
 */
data class WorkbenchInfo(val url: String, val hideBack: String?)
