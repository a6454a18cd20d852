package cn.torrivex.sound_recorder.util.huawei.verification.utils

import android.util.Base64
import cn.torrivex.sound_recorder.util.huawei.verification.beans.HeaderEntity
import cn.torrivex.sound_recorder.util.huawei.verification.beans.IdTokenEntity
import cn.torrivex.sound_recorder.util.huawei.verification.interfaces.IVerifyCallBack
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads and checks a HUAWEI ID token (a JWT: header.payload.signature, each part base64url).
 */
class IdTokenUtils {

    /**
     * Null when the text is not a JWT or its parts are not base64url JSON.
     */
    fun decodeJsonStringFromIdtoken(idToken: String): IdTokenEntity? {
        // split keeps empty parts, so "a..b" has three parts and is only rejected later, when its
        // empty payload fails to parse as JSON.
        val parts = idToken.split(".")
        if (parts.size != 3) return null
        return try {
            val header = Gson().fromJson(decode(parts[0]), HeaderEntity::class.java)
            val payload = decode(parts[1])
            // A missing "exp" reads as 0, which validateIdToken treats as expired.
            IdTokenEntity(header, payload, JSONObject(payload).optLong("exp"), parts[2])
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Checks the token's claims: it has not expired, it was issued by HUAWEI ID ("iss"), it is meant
     * for clientId ("aud", a string or a list) and it is about subjectId ("sub").
     *
     * The signature is NOT checked. That needs HUAWEI's public keys, fetched from its servers, and
     * there is no network to them here; so a forged token with the right claims passes.
     */
    fun validateIdToken(subjectId: String, idToken: String, clientId: String,
                        idTokenEntity: IdTokenEntity, callBack: IVerifyCallBack) {
        val payload = try {
            JSONObject(idTokenEntity.payloadJson)
        } catch (e: Exception) {
            callBack.onFailed("payload of $idToken is not JSON")
            return
        }
        val audience = payload.opt("aud")
        // Checks run in this order, and only the first failure is reported.
        val error = when {
            // exp is in seconds, hence the scale to ms. A token expiring exactly now already
            // counts as expired.
            idTokenEntity.expTime * 1000 <= System.currentTimeMillis() -> "id token expired"
            payload.optString("iss") != ISSUER -> "iss ${payload.optString("iss")} is not $ISSUER"
            // aud matches when it equals clientId as a string or when a JSONArray holds it.
            // Numbers and other types never match.
            !(audience == clientId || (audience is JSONArray && (0 until audience.length()).any { audience.opt(it) == clientId })) ->
                "aud $audience does not contain $clientId"
            payload.optString("sub") != subjectId -> "sub ${payload.optString("sub")} is not $subjectId"
            else -> null
        }
        if (error == null) callBack.onSuccess() else callBack.onFailed(error)
    }

    private fun decode(part: String) =
        String(Base64.decode(part, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)

    companion object {
        private const val ISSUER = "https://accounts.huawei.com"
    }
}
