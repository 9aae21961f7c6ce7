/*
 * Sends the file at a local path as the upload body, unwraps the envelope, and passes the returned
 * URL to the callback on the main thread.
 */
package com.brivelix.common;

import android.content.Context;

import com.brivelix.base.BaseResult;
import com.brivelix.common.interfaces.UploadCallBack;
import com.brivelix.common.utils.RxUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * Uploads one picked picture with a token from the server.
 */
public class ULPicture {
    public static void uploadPic(String path, String token, Context context, final UploadCallBack callBack) {
        File file = new File(path);
        RetrofitInstance.getApiInterface()
                .uploadPic(token, file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .compose(RxUtils.<BaseResult<String>>defaultSchedulers())
                .compose(RxUtils.<String>handleResult())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A network failure or a non-success code ends here, so the callback is not
                    // called at all.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String fileUrl) {
                        callBack.uploadCallBack(fileUrl);
                    }
                });
    }
}
