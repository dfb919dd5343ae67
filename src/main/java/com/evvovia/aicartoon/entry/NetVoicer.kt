/*
 * Wraps a list of VoicerListBeanItem entries in a single read-only voicer property.
 */
package com.evvovia.aicartoon.entry

data class NetVoicer(
    val voicer: List<VoicerListBeanItem>
)
