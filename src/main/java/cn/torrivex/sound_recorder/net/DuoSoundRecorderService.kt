/*
 * Declares the backend API for sessions, account, recordings, transcription tasks and payments as
 * suspend Retrofit calls, and builds the client that serves them. Callers get one proxy from
 * create and call its methods directly. Methods with an Authorization parameter take the token as
 * the raw header value, so no token state lives here. Data goes mostly as query parameters, with
 * RequestBody, form or multipart bodies for logins, password, delete, merge and uploads. Gson
 * decodes the typed responses. Network failures and timeouts surface as IOException, and non-2xx
 * replies as HttpException, from the suspend call.
 */
package cn.torrivex.sound_recorder.net

import cn.torrivex.sound_recorder.data.response.AllSoundRecordResponse
import cn.torrivex.sound_recorder.data.response.CloudCapacityResponse
import cn.torrivex.sound_recorder.data.response.CloudSoundRecordListResponse
import cn.torrivex.sound_recorder.data.response.CommonResponse
import cn.torrivex.sound_recorder.data.response.MonthlyCountResponse
import cn.torrivex.sound_recorder.data.response.OneClickLoginUserResponse
import cn.torrivex.sound_recorder.data.response.PayResponse
import cn.torrivex.sound_recorder.data.response.PriceListResponse
import cn.torrivex.sound_recorder.data.response.StsResponse
import cn.torrivex.sound_recorder.data.response.UserResponse
import cn.torrivex.sound_recorder.data.response.WxPayOrderInfoResponse
import cn.torrivex.sound_recorder.data.response.WxPayStateResponse
import com.google.gson.GsonBuilder
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

interface DuoSoundRecorderService {

    /**
     * 发送短信验证码
     */
    @POST("sessions/send_verification_code")
    suspend fun sendSmsCode(@Query("phone") phone: String): CommonResponse

    /**
     * 验证码登录
     */
    @HTTP(method = "POST", path = "sessions/verification_code_login", hasBody = true)
    suspend fun smsLogin(@Body requestBody : RequestBody): UserResponse

    /**
     * 密码登录
     */
    @HTTP(method = "POST", path = "sessions/password_login", hasBody = true)
    suspend fun pwdLogin(@Body requestBody: RequestBody): UserResponse

    /**
     * 一键登录
     */
    @HTTP(method = "POST", path = "sessions/one_click_login", hasBody = true)
    suspend fun oneClickLogin(@Body requestBody: RequestBody): OneClickLoginUserResponse

    /**
     * 验证当前手机号
     */
    @POST("sessions/verify_old_phone")
    suspend fun verifyPhone(@Query("phone") phone: String, @Query("verification_code") verCode: String): UserResponse

    /**
     * 设置新密码
     */
    @FormUrlEncoded
    @POST("sessions/set_new_password")
    suspend fun modifyPwd(@Header("Authorization") token: String, @Field("password") pwd:String,
                          @Field("password_confirmation") confirmPwd:String): CommonResponse

    /**
     * 获取用户信息
     */
    @GET("mine/user_info")
    suspend fun getUserInfo(@Header("Authorization") token: String): UserResponse


    /**
     * 修改用户信息
     */
    @PUT("mine/edit_user")
    suspend fun editUserInfo(@Header("Authorization") token: String,
                             @Query("name") name:String?, @Query("avatar") avatar:String?): UserResponse


    /**
     * 上传录音文件及其信息
     */
    @Multipart
    @POST("tracks/upload_file")
    suspend fun uploadRecordFile(@Header("Authorization") token: String,
                          @Part parts: MultipartBody.Part,  @Query("title") title:String,
                          @Query("size") size:String, @Query("duration") duration:String,
                          @Query("file_format") fileFormat:String, @Query("path") path:String,
                          @Query("timestamp") timestamp:String,
                          @Query("recorded_at") recordAt:String): CommonResponse
    @Multipart
    @POST("tracks/upload_file")
    suspend fun uploadFile(@Header("Authorization") token: String,
                          @Part parts: MultipartBody.Part): CommonResponse

    @POST("tracks/create")
    suspend fun addSoundRecordMsg(@Header("Authorization") token: String,
                                  @Query("title") title:String,
                                  @Query("size") size:String, @Query("duration") duration:String,
                                  @Query("url") url:String, @Query("path") path:String,
                                  @Query("conversion_type") conversion_type:String,
                                  @Query("recorded_at") recorded_at:String): CommonResponse



    /**
     * 获取传输凭证
     */
    @GET("qcloud/get_sts")
    suspend fun getSts(@Header("Authorization") token: String): StsResponse

    /**
     * 云端保存录音文件
     */
    @POST("tracks/cloud_create")
    suspend fun uploadRecordFile(@Header("Authorization") token: String,
                          @Body multipartBody: MultipartBody): CommonResponse

    /**
     * 查询云端录音文件容量
     */
    @GET("tracks/capacity_info")
    suspend fun getCloudCapacity(@Header("Authorization") token: String): CloudCapacityResponse

    /**
     * 云端分页查询录音文件
     */
    @GET("tracks/list")
    suspend fun getSoundRecordList(@Header("Authorization") token: String,
                                   @Query("page_current") page:Int, @Query("page_size") pageSize:Int=10,
                                   @Query("q[title_cont]") titleCont:String): CloudSoundRecordListResponse

    /**
     * 查询云端全部录音文件
     */
    @GET("tracks/list_all")
    suspend fun getCloudAllRecordList(@Header("Authorization") token: String): AllSoundRecordResponse

    /**
     * 批量删除云端录音文件
     */
    @HTTP(method = "DELETE", path = "tracks/batch_delete", hasBody = true)
    suspend fun deleteRecord(@Header("Authorization") token: String,
                             @Body requestBody: RequestBody): CommonResponse

