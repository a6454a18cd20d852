/*
 * Holds the result of a payment trade query as plain strings, such as codes, amounts, identifiers
 * and trade state, while a nested Raw.Xml object repeats the same 21 fields a second time.
 */
package cn.torrivex.sound_recorder.data

/**
 * Every property is mutable and non-null with no default, so all fields must be given at
 * construction; amounts such as total_fee and cash_fee stay strings and need parsing before
 * arithmetic.
 */
data class WxPayState(
    var raw: Raw,
    var return_code: String,
    var return_msg: String,
    var result_code: String,
    var mch_id: String,
    var appid: String,
    var openid: String,
    var is_subscribe: String,
    var trade_type: String,
    var trade_state: String,
    var bank_type: String,
    var total_fee: String,
    var fee_type: String,
    var cash_fee: String,
    var cash_fee_type: String,
    var transaction_id: String,
    var out_trade_no: String,
    var attach: String,
    var time_end: String,
    var trade_state_desc: String,
    var nonce_str: String,
    var sign: String
) {
    /**
     * Raw only wraps a single Xml value.
     */
    data class Raw(
        var xml: Xml
    ) {
        /**
         * Has the same field names and types as the outer class, but nothing here keeps the two
         * copies in step.
         */
        data class Xml(
            var return_code: String,
            var return_msg: String,
            var result_code: String,
            var mch_id: String,
            var appid: String,
            var openid: String,
            var is_subscribe: String,
            var trade_type: String,
            var trade_state: String,
            var bank_type: String,
            var total_fee: String,
            var fee_type: String,
            var cash_fee: String,
            var cash_fee_type: String,
            var transaction_id: String,
            var out_trade_no: String,
            var attach: String,
            var time_end: String,
            var trade_state_desc: String,
            var nonce_str: String,
            var sign: String
        )
    }
}
