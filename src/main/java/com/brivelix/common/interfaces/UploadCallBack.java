package com.brivelix.common.interfaces;

public interface UploadCallBack {
    /**
     * Called on the main thread with the URL the uploaded file is served under.
     */
    void uploadCallBack(String fileUrl);
}
