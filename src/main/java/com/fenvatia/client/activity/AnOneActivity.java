/*
 * Collects the first verification form, with the preferences store as the state shared with later
 * screens. initData2 reads the session values, builds the identity and label lists from string
 * arrays and then lets initZl refill the form from keys saved on an earlier pass. The identity
 * picker and the label dialog write into sfType, bqIds and bqNames, which stay in memory until the
 * next button saves them along with the text fields. The avatar goes through PhotoUtil: its bottom
 * sheet starts the image step, onActivityResult gets back a bitmap, and upImage stores the server
 * value only on a success code, which the next button requires.
 */
package com.fenvatia.client.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.quaterel.thinklibrary.widget.BaseTitleLeftView;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;
import com.quaterel.thinklibrary.widget.CustomTitle;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.fenvatia.client.Constans;
import com.fenvatia.client.R;
import com.fenvatia.client.adapter.JutypeAdapter;
import com.fenvatia.client.bean.BounscBean;
import com.fenvatia.client.response.AuOneImResponse;
import com.fenvatia.client.utils.DialogUtil;
import com.fenvatia.client.utils.PhotoUtil;
import com.fenvatia.client.utils.ToastUtil;
import com.fenvatia.client.widght.CustomSettingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Step 1 of verification: avatar (camera or album, cropped square and uploaded), name, identity
 * type, labels, intro, platform, platform id and fans. ed_xyb stores them in the preferences that
 * AnThreeActivity sends ("upimdz", "upgrxm", "upsfxz", "upbqid", "upgrjj", "uppt", "upptid",
 * "upfssl") and opens AnTwoActivity.
 */
public class AnOneActivity extends BaseActivity {

    @BindView(R.id.title_reset)
    public CustomTitle titleReset;
    @BindView(R.id.im_tx)
    public ImageView imTx;
    @BindView(R.id.re_tx)
    public RelativeLayout reTx;
    @BindView(R.id.tv_ed_guangbi)
    public TextView tvEdGuangbi;
    @BindView(R.id.ed_content)
    public EditText edContent;
    @BindView(R.id.tv_ed_guangbiao)
    public TextView tvEdGuangbiao;
    @BindView(R.id.ed_xyb)
    public TextView edXyb;
    @BindView(R.id.ed_name)
    public EditText edName;
    @BindView(R.id.tv_sf)
    public TextView tvSf;
    @BindView(R.id.lin_wh)
    public LinearLayout linWh;
    @BindView(R.id.tv_bq)
    public TextView tvBq;
    @BindView(R.id.ed_pt)
    public EditText edPt;
    @BindView(R.id.ed_pt_id)
    public EditText edPtId;
    @BindView(R.id.ed_fs_num)
    public EditText edFsNum;

