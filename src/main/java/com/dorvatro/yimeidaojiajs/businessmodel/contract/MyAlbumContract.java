/*
 * onUploadImage sends local paths and answers with a string list. onSubmit sends the album list,
 * and onFail carries an int code.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.contract;

import java.util.List;

public interface MyAlbumContract {

    interface myAlbumView {
        void onUploadImageSuccess(List<String> stringList);

        void onSubmitSuccess();

        void onFail(int code);
    }

    interface myAlbumPresenter {
        void onUploadImage(List<String> paths);

        void onSubmit(List<String> albumList);
    }
}
