/*
 * Declares Retrofit endpoints, each a form-encoded POST returning an RxJava Observable of a parsed
 * result model. Callers build request fields in a map that Retrofit encodes into the form body.
 * The along-the-way call is the one that also sends sn as a URL query parameter.
 */
package com.pridator.module.tanlu.net;

import com.pridator.commons.data.BaseData;
import com.pridator.module.tanlu.model.InformationAndLiveCarResult;
import com.pridator.module.tanlu.model.NaviResult;
import com.pridator.module.tanlu.model.PathLineResult;
import com.pridator.module.tanlu.model.VoiceSearchResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @brief :探路api服务
 */

public interface TanluApiService {

    //沿途情报
    @FormUrlEncoded
    @POST("deva/car/path/no/getOnTheWayDataAndSn/v1")
    Observable<InformationAndLiveCarResult> requestInformationAlongTheWay(@Query("sn") String sn, @FieldMap Map<String, Object> firstParam);


    /**
     * Shares the PathLineResult response type with the next endpoint but posts to a different
     * service path.
     */
    @FormUrlEncoded
    @POST("yycp-travel-condition/travelDetail/info/no/commuter/v1")
    Observable<PathLineResult> getRoadLineInfo(@FieldMap Map<String, Object> filed);


    @FormUrlEncoded
    @POST("deva/car/path/no/getOnWayPushData/v1")
    Observable<PathLineResult> getNaviRoadLineInfo(@FieldMap Map<String, Object> filed);


    @FormUrlEncoded
    @POST("deva/car/search/no/searchInforationByAddress/v1")
    Observable<VoiceSearchResult> searchOnLineInformation(@FieldMap Map<String, Object> param);

    /**
     * Answers with plain BaseData, not a dedicated result model.
     */
    @FormUrlEncoded
    @POST("deva/car/poi/no/addNovelty/v1")
    Observable<BaseData> uploadCheckTrafficInfor(@FieldMap Map<String, Object> param);



    //获取导航路线信息
    @FormUrlEncoded
    @POST("deva/car/search/no/searchInforationByCoordinates/v1")
    Observable<NaviResult> getNaviInformation(@FieldMap Map<String, Object> filed);
}
