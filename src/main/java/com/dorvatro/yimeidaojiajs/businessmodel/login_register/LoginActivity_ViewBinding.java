/*
 * Connects LoginActivity's phone and code inputs, two buttons and root layout to its fields. Taps
 * on both buttons go to the activity's shared onClick. unbind clears the fields and listeners and
 * can run only once.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.login_register;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatro.yimeidaojiajs.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View codeBtnTvClick;

  private View loginTvClick;

  /**
   * Uses the window decor view, so setContentView must already have run.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Looks up the view and checks its type in one call. It fails with the description string if
    // the id is absent or the view is not an EditText.
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn_tv, "field 'codeBtnTv' and method 'onClick'");
    target.codeBtnTv = Utils.castView(view, R.id.code_btn_tv, "field 'codeBtnTv'", TextView.class);
    codeBtnTvClick = view;
    // Both buttons share onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound but gets no listener.
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The first unbind sets target to null, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEt = null;
    target.codeTv = null;
    target.codeBtnTv = null;
    target.loginTv = null;
    target.rootLv = null;

    // Removing the listeners breaks their captured link to the activity.
    codeBtnTvClick.setOnClickListener(null);
    codeBtnTvClick = null;
    loginTvClick.setOnClickListener(null);
    loginTvClick = null;
  }
}
