/*
 * Immutable holder for a VIP offer: price plans, perk entries, payment method names, two Score
 * lists, and an Int and a String setting.
 */
package com.evvovia.aicartoon.entry

data class VIPBackBean(
    val auto_pay_intro: List<String>,
    val price: List<Price>,
    val vip_config: List<VIPRites>,
    val pay_method : List<String>,
    val y_vip_point_type : List<Score>,
    val n_vip_point_type : List<Score>,
    val login_first : Int,
    val show_xy : String,

) {
    /**
     * amount is a Float but origin_amount is a String, so comparing the two needs a conversion
     * first.
     */
    data class Price(
        val amount: Float,
        val day: String,
        val desc: String,
        val name: String,
        val type: String,
        val origin_amount : String,
        val point: Int
    )

    data class Score(
        val name: String,
        val type : String,
        val point: String,
        val desc: String,
        val amount : String
    )

    data class VIPRites(
        val desc: String,
        val image: String,
        val name: String
    )
}
