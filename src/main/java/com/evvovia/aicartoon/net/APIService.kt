/*
 * Retrofit declaration of the app's server endpoints for login, configuration, payment orders,
 * scripts, image and video generation, and complaints. Each suspend function becomes one HTTP call
 * relative to the base URL of the Retrofit instance that creates it. Every result arrives wrapped
 * in ApiResponse, whose code decides success. Form-encoded methods send @Field or @FieldMap
 * values, and multipart methods send @Part entries. @Body methods rely on that instance's
 * converter to serialize the request object.
 */
package com.evvovia.aicartoon.net

import com.evvovia.aicartoon.entry.AfterRMVideoBean
import com.evvovia.aicartoon.entry.AliToken
import com.evvovia.aicartoon.entry.AnmiListBackData
import com.evvovia.aicartoon.entry.Audio2StringBean
import com.evvovia.aicartoon.entry.ChatRequestBean
import com.evvovia.aicartoon.entry.ChatResponseDoubao
import com.evvovia.aicartoon.entry.ConfigAllBeans
import com.evvovia.aicartoon.entry.CreateEpisode
import com.evvovia.aicartoon.entry.DouBaoImageBack
import com.evvovia.aicartoon.entry.DoubaoImageReq
import com.evvovia.aicartoon.entry.ImageLocalBack
import com.evvovia.aicartoon.entry.LoginResponBean
import com.evvovia.aicartoon.entry.LoginResponseCodeBean
import com.evvovia.aicartoon.entry.LxBean
import com.evvovia.aicartoon.entry.NetVoicer
import com.evvovia.aicartoon.entry.PayBackBean
import com.evvovia.aicartoon.entry.PayStateInfoBack
import com.evvovia.aicartoon.entry.ReqReduceCountBean
import com.evvovia.aicartoon.entry.ScriptDetailBack
import com.evvovia.aicartoon.entry.ScriptHoleBack
import com.evvovia.aicartoon.entry.SupportBeanItem
import com.evvovia.aicartoon.entry.T2VTask
import com.evvovia.aicartoon.entry.TaskBack
import com.evvovia.aicartoon.entry.UserInfoBean

