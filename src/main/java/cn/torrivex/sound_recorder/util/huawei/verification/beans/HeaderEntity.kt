/*
 * Holds the kid, typ and alg header fields that Gson maps from JSON into a Serializable bean.
 */
package cn.torrivex.sound_recorder.util.huawei.verification.beans

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HeaderEntity : Serializable {
    @SerializedName("kid")
    var kid: String? = null

    @SerializedName("typ")
    var typ: String? = null

    @SerializedName("alg")
    var alg: String? = null


    /**
     * 重写toString方法
     *
     * @return String
     */
    override fun toString(): String {
        // A null field prints as 'null' in quotes, the same as the literal string "null".
        return "HeaderEntity{" +
                "kid='" + kid + '\'' +
                ", typ='" + typ + '\'' +
                ", alg='" + alg + '\'' +
                '}'
    }
}
