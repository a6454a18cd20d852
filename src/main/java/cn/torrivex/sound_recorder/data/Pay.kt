/*
 * Holds a payment result read from JSON through Gson, where each @SerializedName binds a
 * snake_case key to a camelCase Kotlin property. Amounts, dates and status codes all stay as raw
 * strings, so any arithmetic or comparison needs explicit parsing first.
 */
package cn.torrivex.sound_recorder.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var with no default value, and fundBillList holds the nested Bill
 * entries.
 */
data class Pay(
    @SerializedName("code")
    var code: String,
    @SerializedName("msg")
    var msg: String,
    @SerializedName("buyer_logon_id")
    var buyerLogonId: String,
    @SerializedName("buyer_pay_amount")
    var buyerPayAmount: String,
    @SerializedName("buyer_user_id")
    var buyerUserId: String,
    @SerializedName("fund_bill_list")
    var fundBillList: List<Bill>,
    @SerializedName("invoice_amount")
    var invoiceAmount: String,
    @SerializedName("out_trade_no")
    var outTradeNo: String,
    @SerializedName("point_amount")
    var pointAmount: String,
    @SerializedName("receipt_amount")
    var receiptAmount: String,
    @SerializedName("send_pay_date")
    var sendPayDate: String,
    @SerializedName("total_amount")
    var totalAmount: String,
    @SerializedName("trade_no")
    var tradeNo: String,
    @SerializedName("trade_status")
    var tradeStatus: String
) {
    /**
     * One entry of fundBillList, pairing an amount string with the fund channel it came through.
     */
    data class Bill(
        @SerializedName("amount")
        var amount: String,
        @SerializedName("fund_channel")
        var fundChannel: String
    )
}
