/*
 * Immutable holder of seven strings; equality and copy cover every field.
 */
package com.evvovia.aicartoon.entry

data class AIGC(
    val Label: String,
    val ContentProducer: String,
    val ProduceID: String,
    val ReservedCode1: String,
    val ContentPropagator: String,
    val PropagateID: String,
    val ReservedCode2: String,
)
