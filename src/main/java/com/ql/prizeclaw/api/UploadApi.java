package com.ql.prizeclaw.api;

import com.ql.prizeclaw.base.BaseBean;
import com.ql.prizeclaw.model.bean.UploadVideoBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The recording upload grant (upload/video): for the capture crid and the file's name, the
 * server answers the OSS place and temporary credentials to put the file with
 * (UploadRecordService).
 */
public class UploadApi {

    public interface Service {
        @FormUrlEncoded
        @POST("upload/video")
        Observable<BaseBean<UploadVideoBean>> uploadVideo(@Field("ssid") String ssid, @Field("crid") int crid,
                                                          @Field("filename") String filename);
    }

    private static final UploadApi INSTANCE = new UploadApi();

    public static UploadApi getInstance() {
        return INSTANCE;
    }

    public Observable<BaseBean<UploadVideoBean>> uploadVideo(String ssid, int crid, String filename) {
        return ApiClient.create(Service.class).uploadVideo(ssid, crid, filename);
    }
}