    /**
     * The avatar's photo sheet, crop and upload.
     */
    public PhotoUtil photoUtil;
    /**
     * Longest intro, shown as the limit of the counter.
     */
    public static final int JJ_MAX = 100;
    /**
     * Read at start and written when moving on; the later steps read the same keys.
     */
    public SharedPreferenceUtil spUtil;
    /**
     * Session values are read once in initData2, turned into "" when absent, and handed to
     * PhotoUtil for the avatar upload.
     */
    public String sys;
    public String accessToken;
    /**
     * Chosen identity type, 1-based position in R.array.an_sf_list; "" until one is chosen.
     */
    public String sfType = "";
    /**
     * Identity names in array order; a list from Arrays.asList cannot grow, and it is only read by
     * index here.
     */
    public List<String> sfList;
    /**
     * Labels with their selection; ids are 1-based positions in R.array.an_bq_list.
     */
    public List<BounscBean> bqList;
    /**
     * Comma-joined ids and names of the kept labels, e.g. labels with ids 2 and 5 give "2,5"; both
     * stay "" until showBq runs.
     */
    public String bqIds = "";
    public String bqNames = "";
    /**
     * A new dialog is made on each showBqDialog; it is kept in a field so its button listeners can
     * dismiss it.
     */
    public CustomSettingDialog bqDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_anone;
    }

    @Override
    public void initTitle2() {
        initTitle();
    }

    @Override
    public void initData2() {
        // A null from the store becomes "", so the rest of the screen always works with a string.
        spUtil = new SharedPreferenceUtil(this);
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        accessToken = spUtil.getString("sessionToken") == null ? "" : spUtil.getString("sessionToken");
        photoUtil = new PhotoUtil(this, sys, accessToken);
        photoUtil.toastDenied = true;

        sfList = Arrays.asList(getResources().getStringArray(R.array.an_sf_list));
        String[] bqs = getResources().getStringArray(R.array.an_bq_list);
        bqList = new ArrayList<>();
        // Ids start at 1, so the first array entry gets id 1, matching the 1-based ids saved under
        // "upbqid".
        for (int i = 0; i < bqs.length; i++) {
            bqList.add(new BounscBean(i + 1, bqs[i], false));
        }

        // The filter caps the intro at JJ_MAX characters, so the counter can read at most 100
        // beside "/100".
        edContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(JJ_MAX)});
        tvEdGuangbiao.setText("/" + JJ_MAX);
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length, e.g. 37 characters show "37" next to "/100".
                tvEdGuangbi.setText(s.length() + "");
            }
        });

        // Runs last because it needs sfList and bqList built above.
        initZl();
    }

    /**
     * Fills the form from the preferences kept by an earlier pass through this screen.
     */
    private void initZl() {
        // The image is shown only when both the server value and the local crop URI were saved;
        // Glide loads the local URI, not the server value.
        String txbd = spUtil.getString("upimdzbd") == null ? "" : spUtil.getString("upimdzbd");
        String tx = spUtil.getString("upimdz") == null ? "" : spUtil.getString("upimdz");
        if (!tx.isEmpty() && !txbd.isEmpty()) {
            Glide.with(this).load(txbd).into(imTx);
        }
        edName.setText(spUtil.getString("upgrxm") == null ? "" : spUtil.getString("upgrxm"));
        String sf = spUtil.getString("upsfxz") == null ? "" : spUtil.getString("upsfxz");
        if (!sf.isEmpty()) {
            // The saved type is 1-based: "3" shows sfList.get(2) and restores sfType; a number
            // outside 1 to sfList.size() is ignored and sfType stays "".
            int i = Integer.parseInt(sf);
            if (i >= 1 && i <= sfList.size()) {
                sfType = sf;
                tvSf.setText(sfList.get(i - 1));
            }
        }
        String ids = spUtil.getString("upbqid") == null ? "" : spUtil.getString("upbqid");
        if (!ids.isEmpty()) {
            // Every label's flag is reset from the saved ids, e.g. "2,5" selects ids 2 and 5 and
            // clears all the others; ids are compared as strings.
            List<String> idList = Arrays.asList(ids.split(","));
            for (BounscBean bean : bqList) {
                bean.setSelect(idList.contains(bean.getId() + ""));
            }
            // The adapter is made only so showBq can rebuild bqIds, bqNames and the label text
            // from the restored flags.
            showBq(new JutypeAdapter(this, bqList));
        }
        String jj = spUtil.getString("upgrjj") == null ? "" : spUtil.getString("upgrjj");
        edContent.setText(jj);
        tvEdGuangbi.setText(edContent.getText().length() + "");
        edPt.setText(spUtil.getString("uppt") == null ? "" : spUtil.getString("uppt"));
        edPtId.setText(spUtil.getString("upptid") == null ? "" : spUtil.getString("upptid"));
        edFsNum.setText(spUtil.getString("upfssl") == null ? "" : spUtil.getString("upfssl"));
    }

    private void initTitle() {
        BaseTitleLeftView back_left = new BaseTitleLeftView(this);
        back_left.setImage(22, 22, 20, R.mipmap.hei_left_return, ImageView.ScaleType.FIT_CENTER);
        back_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleReset.addLeftView(back_left);
        BaseTitleRightView backRight = new BaseTitleRightView(this);
        backRight.setImage(22, 22, 20, R.mipmap.cer_kf, ImageView.ScaleType.FIT_CENTER);
        backRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil dialogUtil = new DialogUtil(AnOneActivity.this);
                dialogUtil.CustomerDialog();
            }
        });
        titleReset.addRightView(backRight);
    }

    @OnClick({R.id.re_tx, R.id.ed_xyb, R.id.tv_sf, R.id.tv_bq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_tx:
                // square crop at 480x480
                photoUtil.showBottomDialog(1, 1, 480, 480);
                break;
            case R.id.tv_sf:
                initSf();
                break;
            case R.id.tv_bq:
                showBqDialog();
                break;
            case R.id.ed_xyb:
                // The avatar counts as uploaded only once upImage has stored a server value under
                // "upimdz"; the checks run avatar first, then name, and stop at the first one that
                // fails.
                String tx = spUtil.getString("upimdz") == null ? "" : spUtil.getString("upimdz");
                String name = edName.getText().toString().trim();
                if (tx.isEmpty()) {
                    ToastUtil.showToast(this, "请上传您的头像");
                } else if (name.isEmpty()) {
                    ToastUtil.showToast(this, "请填写您的姓名");
                } else {
                    // Every field is saved, empty ones too, so a cleared field overwrites what an
                    // earlier pass kept; identity and labels come from the in-memory picks that
                    // initZl seeded from these same keys.
                    spUtil.putString("upgrxm", name);
                    spUtil.putString("upsfxz", sfType);
                    spUtil.putString("upbqid", bqIds);
                    spUtil.putString("upbqna", bqNames);
                    spUtil.putString("upgrjj", edContent.getText().toString().trim());
                    spUtil.putString("uppt", edPt.getText().toString().trim());
                    spUtil.putString("upptid", edPtId.getText().toString().trim());
                    spUtil.putString("upfssl", edFsNum.getText().toString().trim());
                    // This screen is not finished, so going back from AnTwoActivity returns to the
                    // form as it was.
                    startActivity(new Intent(AnOneActivity.this, AnTwoActivity.class));
                }
                break;
        }
    }

    /**
     * Identity types; the stored value is the 1-based position, sent as celebrityType.
     */
    private void initSf() {
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is 0-based: choosing the second row shows sfList.get(1) and stores "2".
                tvSf.setText(sfList.get(options1));
                sfType = (options1 + 1) + "";
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setBgColor(Color.parseColor("#141313"))
                .setTitleBgColor(Color.parseColor("#141313"))//标题背景颜色
                .setCancelText("取消")//取消按钮文字
                .setTitleText("请选择您的身份")//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(14)//标题文字大小
                .setSubmitColor(Color.parseColor("#FFE6C0"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#DEDEE4"))//取消按钮文字颜色
                .setTitleColor(Color.parseColor("#DEDEE4"))//标题文字颜色
                .setContentTextSize(16)//滚轮文字大小
                .setTextColorCenter(Color.parseColor("#DEDEE4"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#80DEDEE4"))
                .setLineSpacingMultiplier(2)
                .setDividerColor(Color.parseColor("#141313"))
                .setSelectOptions(sfType.isEmpty() ? 0 : Integer.parseInt(sfType) - 1)
                .build();

        pvCustomOptions.setPicker(sfList);//添加数据源
        pvCustomOptions.show();
    }

    /**
     * Label chooser: a grid of checkable labels. "确定" keeps the checked ones, "取消" drops the
     * changes made in the dialog.
     */
    private void showBqDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_an_bq, null);
        GridView gvBq = inflate.findViewById(R.id.gv_bq);
        TextView tvQx = inflate.findViewById(R.id.tv_qx);
        TextView tvQd = inflate.findViewById(R.id.tv_qd);
        // The dialog works on a copy, so a cancel leaves the kept selection as it was.
        final List<BounscBean> list = new ArrayList<>();
        for (BounscBean bean : bqList) {
            list.add(new BounscBean(bean.getId(), bean.getNum(), bean.isSelect()));
        }
        // The adapter works on the copy, not on bqList.
        final JutypeAdapter adapter = new JutypeAdapter(this, list);
        gvBq.setAdapter(adapter);
        bqDialog = new CustomSettingDialog(this, R.style.customDialog_theme, inflate);
        // Cancel only dismisses: the copy is dropped and bqList, bqIds and bqNames stay as they
        // were.
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bqDialog.dismiss();
            }
        });
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy becomes the kept list, so the next time the dialog opens it starts from
                // these picks.
                bqList = list;
                // Ids and names are recomputed from the adapter over that same list.
                showBq(adapter);
                bqDialog.dismiss();
            }
        });
        bqDialog.show();
    }

    private void showBq(JutypeAdapter adapter) {
        // Both strings come from the adapter's lists and are joined with commas; an empty list
        // joins to "".
        bqIds = TextUtils.join(",", adapter.getRedCodeid());
        bqNames = TextUtils.join(",", adapter.getRedCode2());
        tvBq.setText(bqNames);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All results go to PhotoUtil, which started the image requests from its bottom sheet; a
        // null return means there is nothing to upload.
        Bitmap bitmap = photoUtil.onActivityResult(requestCode, resultCode, data);
        if (bitmap != null) {
            upImage(bitmap);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so PhotoUtil gets the answers to the permissions it asked for.
        photoUtil.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * Uploads the avatar to Constans.IMUPURL; "0000" keeps the server value in "upimdz" and the
     * local crop URI in "upimdzbd".
     */
    private void upImage(Bitmap bitmap) {
        // The upload uses the session values PhotoUtil got at creation; the listener receives the
        // server reply.
        photoUtil.upImage(bitmap, 50, Constans.IMUPURL, new PhotoUtil.OnUpListener() {
            @Override
            public void onUp(AuOneImResponse responses) {
                // Any other code leaves the stored avatar and the shown image unchanged, so the
                // next button still refuses if no avatar was ever stored.
                if (responses.getCode().equals("0000")) {
                    spUtil.putString("upimdz", responses.getData());
                    // The local URI is kept as text so initZl can show the image later without a
                    // download.
                    spUtil.putString("upimdzbd", photoUtil.cropImageUri + "");
                    Glide.with(AnOneActivity.this).load(photoUtil.cropImageUri).into(imTx);
                }
            }
        });
    }
}
