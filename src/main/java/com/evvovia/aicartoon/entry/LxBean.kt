/*
 * Holds two read-only strings, qq and telephone, compared by value.
 */
package com.evvovia.aicartoon.entry

data class LxBean(val qq:String,
                  val telephone : String)
