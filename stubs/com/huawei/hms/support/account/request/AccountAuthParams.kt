// Replaces Huawei Account Kit's sign-in parameters (com.huawei.hms.support.account.request).
// Plain stand-in, not the vendor's code: the parameters only list what the app asks for (email,
// ID token); since sign-in never succeeds here, nothing reads them.
package com.huawei.hms.support.account.request

class AccountAuthParams internal constructor(val requested: Set<String>) {
    companion object {
        @JvmField val DEFAULT_AUTH_REQUEST_PARAM = AccountAuthParams(setOf("openid"))
    }
}

class AccountAuthParamsHelper(base: AccountAuthParams) {
    private val requested = base.requested.toMutableSet()
    fun setEmail() = apply { requested += "email" }
    fun setIdToken() = apply { requested += "idToken" }
    fun createParams(): AccountAuthParams = AccountAuthParams(requested.toSet())
}