import java.util.Objects

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface APIService {


    @POST("api/send/code")
    @FormUrlEncoded
    suspend fun getPhoneCode(
        @Field("phone") phone: String
    ): ApiResponse<LoginResponseCodeBean>


    @POST("api/login")
    @FormUrlEncoded
    suspend fun goLogin(
        @FieldMap params: Map<String, String>
    ): ApiResponse<LoginResponBean>


    @GET("api/loginout")// 退出登录
    suspend fun unRegist(): ApiResponse<String>


    @GET("api/config")
    suspend fun getConfigAll(): ApiResponse<ConfigAllBeans>


    @POST("api/pay/member")
    @FormUrlEncoded
    suspend fun payMember(
        @FieldMap params: Map<String, String>
    ): ApiResponse<PayBackBean>


    @POST("api/get/order/info")
    @FormUrlEncoded
    suspend fun getOrderInfo(
        @Field("order_no") order_no: String
    ): ApiResponse<PayStateInfoBack>


    @GET("api/ali/token")
    suspend fun getAliToken(): ApiResponse<AliToken>


    @GET("api/voicer")
    suspend fun getVoicer(): ApiResponse<NetVoicer>

    @Multipart
    @POST("api/audio")
    suspend fun audioFile2String(@Part file: MultipartBody.Part): ApiResponse<Audio2StringBean>


    @POST("api/script/create")
    suspend fun doubaoChat(@Body body: ChatRequestBean): ApiResponse<ScriptHoleBack>


    @POST("api/doubao/chatResponse")
    @FormUrlEncoded
    suspend fun chatMessage(@Field("question_id") question_id: String): ApiResponse<ChatResponseDoubao>

    /**
     * The id defaults to 1 when the caller omits it, so a missed argument updates script 1.
     * Retrofit leaves out the question field entirely when question is null, while after_json is
     * always sent.
     */
    @POST("api/script/update")
    @FormUrlEncoded
    suspend fun updateScriptAnmi(
        @Field("id") script_id: Int = 1,
        @Field("question") question: String?,
        @Field("after_json") after_json: String,
    ): ApiResponse<String>


    /**
     * As with the update call, an omitted id falls back to 1.
     */
    @POST("api/script/delete")
    @FormUrlEncoded
    suspend fun deleteScriptAnmi(
        @Field("id") script_id: Int = 1,
    ): ApiResponse<String>

    /**
     * Paging is sent as the page and pageSize form fields, so a call with no arguments asks for
     * the first page of five items.
     */
    @POST("api/script/lists")
    @FormUrlEncoded
    suspend fun getAnmiList(
        @Field("page") current_index: Int = 1,
        @Field("pageSize") pagesize: Int = 5,
    ): ApiResponse<AnmiListBackData>


    /** One script of the user, as FetchScriptDetailCoroutine loads it. */
    @POST("api/script/detail")
    @FormUrlEncoded
    suspend fun getScriptDetail(@Field("id") id: Int): ApiResponse<ScriptDetailBack>

    @POST("api/script/video/create")
    suspend fun createEpisodeCartoon(@Body body: CreateEpisode): ApiResponse<String>

    @POST("api/doubao/image")
    suspend fun doubaoImage(
        @Body body: DoubaoImageReq
    ): ApiResponse<DouBaoImageBack>

    /**
     * Takes the same request type as doubaoImage but maps the answer to ImageLocalBack.
     */
    @POST("api/createImageLocal")
    suspend fun doubaoImageLocal(
        @Body body: DoubaoImageReq
    ): ApiResponse<ImageLocalBack>


    @POST("api/doubao/create/image")
    @FormUrlEncoded
    suspend fun roleCreateImage(
        @Field("content") content: String,
        @Field("type") type: Int = 1,
    ): ApiResponse<DouBaoImageBack>


    /**
     * Both fields are required, and type is sent as its decimal text, so 2 becomes type=2.
     */
    @POST("api/water")
    @FormUrlEncoded
    suspend fun getAfterTagVideoUrl(
        @Field("url") url: String,
        @Field("type") type: Int,
    ): ApiResponse<AfterRMVideoBean>


    @POST("api/del/num")
    suspend fun reduceTypeCount(@Body body: ReqReduceCountBean): ApiResponse<String>

    @POST("api/del/task")
    @FormUrlEncoded
    suspend fun delTaskById(@Field("id") id: Int): ApiResponse<String>

    @POST("api/textToVideoCreateTask")
    suspend fun t2vCreateTask(@Body body: T2VTask): ApiResponse<TaskBack>


    @GET("api/platform/config")
    suspend fun getSupportIcons(): ApiResponse<List<SupportBeanItem>>


    @GET("api/userinfo")
    suspend fun getUserInfo(): ApiResponse<UserInfoBean>


    @GET("api/contact")
    suspend fun getContact(): ApiResponse<LxBean>


    @POST("api/mark")
    @FormUrlEncoded
    suspend fun getTextOfmarked(
        @Field("content") content: String,
        @Field("type") type: String
    ): ApiResponse<String>


    /**
     * Each element of images becomes its own multipart part, so an empty list sends only the two
     * text parts. jubao below posts to the same path with the same parameters.
     */
    @Multipart
    @POST("api/complaint")
    suspend fun report(
        @Part("content") content: String,
        @Part("contact_information") contact_information: String,
        @Part images: List<MultipartBody.Part>,
    ): ApiResponse<String>

    @Multipart
    @POST("api/complaint")
    suspend fun jubao(
        @Part("content") content: String,
        @Part("contact_information") contact_information: String,
        @Part images: List<MultipartBody.Part>,
    ): ApiResponse<String>

    /**
     * The map's values are turned into form text by the converter, which for plain types means
     * toString, so 5 becomes 5 and true becomes true. Retrofit rejects a null value.
     */
    @POST("api/advert/callback")
    @FormUrlEncoded
    suspend fun appTuiGuangRegister(@FieldMap params: HashMap<String, Any>): ApiResponse<Objects>
}
