// Replaces Huawei Account Kit's signed-in account (com.huawei.hms.support.account.result). Plain
// stand-in, not the vendor's code: sign-in never succeeds here, so the stand-in never makes one.
package com.huawei.hms.support.account.result

class AuthAccount(val idToken: String?, val unionId: String)
