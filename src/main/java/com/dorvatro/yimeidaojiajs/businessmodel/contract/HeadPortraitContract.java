/*
 * Three requests, each with its own success callback. onFaceJiance takes two files and answers
 * with one string; onUploadImage answers with a string list; onSubmit sends avatar, photo and
 * realPercent.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.contract;

import java.util.List;

public interface HeadPortraitContract {

    interface headPortraitView {
        void onFaceJianceSuccess(String sim);

        void onUploadImageSuccess(List<String> strList);

        void onSubmitSuccess();

        void onFail(int value);
    }

    interface headPortraitPresenter {
        void onFaceJiance(String sourceFile, String file);

        void onUploadImage(String file1, String file2);

        void onSubmit(String avatar, String photo, String realPercent);
    }
}
