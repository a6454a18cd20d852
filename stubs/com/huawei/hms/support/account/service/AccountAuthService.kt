// Replaces Huawei Account Kit's sign-in service (com.huawei.hms.support.account.service). Plain
// stand-in, not the vendor's code: the sign-in service is not rebuilt. silentSignIn() fails with
// ApiException(2002). signInIntent opens no sign-in page: it is a system chooser around an action
// nothing handles, so starting it can't throw ActivityNotFoundException on a device (the empty
// chooser returns RESULT_CANCELED with no data, which parses to a failed sign-in); under
// Robolectric it is only recorded.
package com.huawei.hms.support.account.service

import android.app.Activity
import android.content.Intent
import com.huawei.hmf.tasks.Task
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.result.AuthAccount

class AccountAuthService internal constructor(private val activity: Activity) {
    fun silentSignIn(): Task<AuthAccount> = AccountAuthManager.signInRequired()

    val signInIntent: Intent
        get() = Intent.createChooser(
            Intent(ACTION_SIGN_IN).setPackage(activity.packageName), "HUAWEI ID sign-in (unavailable)"
        )

    companion object {
        const val ACTION_SIGN_IN = "com.huawei.hms.support.account.standin.SIGN_IN"
    }
}
