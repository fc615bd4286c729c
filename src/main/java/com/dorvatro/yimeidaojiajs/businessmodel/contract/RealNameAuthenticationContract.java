/*
 * onUploadImage sends two image files and answers with a result list. onSubmit sends both card
 * image values, a name and the idcard number, and onFail carries an int.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.contract;

import java.util.List;

public interface RealNameAuthenticationContract {

    interface realnameView {
        void onUploadImageSuccess(List<String> resultList);

        void onSubmitSuccess();

        void onFail(int type);
    }

    interface realnamePresenter {
        void onUploadImage(String file1, String file2);

        void onSubmit(String idcardFront, String idcardBack, String name, String idcard);
    }
}
