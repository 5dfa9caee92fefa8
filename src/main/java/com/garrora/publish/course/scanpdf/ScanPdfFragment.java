/*
 * Shows the title of one study-material PDF, fetches its download address on request and opens
 * that address in the browser. The bean travels in the fragment arguments under the same key name
 * the hosting activity reads from its intent. getPdfUrl is called by the fragment's open button or
 * by PdfScanActivity. On first use it creates the ViewModel and an observer that turns each result
 * into a browser launch or an error toast.
 */
package com.garrora.publish.course.scanpdf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garrora.publish.common.bean.EBookBean;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.PdfUrlDownLoadBean;
import com.garrora.publish.framework.utils.ToastUtils;

/** Shows a study-material PDF entry; getPdfUrl asks for its download address and opens it in the browser. */
public class ScanPdfFragment extends Fragment {
    private static final String KEY_BEAN = "unionid_bean";
    private PdfStudyFirstViewModel viewModel;

    public static ScanPdfFragment newInstance(EBookBean bean) {
        ScanPdfFragment fragment = new ScanPdfFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_BEAN, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_fragment_scan_pdf, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments can be missing or hold a null bean; then the title is empty and the open
        // button does nothing.
        EBookBean bean = getArguments() == null ? null : (EBookBean) getArguments().getSerializable(KEY_BEAN);
        ((TextView) view.findViewById(R.id.scan_pdf_title)).setText(bean == null ? "" : bean.title);
        view.findViewById(R.id.scan_pdf_open).setOnClickListener(v -> {
            if (bean != null && CommonUtil.hasBrowser(requireContext(), true)) {
                getPdfUrl(bean.unionid);
            }
        });
    }

    public void getPdfUrl(String unionid) {
        // Creates the ViewModel and the observer only once, so repeated calls add no extra
        // observers. The ViewModel is scoped to this fragment, and NewInstanceFactory builds it
        // with its no-argument constructor.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PdfStudyFirstViewModel.class);
            viewModel.getDownLoadPdfUrlLiveData().observe(this, result -> {
                // A BookException, a bean with a null url, or a missing context all fall through
                // to the empty-url toast.
                if (result instanceof PdfUrlDownLoadBean && ((PdfUrlDownLoadBean) result).url != null && getContext() != null) {
                    CommonUtil.openBrowser(getContext(), ((PdfUrlDownLoadBean) result).url);
                } else {
                    ToastUtils.show(getString(R.string.main_pdf_url_is_empty));
                }
            });
        }
        viewModel.downLoadPdfUrl(unionid);
    }
}
