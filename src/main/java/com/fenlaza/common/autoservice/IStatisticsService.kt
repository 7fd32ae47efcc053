/*
 * Declares a class with no members and no behavior.
 */
package com.fenlaza.common.autoservice

class IStatisticsService
