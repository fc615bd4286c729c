/*
 * Defines the two sides of the introduction update: the presenter submits the text, and the view
 * hears success or failure.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.contract;

public interface UpdateIntroductionContract {

    interface updateIntroductionView {
        void onSuccess();

        void onFail();
    }

    interface updateIntroductionPresenter {
        void onUpdateIntroduction(String introduction);
    }
}
