/*
 * Lets a user enter two emergency contacts, each with a name, a relationship and a phone number,
 * and send them to the server. The relationship fields are read-only TextViews filled from a
 * full-screen picker popup. relationType records which contact the open popup serves, and the
 * popup's listeners read it. The submit handler validates all six fields in order and then hands
 * them to HttpView with mHandler. mHandler reacts to code 1 by opening WebViewActivity, and to
 * codes 888 and 404 with toasts.
 */
package com.altebex.chiyuan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.altebex.chiyuan.entity.Pickers;
import com.altebex.chiyuan.utils.HttpView;
import com.altebex.chiyuan.utils.PickerScrollView;
import com.altebex.chiyuan.utils.ToastUtils;
import com.altebex.chiyuan.utils.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EmergencyContactActivity extends BaseaActivity {

    @BindView(R.id.emergency_contact_name)
    EditText emergencyContactName;
    @BindView(R.id.emergency_contact_gx)
    TextView emergencyContactGx;
    @BindView(R.id.emergency_contact_pon)
    EditText emergencyContactPon;
    @BindView(R.id.emergency_contact_name2)
    EditText emergencyContactName2;
    @BindView(R.id.emergency_contact_gx2)
    TextView emergencyContactGx2;
    @BindView(R.id.emergency_contact_pon2)
    EditText emergencyContactPon2;
    @BindView(R.id.emergency_contact_xia)
    Button emergencyContactXia;
    /**
     * Read from the starting intent and only forwarded unchanged to WebViewActivity after a
     * successful save. It is null if the extra was absent.
     */
    String money;
    PickerScrollView pickerScrollView;
    /**
     * Built once in init(). The first contact's picker uses familyList and the second contact's
     * picker uses friendList.
     */
    private List<Pickers> familyList;
    private List<Pickers> friendList;
    private PopupWindow popupWindow;
    private View popupWindowView;
    /**
     * Set to "1" or "2" before each popup opens. The popup's listeners read it when they fire, so
     * it decides which TextView receives the chosen text.
     */
    String relationType;
    /**
     * HttpView results of this instance's requests go to this handler.
     */
    public Handler mHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact);
        ButterKnife.bind(this);
        Intent in = getIntent();
        money = in.getStringExtra("borrow_amount_zong");
        // Created before any click can reach onViewClicked(), which passes this handler to
        // HttpView.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    //请求成功，解析数据，并显示到页面上
                    case 1:
                        try {
                            // Only whether the reply parses as a JSON object matters; no fields
                            // are read. A null or non-object reply throws here, which only prints
                            // a stack trace, so the user sees no toast and stays on this screen.
                            JSONObject json = new JSONObject(String.valueOf(msg.obj));
                            if (json != null) {
                                ToastUtils.showShort(EmergencyContactActivity.this, "添加成功!");
                                Intent intent = new Intent(EmergencyContactActivity.this, WebViewActivity.class);
                                intent.putExtra("web_id","2");
                                intent.putExtra("borrow_amount_zong",money);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 888:
                        // The message object is cast and shown as is, so for code 888 it must be a
                        // String.
                        String errormsg = (String) msg.obj;
                        ToastUtils.showShort(EmergencyContactActivity.this,errormsg);
                        break;
                    case 404:
                        ToastUtils.showShort(EmergencyContactActivity.this, "请求失败,网络异常");
                        break;
                }
            }
        };
        init();
        // Page start and end are both reported here, back to back, under the label "8".
        StatService.onResume(this);
        StatService.onPause(this);
        StatService.onPageStart(this, "8");
        StatService.onPageEnd(this, "8");
    }

    /**
     * Each picker code is the entry's list position as a string. For example, 父母 gets "0", 亲人 gets
     * "1" and 夫妻 gets "2", and friendList repeats this for 朋友, 同学 and 同事. The codes are never
     * submitted; onViewClicked() sends whatever text the picker wrote into the TextView.
     */
    private void init() {
        List<String> titles = new ArrayList<>();
        titles.add("父母");
        titles.add("亲人");
        titles.add("夫妻");
        familyList = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            String name = titles.get(i);
            String code = Integer.toString(i);
            familyList.add(new Pickers(name, code));
        }

        List<String> titles2 = new ArrayList<>();
        titles2.add("朋友");
        titles2.add("同学");
        titles2.add("同事");
        friendList = new ArrayList<>();
        for (int i = 0; i < titles2.size(); i++) {
            String name = titles2.get(i);
            String code = Integer.toString(i);
            friendList.add(new Pickers(name, code));
        }
    }

    /**
     * Closes the screen without saving anything.
     */
    public void goback(View v) {
        finish();
    }

    /**
     * Checks the first contact's name, relationship and phone, then the second contact's, and
     * stops at the first empty or badly formed field. For example, a valid first contact with an
     * empty second phone shows 请输入紧急联系人电话 and sends nothing. The messages are the same for both
     * contacts, so the toast does not say which contact failed.
     */
    @OnClick(R.id.emergency_contact_xia)
    public void onViewClicked() {
        String name1 = emergencyContactName.getText().toString();
        if (name1 == null || "".equals(name1)) {
            ToastUtils.showShort(EmergencyContactActivity.this, "请输入紧急联系人名字");
            return;
        }
        // This TextView only gets text from the picker popup, so it stays empty until the user
        // scrolls or confirms a choice.
        String gx1 = emergencyContactGx.getText().toString();
        if (gx1 == null || "".equals(gx1)) {
            ToastUtils.showShort(EmergencyContactActivity.this, "请输入紧急联系人关系");
            return;
        }
        String mob1 = emergencyContactPon.getText().toString();
        if (mob1 == null || "".equals(mob1)) {
            ToastUtils.showShort(EmergencyContactActivity.this, "请输入紧急联系人电话");
            return;
        }
        if (!utils.isMobile(mob1)) {
            ToastUtils.showShort(EmergencyContactActivity.this, "手机号码格式不正确");
            return;
        }

        String name2 = emergencyContactName2.getText().toString();
        if (name2 == null || "".equals(name2)) {
            ToastUtils.showShort(EmergencyContactActivity.this, "请输入紧急联系人名字");
            return;
        }
        String gx2 = emergencyContactGx2.getText().toString();
        if (gx2 == null || "".equals(gx2)) {
            ToastUtils.showShort(EmergencyContactActivity.this, "请输入紧急联系人关系");
            return;
        }
        String mob2 = emergencyContactPon2.getText().toString();
        if (mob2 == null || "".equals(mob2)) {
            ToastUtils.showShort(EmergencyContactActivity.this, "请输入紧急联系人电话");
            return;
        }
        if (!utils.isMobile(mob2)) {
            ToastUtils.showShort(EmergencyContactActivity.this, "手机号码格式不正确");
            return;
        }
        // The parameter names end in 1 or 2 to pair each name, mobile and relationship with its
        // contact.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("name1", name1));
        list.add(new BasicNameValuePair("mobile1", mob1));
        list.add(new BasicNameValuePair("relationship1", gx1));
        list.add(new BasicNameValuePair("name2", name2));
        list.add(new BasicNameValuePair("mobile2", mob2));
        list.add(new BasicNameValuePair("relationship2", gx2));
        // The result is handled asynchronously in mHandler. Pressing submit again before it
        // arrives starts another request.
        HttpView httpView = new HttpView(EmergencyContactActivity.this, mHandler, "user/save_emergency?", list, 1);
        httpView.getHttp();
    }

    /**
     * This overload serves the two relationship TextViews. The no-argument onViewClicked() serves
     * the submit button.
     */
    @OnClick({R.id.emergency_contact_gx, R.id.emergency_contact_gx2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.emergency_contact_gx:
                relationType = "1";
                // peekDecorView returns null if the window has no decor view yet. In that case the
                // keyboard is left as it is.
                View view2 = getWindow().peekDecorView();
                if (view2 != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                }
                showPopwindow(view2);
                break;
            case R.id.emergency_contact_gx2:
                relationType = "2";
                View view1 = getWindow().peekDecorView();
                if (view1 != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                showPopwindow(view1);
                break;
        }
    }

    @SuppressLint("NewApi")
    private void showPopwindow(View v) {
        // A new popup view, picker and PopupWindow are created on every open. The fields then
        // point to the latest ones, which the confirm and close listeners use.
        popupWindowView = LayoutInflater.from(this).inflate(R.layout.picker_layout, null);
        pickerScrollView = popupWindowView.findViewById(R.id.pickerscrlllview);
        Button picker_yes = popupWindowView.findViewById(R.id.picker_yes);

        /**
         * 取消按钮点击事件
         */
        Button picker_qx = popupWindowView.findViewById(R.id.picker_qx);
        if (relationType.equals("1")) {
            pickerScrollView.setData(familyList);
        } else if (relationType.equals("2")) {
            pickerScrollView.setData(friendList);
        }
        // The listener is attached after this call, so the initial selection is written into the
        // field only by the confirm button.
        pickerScrollView.setSelected(0);
        // Scrolling writes the selection straight into the field, so the new text stays even if
        // the popup is then cancelled or closed.
        pickerScrollView.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                if (relationType.equals("1")) {
                    emergencyContactGx.setText(pickers.getShowContent());
                } else if (relationType.equals("2")) {
                    emergencyContactGx2.setText(pickers.getShowContent());
                }
            }
        });
        // The window fills the screen and takes focus, so the form underneath cannot be touched
        // while it is shown.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        // A no-argument ColorDrawable has colour 0, so the window background is transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        // Confirm writes the picker's current selection into the field chosen by relationType,
        // then dismisses. Confirming without scrolling writes whatever setSelected(0) selected.
        picker_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (relationType.equals("1")) {
                    emergencyContactGx.setText(pickerScrollView.getSelectedPickers().getShowContent());
                } else if (relationType.equals("2")) {
                    emergencyContactGx2.setText(pickerScrollView.getSelectedPickers().getShowContent());
                }
                popupWindow.dismiss();
            }
        });
        // Cancel and the close button only dismiss; they do not undo any text already written by
        // scrolling.
        picker_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ImageButton btn = popupWindowView.findViewById(R.id.closepop_11);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
}
