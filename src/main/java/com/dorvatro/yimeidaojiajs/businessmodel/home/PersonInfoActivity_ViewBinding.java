/*
 * Finds each required view of a PersonInfoActivity under a root view, stores it in the activity's
 * matching field, and sends clicks on ten row layouts to the activity's single onViewClicked(View)
 * handler. The constructor does all binding at once, and unbind() undoes it by nulling the
 * activity's fields and detaching every listener. The private View fields keep the clickable views
 * so unbind can reach them, including three rows the activity has no field for. Call unbind at
 * most once: a second call throws.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.view.CircleImageView;

/**
 * While bound, target points at the activity. A null target means the bindings are cleared, and
 * unbind relies on that.
 */
public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind. The null check in unbind depends on
   * this field alone.
   */
  private PersonInfoActivity target;

  /**
   * Like the other nine View fields, this is kept only so unbind can remove the click listener set
   * on the view.
   */
  private View technicalTitleLvView;

  private View touxiangRenzhengLvView;

  private View shimingRenzhengLvView;

  private View nikeLvView;

  private View albumLvView;

  private View infoLvView;

  private View biaoqianLvView;

  /**
   * The zizhi, jiankang and city views below are click targets with no field in the activity, so
   * these references are the only way unbind can reach them.
   */
  private View zizhiRenzhengLvView;

  private View jiankangRenzhengLvView;

  private View cityRlView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing or the view has the wrong type, so the
   * layout must contain every view bound here.
   */
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    // A temporary reused for each clickable view, so the raw View can be stored and given a
    // listener separately from the typed field.
    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", CircleImageView.class);
    target.nikeTv = Utils.findRequiredViewAsType(source, R.id.nike_tv, "field 'nikeTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.mobileLv = Utils.findRequiredViewAsType(source, R.id.mobile_lv, "field 'mobileLv'", RelativeLayout.class);
    target.technicalTitleTv = Utils.findRequiredViewAsType(source, R.id.technical_title_tv, "field 'technicalTitleTv'", TextView.class);
    // The view is both a field and a click target. It is found once as a plain View and then cast,
    // so the same instance gets the listener and fills the field.
    view = Utils.findRequiredView(source, R.id.technical_title_lv, "field 'technicalTitleLv' and method 'onViewClicked'");
    target.technicalTitleLv = Utils.castView(view, R.id.technical_title_lv, "field 'technicalTitleLv'", RelativeLayout.class);
    technicalTitleLvView = view;
    // A debouncing listener ignores a second tap that arrives in quick succession, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes the clicked view to the same handler, so onViewClicked must branch on
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    target.touxiangRenzhengTv = Utils.findRequiredViewAsType(source, R.id.touxiang_renzheng_tv, "field 'touxiangRenzhengTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.touxiang_renzheng_lv, "field 'touxiangRenzhengLv' and method 'onViewClicked'");
    target.touxiangRenzhengLv = Utils.castView(view, R.id.touxiang_renzheng_lv, "field 'touxiangRenzhengLv'", RelativeLayout.class);
    touxiangRenzhengLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shimingRenzhengTv = Utils.findRequiredViewAsType(source, R.id.shiming_renzheng_tv, "field 'shimingRenzhengTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shiming_renzheng_lv, "field 'shimingRenzhengLv' and method 'onViewClicked'");
    target.shimingRenzhengLv = Utils.castView(view, R.id.shiming_renzheng_lv, "field 'shimingRenzhengLv'", RelativeLayout.class);
    shimingRenzhengLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nikeNameTv = Utils.findRequiredViewAsType(source, R.id.nike_name_tv, "field 'nikeNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nike_lv, "field 'nikeLv' and method 'onViewClicked'");
    target.nikeLv = Utils.castView(view, R.id.nike_lv, "field 'nikeLv'", RelativeLayout.class);
    nikeLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.albumTv = Utils.findRequiredViewAsType(source, R.id.album_tv, "field 'albumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.album_lv, "field 'albumLv' and method 'onViewClicked'");
    target.albumLv = Utils.castView(view, R.id.album_lv, "field 'albumLv'", RelativeLayout.class);
    albumLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_lv, "field 'infoLv' and method 'onViewClicked'");
    target.infoLv = Utils.castView(view, R.id.info_lv, "field 'infoLv'", RelativeLayout.class);
    infoLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as an ImageView despite its Tv name. The layout must hold an ImageView at this id or
    // the cast fails.
    target.biaoqianTv = Utils.findRequiredViewAsType(source, R.id.biaoqian_tv, "field 'biaoqianTv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.biaoqian_lv, "field 'biaoqianLv' and method 'onViewClicked'");
    target.biaoqianLv = Utils.castView(view, R.id.biaoqian_lv, "field 'biaoqianLv'", RelativeLayout.class);
    biaoqianLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bianqianConTv1 = Utils.findRequiredViewAsType(source, R.id.bianqian_con_tv1, "field 'bianqianConTv1'", TextView.class);
    target.bianqianConTv2 = Utils.findRequiredViewAsType(source, R.id.bianqian_con_tv2, "field 'bianqianConTv2'", TextView.class);
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.zizhiRenzhengTv = Utils.findRequiredViewAsType(source, R.id.zizhi_renzheng_tv, "field 'zizhiRenzhengTv'", TextView.class);
    target.jiangKangRenzhengTv = Utils.findRequiredViewAsType(source, R.id.jiankang_renzheng_tv, "field 'jiangKangRenzhengTv'", TextView.class);
    // Only the click method is named here, because this layout is a click target with no activity
    // field.
    view = Utils.findRequiredView(source, R.id.zizhi_renzheng_lv, "method 'onViewClicked'");
    zizhiRenzhengLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiankang_renzheng_lv, "method 'onViewClicked'");
    jiankangRenzhengLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click target. From here on, all ten listeners forward to target.onViewClicked.
    view = Utils.findRequiredView(source, R.id.city_rl, "method 'onViewClicked'");
    cityRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's fields first, then removes the ten listeners. Each listener's reference
   * to the activity goes away with it.
   */
  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind, or an unbind after clearing, fails here instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the rest of the cleanup, so any later unbind call hits the check above.
    this.target = null;

    target.titleName = null;
    target.rightIcon = null;
    target.rightText = null;
    target.toolbar = null;
    target.photoImg = null;
    target.nikeTv = null;
    target.mobileTv = null;
    target.mobileLv = null;
    target.technicalTitleTv = null;
    target.technicalTitleLv = null;
    target.touxiangRenzhengTv = null;
    target.touxiangRenzhengLv = null;
    target.shimingRenzhengTv = null;
    target.shimingRenzhengLv = null;
    target.nikeNameTv = null;
    target.nikeLv = null;
    target.albumTv = null;
    target.albumLv = null;
    target.infoTv = null;
    target.infoLv = null;
    target.biaoqianTv = null;
    target.biaoqianLv = null;
    target.bianqianConTv1 = null;
    target.bianqianConTv2 = null;
    target.rootLv = null;
    target.cityTv = null;
    target.zizhiRenzhengTv = null;
    target.jiangKangRenzhengTv = null;

    // Removing the listener drops the anonymous class's captured reference to the activity before
    // the View reference is released.
    technicalTitleLvView.setOnClickListener(null);
    technicalTitleLvView = null;
    touxiangRenzhengLvView.setOnClickListener(null);
    touxiangRenzhengLvView = null;
    shimingRenzhengLvView.setOnClickListener(null);
    shimingRenzhengLvView = null;
    nikeLvView.setOnClickListener(null);
    nikeLvView = null;
    albumLvView.setOnClickListener(null);
    albumLvView = null;
    infoLvView.setOnClickListener(null);
    infoLvView = null;
    biaoqianLvView.setOnClickListener(null);
    biaoqianLvView = null;
    zizhiRenzhengLvView.setOnClickListener(null);
    zizhiRenzhengLvView = null;
    jiankangRenzhengLvView.setOnClickListener(null);
    jiankangRenzhengLvView = null;
    cityRlView.setOnClickListener(null);
    cityRlView = null;
  }
}
