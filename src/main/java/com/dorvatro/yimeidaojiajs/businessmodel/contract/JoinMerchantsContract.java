/*
 * onJoin sends one parameter string and answers through onSuccess. onSecede answers through
 * onSecedeSuccess, and both requests share onFail.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.contract;

public interface JoinMerchantsContract {

    interface joinMerchantsView {
        void onSuccess();

        void onSecedeSuccess();

        void onFail();
    }

    interface joinMerchantsPresenter {
        void onJoin(String param);

        void onSecede();
    }
}
