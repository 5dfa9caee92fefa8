/*
 * A test screen that fills a container with full-width, 600-pixel-high image views, all showing
 * the same background drawable. It has a count label, a number input, and add and remove buttons.
 * The add and remove listeners live in separate classes in this package. They read and change this
 * activity's package-private fields lastNum and defaultCardNum and call setCountText, so the
 * activity holds the shared state and the listeners change it.
 */
package com.garrora.publish.dokit.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.R;
import com.garrora.publish.common.utils.DataTransferUtil;
import com.garrora.publish.framework.utils.ToastUtils;

public class TestBitmapActivity extends FragmentActivity {
    private TextView tvAddNum;
    private EditText etNum;
    /**
     * Counts the images added by the add button since the last remove. The single image placed
     * during initView is not included.
     */
    int lastNum = 0;
    /**
     * Sets how many images one add click creates. It starts at 10 and is replaced whenever the
     * input holds non-blank text.
     */
    int defaultCardNum = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_test_bitmap);
        initView();
    }

    private void initView() {
        // A toast appears when the API level is 22 or lower, or 26 or higher, so only levels 23 to
        // 25 pass. Setup continues in every case.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ToastUtils.show("当前系统不符合测试要求，请更换设备");
        }
        tvAddNum = findViewById(R.id.tv_add_trips);
        SwitchCompat switchCompat = findViewById(R.id.switch_btn);
        LinearLayout imageContainer = findViewById(R.id.image_container);
        switchCompat.setChecked(false);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        etNum = findViewById(R.id.et_input_num);
        etNum.setText("");
        etNum.setFocusableInTouchMode(true);
        etNum.setFocusable(true);
        etNum.requestFocus();   //可以请求获取焦点，edittext框就会闪烁
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only input keeps the previous value, so clearing the field
                // does not reset it to 10. Trimmed text is parsed with 10 as the second argument,
                // matching the field's initial value.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    defaultCardNum = DataTransferUtil.stringToInteger(s.toString().trim(), 10);
                }
            }
        });
        // One image is added here before the button listeners are attached, while lastNum stays 0.
        _addImage(imageContainer);
        findViewById(R.id.bt_remove).setOnClickListener(new RemoveImagesClickListener(this, imageContainer));
        findViewById(R.id.add_btn).setOnClickListener(new AddImagesClickListener(this, imageContainer));

    }

    private void _addImage(LinearLayout imageContainer) {
        ImageView imageView = new ImageView(this);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_background);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        imageContainer.addView(imageView,new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,600));
    }

    /**
     * Both listeners call this after changing lastNum, so the label follows the current count.
     */
    final void setCountText() {
        tvAddNum.setText("已添加" + lastNum);
    }
    
}
