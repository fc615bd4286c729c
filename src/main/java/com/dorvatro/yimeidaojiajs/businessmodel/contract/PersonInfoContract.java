/*
 * Profile screen contract with five requests. onGetData loads a UserBean by id, onPosition sends
 * points and a name, onSetCity and onSetJobTitle each send one value, and onGetDictList fetches
 * dictionary entries. onListSuccess delivers a city tree, and every failure shares one
 * argumentless onFail.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.contract;

import com.dorvatro.yimeidaojiajs.bean.CityBean;
import com.dorvatro.yimeidaojiajs.bean.DictListByTypeBean;
import com.dorvatro.yimeidaojiajs.bean.UserBean;

import java.util.ArrayList;

public interface PersonInfoContract {

    interface personInfoView {
        void onSuccess(UserBean userBean);

        void onListSuccess(CityBean.DataBean list);

        void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> dictListByTypeBeans);

        void onSetCitySuccess();

        void onSetJobTitleSuccess();

        void onPositionSuccess();

        void onFail();
    }

    interface personInfoPresenter {
        void onGetData(String id);

        void onPosition(String points, String name);

        void onSetCity(String city);

        void onGetDictList(String type);

        void onSetJobTitle(String jobTitle);
    }
}
