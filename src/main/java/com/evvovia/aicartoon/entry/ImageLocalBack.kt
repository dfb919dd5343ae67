/*
 * Wraps a single read-only url string in a data class compared by value.
 */
package com.evvovia.aicartoon.entry

data class ImageLocalBack(val url : String)
