/*
 * City picker contract. onGetCity asks for the city tree, which arrives at onListSuccess as one
 * root DataBean; otherwise onFail is called.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.contract;

import com.dorvatro.yimeidaojiajs.bean.CityBean;

public interface CitySelectContract {

    interface citySelectView {
        void onListSuccess(CityBean.DataBean list);

        void onFail();
    }

    interface citySelectPresenter {
        void onGetCity();
    }
}
