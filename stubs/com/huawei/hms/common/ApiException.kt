// Replaces Huawei's ApiException (com.huawei.hms.common). Plain stand-in, not the vendor's code:
// the failure of an HMS call, with its status code.
package com.huawei.hms.common

class ApiException(val statusCode: Int, message: String) : Exception("$statusCode: $message")
