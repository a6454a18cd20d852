package cn.torrivex.sound_recorder.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Passes each request on unchanged; the services' headers come from their own @Header parameters.
 */
class CustomerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
