/*
 * Shows the technician's profile and lets each row open its own editor or start a request. A
 * UserBean from the intent fills the rows first, and every onResume asks the presenter for a fresh
 * copy, which arrives in onSuccess. The job title is picked from a dictionary dialog. The city
 * arrives through EventBus from the city picker. Both are sent through the presenter and held in
 * fields until the matching success callback shows them. The userBean field holds the latest
 * profile, so editors opened later receive current values.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.base.BaseApplication;
import com.dorvatro.yimeidaojiajs.bean.CityBean;
import com.dorvatro.yimeidaojiajs.bean.DictListByTypeBean;
import com.dorvatro.yimeidaojiajs.bean.UserBean;
import com.dorvatro.yimeidaojiajs.bean.eventbus.CitySelectSucessEventBus;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.PersonInfoContract;
import com.dorvatro.yimeidaojiajs.businessmodel.presenter.PersonInfoPresenter;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.dorvatro.yimeidaojiajs.utils.CheckUtils;
import com.dorvatro.yimeidaojiajs.utils.ImageManager;
import com.dorvatro.yimeidaojiajs.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息：显示资料，各行进入对应的认证/编辑页面；城市由CitySelectActivity通过EventBus返回
 */
public class PersonInfoActivity extends BaseActivity<PersonInfoPresenter> implements PersonInfoContract.personInfoView {
    TextView titleName;
    ImageView rightIcon;
    TextView rightText;
    Toolbar toolbar;
    CircleImageView photoImg;
    TextView nikeTv;
    TextView mobileTv;
    RelativeLayout mobileLv;
    TextView technicalTitleTv;
    RelativeLayout technicalTitleLv;
    TextView touxiangRenzhengTv;
    RelativeLayout touxiangRenzhengLv;
    TextView shimingRenzhengTv;
    RelativeLayout shimingRenzhengLv;
    TextView nikeNameTv;
    RelativeLayout nikeLv;
    TextView albumTv;
    RelativeLayout albumLv;
    TextView infoTv;
    RelativeLayout infoLv;
    ImageView biaoqianTv;
    RelativeLayout biaoqianLv;
    TextView bianqianConTv1;
    TextView bianqianConTv2;
    LinearLayout rootLv;
    TextView cityTv;
    TextView zizhiRenzhengTv;
    TextView jiangKangRenzhengTv;