    /**
     * 云端合并录音文件
     */
    @HTTP(method = "POST", path = "tracks/merge", hasBody = true)
    suspend fun mergeRecord(@Header("Authorization") token: String,
                            @Body requestBody: RequestBody): CommonResponse



    /**
     * 获取每月个数统计数据
     */
    @GET("tracks/monthly")
    suspend fun getDailyCount(@Header("Authorization") token: String,
                              @Query("month") month: String): MonthlyCountResponse

    /**
     * 重命名录音文件名称
     */
    @PUT("tracks/update")
    suspend fun renameRecord(@Header("Authorization") token: String,
                             @Query("track_id") trackId: String,
                             @Query("title") title: String,
                             @Query("timestamp") timestamp: String?,): CommonResponse


    /**
     * 销户
     */
    @DELETE("mine/destroy")
    suspend fun destroyAccount(@Header("Authorization") token: String): CommonResponse

    /**
     * 提交文件识别任务
     */
    @POST("audio_to_texts/submit_task")
    suspend fun submitTask(@Header("Authorization") token: String,
                             @Query("audio_url") audioUrl: String): CommonResponse

    /**
     * 查询文件识别任务
     */
    @GET("audio_to_texts/query")
    suspend fun queryTask(@Header("Authorization") token: String,
                           @Query("task_id") taskId: String): CommonResponse

    /**
     * 更换手机号验证旧的手机号
     */
    @POST("mine/verify_old_phone")
    suspend fun verifyOldPhone(@Header("Authorization") token: String,
                          @Query("verify_code") verCode:String): CommonResponse

    /**
     * 发送新的手机号短信验证码
     */
    @POST("mine/send_new_verify_code")
    suspend fun sendNewSmsCode(@Header("Authorization") token: String,
                               @Query("new_phone") phone: String): CommonResponse

    /**
     * 确认更换新手机号
     */
    @POST("mine/verify_new_phone")
    suspend fun verifyNewPhone(@Header("Authorization") token: String,
                               @Query("new_phone") phone:String,
                               @Query("verify_code") verCode:String): CommonResponse

    /**
     * 发送当前手机号短信验证码
     */
    @POST("mine/send_old_verify_code")
    suspend fun sendOldSmsCode(@Header("Authorization") token: String): CommonResponse

    /**
     * 提交反馈
     */
    @POST("mine/feedback")
    suspend fun submitFeedback(@Header("Authorization") token: String,
                                  @Query("content") content:String): CommonResponse

    /**
     * 获取价格列表
     */
    @GET("vip_types/list")
    suspend fun getPriceList(@Header("Authorization") token: String): PriceListResponse

    /**
     * 获取微信订单信息
     */
    @POST("vips/create_wxpay_order")
    suspend fun getWxPayOrderInfo(@Header("Authorization") token: String,
                                  @Query("out_trade_no") outTradeNo:String,
                                  @Query("vip_type_id") vipTypeId:String): WxPayOrderInfoResponse

    /**
     * 查询支付结果订单状态
     */
    @GET("vips/query_wxpay_order_status")
    suspend fun getWxPayOrderState(@Header("Authorization") token: String,
                                   @Query("out_trade_no") outTradeNo:String): WxPayStateResponse

    /**
     * 获取支付宝支付订单
     */
    @POST("vips/create_alipay_order")
    suspend fun getAlipayOrderInfo(@Header("Authorization") token: String,
                                  @Query("out_trade_no") outTradeNo:String,
                                  @Query("vip_type_id") vipTypeId:String): CommonResponse

    /**
     * 查询支付宝支付结果订单状态
     */
    @GET("vips/query_alipay_order_status")
    suspend fun getAlipayOrderState(@Header("Authorization") token: String,
                                   @Query("out_trade_no") outTradeNo:String): PayResponse

    companion object {
        /**
         * Each call builds a separate OkHttpClient, Gson and Retrofit that share nothing, not even
         * with DuoSoundRecorderLogService.create. Keeping the returned proxy avoids a new
         * connection pool for every request.
         */
        fun create(): DuoSoundRecorderService {
            val logging = HttpLoggingInterceptor()
            // BASIC logs only the method, URL and status, so the Authorization header is never
            // written out. Query strings are part of the URL and do appear in the log, including
            // the phone numbers and verification codes that several endpoints pass as @Query. The new
            // password goes in the form body, which BASIC leaves out.
            logging.level = HttpLoggingInterceptor.Level.BASIC
            // The three 5-second timeouts each bound a single connect, socket write or read wait,
            // not the whole call. A long upload keeps going while bytes flow, but an idle gap
            // above 5 s fails it with an IOException. Logging is added first, so it records the
            // request line before CustomerInterceptor handles the request, and it sees the
            // response after.
            val httpClient = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(CustomerInterceptor())
                .build()

            // Here Gson only decodes responses, because every request body is already an okhttp
            // RequestBody, form fields or multipart parts. A Date field in a response must match
            // yyyy-MM-dd HH:mm:ss, or parsing throws.
            val gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create()

            // Paths in this interface have no leading slash, so they resolve under the base path:
            // the default base plus tracks/list gives .../api/tracks/list. An override through the
            // sound_recorder.api_url system property must end in a slash, or Retrofit's baseUrl
            // throws IllegalArgumentException for a path without one.
            val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("sound_recorder.api_url", "https://api.voicenotes.example/api/"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            // The proxy checks each method's annotations the first time that method is called, so
            // a malformed declaration fails at that call, not here.
            return retrofit.create(DuoSoundRecorderService::class.java)
        }
    }

}
