/*
 * Tag editing contract. onGetDictList fetches entries of one type, answered by
 * onGetDictListByTypeSuccess; onSetDict sends the chosen tags, answered by onSetDictSuccess;
 * onFail reports an int code.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.contract;

import com.dorvatro.yimeidaojiajs.bean.DictListByTypeBean;

import java.util.ArrayList;
import java.util.List;

public interface BiaoQianContract {

    interface biaoqianView {
        void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> dictListByTypeBeans);

        void onSetDictSuccess();

        void onFail(int code);
    }

    interface biaoqianPresenter {
        void onGetDictList(String type);

        void onSetDict(List<String> tagList);
    }
}
