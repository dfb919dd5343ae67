/*
 * Holds a mutable error flag with its message string, and both can be reassigned.
 */
package com.evvovia.aicartoon.entry

data class ErrorDownload(var error : Boolean, var errorMeg : String)
