/*
 * Defines a two-step certificate flow. The presenter uploads a file, and the returned paths reach
 * the view through onFileSuccess. One path is then submitted as a health or technician
 * certificate. Each step ends in its own success callback or in onFail.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.contract;

import java.io.File;
import java.util.List;

public interface ZizhiRenzhengContract {

    interface zizhirenzhengView {
        void onFileSuccess(List<String> list);

        void onJiangKangSuccess();

        void onJishiSuccess();

        void onFail();
    }

    interface zizhirenzhengPresenter {
        void onUploadImage(File file);

        void onJiangKangSubmit(String path);

        void onJishiSubmit(String path);
    }
}
