/*
 * Carries the credentials and session settings for a speech SDK connection.
 */
package com.evvovia.aicartoon.entry

data class AliNuiSdkParams(
    val app_key:String,
    val token:String,
    val device_id:String?,
   val  workspace:String,
    val mode_type:String
)
{
    /**
     * This is a body property, so equals, hashCode and copy ignore it.
     */
    val url = "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1"
}
