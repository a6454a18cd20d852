// Replaces Huawei Account Kit's entry point (com.huawei.hms.support.account). Plain stand-in, not
// the vendor's code: the sign-in service is not rebuilt and there is no HMS on this device, so
// every sign-in fails with ApiException(2002, "sign-in required"): silent sign-in finds no
// signed-in account, and parsing a sign-in result always gives a failed task (no sign-in page ran).
package com.huawei.hms.support.account

import android.app.Activity
import android.content.Intent
import com.huawei.hmf.tasks.Task
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService

object AccountAuthManager {
    /** The status code of every failure here. */
    const val STATUS_SIGN_IN_REQUIRED = 2002

    /**
     * params is ignored here; Huawei's getService configures the service with them.
     */
    @JvmStatic fun getService(activity: Activity, params: AccountAuthParams?): AccountAuthService =
        AccountAuthService(activity)

    @JvmStatic fun parseAuthResultFromIntent(data: Intent?): Task<AuthAccount> = signInRequired()

    internal fun signInRequired(): Task<AuthAccount> =
        Task.failed(ApiException(STATUS_SIGN_IN_REQUIRED, "sign-in required: no HMS account on this device"))
}
