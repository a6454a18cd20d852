package cn.torrivex.sound_recorder.net

import cn.torrivex.sound_recorder.data.response.SplashAdResponse
import cn.torrivex.sound_recorder.data.response.UpdateResponse
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

/**
 * Version and splash-ad lookups on the update host, the same host XUpdate checks in MineFragment.
 */
interface UpdateService {

    @GET("version/update_info")
    suspend fun getUpdateInfo(
        @Query("package_name") packageName: String,
        @Query("version_code") versionCode: Int
    ): UpdateResponse

    @GET("version/splash_ad")
    suspend fun getSplashAdId(
        @Query("package_name") packageName: String,
        @Query("version_code") versionCode: Int,
        @Query("brand") brand: String
    ): SplashAdResponse

    companion object {
        // Every call builds a new OkHttpClient with its own pool, so callers should keep and reuse
        // the result.
        fun create(): UpdateService {
            val logging = HttpLoggingInterceptor()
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

            val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("sound_recorder.update_url", "https://endpoints.recorder.example/"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            return retrofit.create(UpdateService::class.java)
        }
    }
}
