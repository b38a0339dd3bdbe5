/*
 * Binds the personal-data screen's title, photo image, seven text fields and seven clickable views
 * onto PersonalDataActivity, and reverses the binding in unbind. The constructor resolves each id
 * under the source view with Butter Knife's Utils, which throws when a view is missing or has the
 * wrong type. It gives each clickable view a debouncing listener that forwards to the activity's
 * one onViewClicked method. The seven view fields hold those clickable views so that unbind, after
 * nulling every bound field on the activity, can remove their listeners. unbind may succeed only
 * once per binding.
 */
package com.fenvatia.client.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are assigned here. It becomes null in unbind, and that null is the
     * guard against unbinding twice.
     */
    public PersonalDataActivity target;

    /**
     * Each of the seven fields below keeps one view that received a click listener, so unbind can
     * reach it after the activity's own field has been cleared.
     */
    public View viewPeImTou;
    public View viewTvBuTc;
    public View viewReBq;
    public View viewReJj;
    public View viewReCity;
    public View viewReFm;
    public View viewReSp;

    @UiThread
    public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
        // Uses the window's decor view as the root for every lookup, so setContentView must have
        // run before this constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
        this.target = target;

        View view;
        // These first nine views are plain lookups with no listener, and they need no extra field
        // for unbind.
        target.titleReset = Utils.findRequiredViewAsType(source, R.id.title_reset, "field 'titleReset'", CustomTitle.class);
        target.peTouPhoto = Utils.findRequiredViewAsType(source, R.id.pe_tou_photo, "field 'peTouPhoto'", ImageView.class);
        target.tvPeNicheng = Utils.findRequiredViewAsType(source, R.id.tv_pe_nicheng, "field 'tvPeNicheng'", TextView.class);
        target.tvPeXingbie = Utils.findRequiredViewAsType(source, R.id.tv_pe_xingbie, "field 'tvPeXingbie'", TextView.class);
        target.tvFm = Utils.findRequiredViewAsType(source, R.id.tv_fm, "field 'tvFm'", TextView.class);
        target.tvSf = Utils.findRequiredViewAsType(source, R.id.tv_sf, "field 'tvSf'", TextView.class);
        target.tvBq = Utils.findRequiredViewAsType(source, R.id.tv_bq, "field 'tvBq'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvJj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tvJj'", TextView.class);
        // findRequiredView gives an untyped View for the listener, and castView then checks it
        // against the field's declared type; a mismatch throws with the description text.
        view = Utils.findRequiredView(source, R.id.pe_im_tou, "field 'peImTou' and method 'onViewClicked'");
        target.peImTou = Utils.castView(view, R.id.pe_im_tou, "field 'peImTou'", RelativeLayout.class);
        viewPeImTou = view;
        // Every clickable view shares this same target method, so onViewClicked must branch on the
        // id of the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The only clickable view that is bound as a TextView; the rest are RelativeLayouts.
        view = Utils.findRequiredView(source, R.id.tv_bu_tc, "field 'tvBuTc' and method 'onViewClicked'");
        target.tvBuTc = Utils.castView(view, R.id.tv_bu_tc, "field 'tvBuTc'", TextView.class);
        viewTvBuTc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_bq, "field 'reBq' and method 'onViewClicked'");
        target.reBq = Utils.castView(view, R.id.re_bq, "field 'reBq'", RelativeLayout.class);
        viewReBq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_jj, "field 'reJj' and method 'onViewClicked'");
        target.reJj = Utils.castView(view, R.id.re_jj, "field 'reJj'", RelativeLayout.class);
        viewReJj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_city, "field 'reCity' and method 'onViewClicked'");
        target.reCity = Utils.castView(view, R.id.re_city, "field 'reCity'", RelativeLayout.class);
        viewReCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_fm, "field 'reFm' and method 'onViewClicked'");
        target.reFm = Utils.castView(view, R.id.re_fm, "field 'reFm'", RelativeLayout.class);
        viewReFm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_sp, "field 'reSp' and method 'onViewClicked'");
        target.reSp = Utils.castView(view, R.id.re_sp, "field 'reSp'", RelativeLayout.class);
        viewReSp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalDataActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the activity in hand while the field is cleared first, so any later
        // call hits the guard above.
        this.target = null;

        // Nulls every bound field so the activity no longer refers to views of a layout that may
        // be discarded.
        target.titleReset = null;
        target.peTouPhoto = null;
        target.tvPeNicheng = null;
        target.tvPeXingbie = null;
        target.tvFm = null;
        target.tvSf = null;
        target.tvBq = null;
        target.tvCity = null;
        target.tvJj = null;
        target.peImTou = null;
        target.tvBuTc = null;
        target.reBq = null;
        target.reJj = null;
        target.reCity = null;
        target.reFm = null;
        target.reSp = null;

        // Clears each listener, since every anonymous listener captures the activity as target.
        viewPeImTou.setOnClickListener(null);
        viewPeImTou = null;
        viewTvBuTc.setOnClickListener(null);
        viewTvBuTc = null;
        viewReBq.setOnClickListener(null);
        viewReBq = null;
        viewReJj.setOnClickListener(null);
        viewReJj = null;
        viewReCity.setOnClickListener(null);
        viewReCity = null;
        viewReFm.setOnClickListener(null);
        viewReFm = null;
        viewReSp.setOnClickListener(null);
        viewReSp = null;
    }
}
