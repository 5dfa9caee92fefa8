/*
 * Hosts a ScanPdfFragment for one study-material PDF passed in the intent, with a back button, a
 * title, and a download button shown only when the item's download flag is 1. The download button
 * and the fragment's own open button both check that a browser is available and then call
 * ScanPdfFragment.getPdfUrl.
 */
package com.garrora.publish.course.scanpdf;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.publish.common.bean.EBookBean;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.track.PdfTrackUtil;
import com.tencent.mmkv.MMKV;

/** A study-material PDF (extra unionid_bean); downloadable ones get a download button and the first-use guide. */
@Route(path = "/course/PdfScanActivity")
public class PdfScanActivity extends FragmentActivity {
    private ScanPdfFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity_pdf_scan);
        // May be null; the title then shows empty and the download button stays hidden.
        EBookBean bean = (EBookBean) getIntent().getSerializableExtra("unionid_bean");
        findViewById(R.id.pdf_scan_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.pdf_scan_title)).setText(bean == null ? "" : bean.title);
        View download = findViewById(R.id.pdf_scan_download);
        boolean canDownload = bean != null && bean.download == 1;
        download.setVisibility(canDownload ? View.VISIBLE : View.GONE);
        fragment = ScanPdfFragment.newInstance(bean);
        getSupportFragmentManager().beginTransaction().replace(R.id.pdf_scan_content, fragment).commit();
        download.setOnClickListener(v -> {
            PdfTrackUtil.hmkClickPdfDownload();
            if (CommonUtil.hasBrowser(this, true)) {
                // bean is non-null here, because the button is visible only when canDownload is
                // true, which requires a non-null bean.
                fragment.getPdfUrl(bean.unionid);
            }
        });
        if (canDownload) {
            PdfTrackUtil.hmkShowPdfDownload();
        }
        // The guide flag defaults to true, so the guide appears until that key is stored as false.
        // The second argument is 1 when download is offered, otherwise 0.
        if (MMKV.defaultMMKV().getBoolean("pdf_guide_show", true)) {
            new PdfGuideDialogFragment().show(getSupportFragmentManager(), canDownload ? 1 : 0);
        }
    }
}
