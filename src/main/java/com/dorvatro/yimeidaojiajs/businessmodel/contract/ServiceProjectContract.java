/*
 * onGetData loads ProjectBeans for a merchant id and an int status. onSetTechnician sends a list
 * of ids, and onTechnicianProject answers with a ProjectBean list through its own callback.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.contract;

import com.dorvatro.yimeidaojiajs.bean.ProjectBean;

import java.util.List;

public interface ServiceProjectContract {

    interface serviceItemsView {
        void onDataSuccess(List<ProjectBean> data);

        void onSetTechnicianSuccess();

        void onTechnicianProjectSuccess(List<ProjectBean> data);

        void onFail();
    }

    interface serviceItemsPresenter {
        void onGetData(String merchantId, int status);

        void onSetTechnician(List<String> ids);

        void onTechnicianProject();
    }
}
