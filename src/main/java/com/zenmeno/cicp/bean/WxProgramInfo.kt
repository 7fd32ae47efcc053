/*
 * Holds a single URL string that defaults to empty when omitted.
 */
package com.zenmeno.cicp.bean

  data class WxProgramInfo(
      val minProgram_url: String = ""
  )