    /**
     * Request code for the introduction editor; onActivityResult compares it to decide whether to
     * write the returned text into infoTv.
     */
    int REQUEST_CODE_INFO = 1;
    /**
     * Latest profile, replaced by each onSuccess; while it is null, onViewClicked ignores every
     * tap.
     */
    UserBean userBean;
    /**
     * City taken from the event and kept until onSetCitySuccess writes it to the row.
     */
    String city;
    /**
     * Title tapped in the dialog, held until the server accepts it in onSetJobTitleSuccess.
     */
    String jobTitle;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "个人信息");
        // Registered here and unregistered in onDestroy, so onEvent receives city events for the
        // life of this screen.
        EventBus.getDefault().register(this);
        // The intent copy fills the rows at once; onResume then replaces it with a fetched copy.
        userBean = getIntent().getParcelableExtra("userBean");
        if (userBean != null) {
            setData(userBean);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从各子页面返回时重新获取资料
        String id = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        // The result comes back in onSuccess, which stores the bean and redraws every row through
        // setData.
        mPresenter.onGetData(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected PersonInfoPresenter onCreatePresenter() {
        return new PersonInfoPresenter(mContext);
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    /**
     * Writes every row from the bean. Empty text fields get a placeholder, while nickname, mobile
     * and city are set as they come.
     */
    private void setData(UserBean bean) {
        if (CheckUtils.checkStringNoNull(bean.getAvatar())) {
            // The avatar path is joined to the server base. When the path is empty, the image view
            // keeps whatever it showed before.
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + bean.getAvatar(), photoImg,
                    R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
        }
        nikeTv.setText(bean.getNickName());
        nikeNameTv.setText(bean.getNickName());
        mobileTv.setText(bean.getMobile());
        if (CheckUtils.checkStringNoNull(bean.getJobTitle())) {
            technicalTitleTv.setText(bean.getJobTitle());
        } else {
            technicalTitleTv.setText("请选择");
        }
        // A non-empty photo path picks one status string, and an empty one picks the other.
        if (CheckUtils.checkStringNoNull(bean.getPhoto())) {
            touxiangRenzhengTv.setText(getResources().getString(R.string.home_person_text37));
        } else {
            touxiangRenzhengTv.setText(getResources().getString(R.string.home_person_text49));
        }
        // Real-name status values 0 to 3 each pick their own string. Any other value leaves the
        // row's previous text.
        if (bean.getRealnameStatus() == 0) {
            shimingRenzhengTv.setText(getResources().getString(R.string.home_person_text35));
        } else if (bean.getRealnameStatus() == 1) {
            shimingRenzhengTv.setText(getResources().getString(R.string.home_person_text36));
        } else if (bean.getRealnameStatus() == 2) {
            shimingRenzhengTv.setText(getResources().getString(R.string.home_person_text37));
        } else if (bean.getRealnameStatus() == 3) {
            shimingRenzhengTv.setText(getResources().getString(R.string.home_person_text38));
        }
        // A null album list counts as zero. For example, three photos show "3张".
        int albumSize = bean.getAlbumList() == null ? 0 : bean.getAlbumList().size();
        albumTv.setText(albumSize + "张");
        if (CheckUtils.checkStringNoNull(bean.getIntroduction())) {
            infoTv.setText(bean.getIntroduction());
        } else {
            infoTv.setText("未填写");
        }
        // 只显示前两个标签
        List<String> tagList = bean.getTagList();
        if (tagList != null && tagList.size() > 0) {
            bianqianConTv1.setText(tagList.get(0));
            bianqianConTv1.setVisibility(View.VISIBLE);
        } else {
            bianqianConTv1.setVisibility(View.GONE);
        }
        // With one tag only the first label shows; with none, both are hidden.
        if (tagList != null && tagList.size() > 1) {
            bianqianConTv2.setText(tagList.get(1));
            bianqianConTv2.setVisibility(View.VISIBLE);
        } else {
            bianqianConTv2.setVisibility(View.GONE);
        }
        cityTv.setText(bean.getCity());
        // These two rows show only whether a path is present, not the file itself.
        zizhiRenzhengTv.setText(CheckUtils.checkStringNoNull(bean.getQualification()) ? "已上传" : "未上传");
        jiangKangRenzhengTv.setText(CheckUtils.checkStringNoNull(bean.getHealth()) ? "已上传" : "未上传");
    }

    /**
     * Row click handler. Each row either opens an editor with the current value or starts a
     * presenter request.
     */
    public void onViewClicked(View view) {
        if (userBean == null) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.technical_title_lv:
                // Fetches the title dictionary; the choice continues in
                // onGetDictListByTypeSuccess.
                mPresenter.onGetDictList("job_title");
                break;
            case R.id.touxiang_renzheng_lv:
                startActivity(new Intent(mContext, HeadPortraitActivity.class));
                break;
            case R.id.shiming_renzheng_lv:
                startActivity(new Intent(mContext, RealNameAuthenticationActivity.class));
                break;
            case R.id.album_lv:
                intent = new Intent(mContext, MyAlbumActivity.class);
                if (userBean.getAlbumList() != null) {
                    // Wrapped in an ArrayList because putStringArrayListExtra takes that type. A
                    // null list sends no extra.
                    intent.putStringArrayListExtra("albumList", new ArrayList<>(userBean.getAlbumList()));
                }
                startActivity(intent);
                break;
            case R.id.info_lv:
                intent = new Intent(mContext, SelfInfoActivity.class);
                intent.putExtra("content", userBean.getIntroduction());
                // Started for a result so the edited introduction shows as soon as the editor
                // returns.
                startActivityForResult(intent, REQUEST_CODE_INFO);
                break;
            case R.id.biaoqian_lv:
                intent = new Intent(mContext, MyBiaoQianActivity.class);
                // An empty list is sent when there are no tags, so the editor gets the extra
                // either way.
                intent.putStringArrayListExtra("bianqian", userBean.getTagList() == null ? new ArrayList<String>() : new ArrayList<>(userBean.getTagList()));
                startActivity(intent);
                break;
            case R.id.zizhi_renzheng_lv:
                intent = new Intent(mContext, ZiZhiRenzhengActivity.class);
                // Both certificate screens read the same "zizhiPath" key, because the
                // qualification screen extends the health screen.
                intent.putExtra("zizhiPath", userBean.getQualification());
                startActivity(intent);
                break;
            case R.id.jiankang_renzheng_lv:
                intent = new Intent(mContext, JianKangRenzhengActivity.class);
                intent.putExtra("zizhiPath", userBean.getHealth());
                startActivity(intent);
                break;
            case R.id.city_rl:
                // The picked city comes back through onEvent, not through an activity result.
                startActivity(new Intent(mContext, CitySelectActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CitySelectSucessEventBus event) {
        // Events that report no success are ignored. Otherwise the city is stored first so
        // onSetCitySuccess can show it.
        if (event.isSucess()) {
            city = event.getCity();
            mPresenter.onSetCity(city);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or missing data leaves the current text.
        if (requestCode == REQUEST_CODE_INFO && resultCode == RESULT_OK && data != null) {
            infoTv.setText(data.getStringExtra("content"));
        }
    }

    @Override
    public void onSuccess(UserBean userBean) {
        // Stored so that later taps pass current values to the editors.
        this.userBean = userBean;
        setData(userBean);
    }

    @Override
    public void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> dictListByTypeBeans) {
        // Labels are copied into a final array so the listener can map the tapped index back to
        // its text. For example, tapping the second entry sends items[1].
        final String[] items = new String[dictListByTypeBeans.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = dictListByTypeBeans.get(i).getLabel();
        }
        new AlertDialog.Builder(mContext)
                .setTitle("技术职称")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        jobTitle = items[which];
                        mPresenter.onSetJobTitle(jobTitle);
                    }
                })
                .show();
    }

    @Override
    public void onSetJobTitleSuccess() {
        // Shows the title kept from the dialog tap, once the server has accepted it.
        technicalTitleTv.setText(jobTitle);
    }

    @Override
    public void onSetCitySuccess() {
        // The row updates from the stored city before the refetched profile arrives.
        cityTv.setText(city);
        // onResume 的请求可能先于设置城市返回旧资料，这里再取一次
        mPresenter.onGetData(BaseApplication.mSharedPrefConfigUtil.getString("id ", ""));
    }

    @Override
    public void onListSuccess(CityBean.DataBean list) {

    }

    @Override
    public void onPositionSuccess() {

    }

    /**
     * Failures change nothing, so the rows keep their last values.
     */
    @Override
    public void onFail() {

    }
}
