/*
 * Wraps a list of process life events in a serializable data class.
 */
package com.fenlaza.common.statistics

import com.fenlaza.base.statistics.ProcessLifeEvent
import java.io.Serializable

data class Behaviors(val data: List<ProcessLifeEvent>) : Serializable
