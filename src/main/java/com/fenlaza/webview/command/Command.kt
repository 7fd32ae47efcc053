/*
 * Marker interface with no members; MainCommandsManager looks up its implementations through
 * ServiceLoader.
 */
package com.fenlaza.webview.command

interface Command
