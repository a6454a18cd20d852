/*
 * Builds a Retrofit client for a single GET endpoint that reports package, version, device, ip,
 * phone and user id as query parameters, sent through its own OkHttpClient with logging and
 * CustomerInterceptor.
 */
package cn.torrivex.sound_recorder.net

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

interface DuoSoundRecorderLogService {
    /**
     * The leading slash makes this path resolve from the host root, dropping any path in an
     * overriding base URL; the Unit return discards the body, but a non-2xx status still throws
     * HttpException to the caller.
     */
    @GET("/track")
    suspend fun track(
        @Query("topic_id") topicId: String = "YOUR_CLS_TOPIC_ID",
        @Query("package_name") packageName: String,
        @Query("version_name") versionName: String,
        @Query("brand") brand: String,
        @Query("model") model: String,
        @Query("ip") ip: String,
        @Query("phone") phone: String,
        @Query("user_id") userId: String
    )

    companion object {
        fun create(): DuoSoundRecorderLogService {
            val logging = HttpLoggingInterceptor()
            // BASIC logs the full URL, and every argument to track travels in it, phone and user
            // id included.
            logging.level = HttpLoggingInterceptor.Level.BASIC
            val httpClient = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(CustomerInterceptor())
                .build()

            val gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create()

            // The default base has no path, so it needs no trailing slash; an override through
            // sound_recorder.log_url that has a path must end in one, or Retrofit throws
            // IllegalArgumentException.
            val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("sound_recorder.log_url", "https://ap-nanjing.cls.tencentcs.com"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            return retrofit.create(DuoSoundRecorderLogService::class.java)
        }
    }
}
