/*
 * Binds the main_pdf_browse_download_first layout, whose ConstraintLayout root holds two
 * ImageViews, two TextViews, a plain View, a RecyclerView and a MultipleStatusView. The inflate
 * overloads create the view tree and hand it to bind; bind checks the seven children in a fixed
 * order and only then builds the instance, so a caller never receives a binding with a null field.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.course.R;

public final class MainPdfBrowseDownloadFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePdfBack;

  @NonNull
  public final TextView pdfTitle;

  @NonNull
  public final ImageView imageDownloadTop;

  @NonNull
  public final TextView pdfHintContent;

  /**
   * Typed only as View, so a widget of any class with the view_pdf_line ID satisfies the lookup.
   */
  @NonNull
  public final View viewPdfLine;

  @NonNull
  public final RecyclerView firstLevelRecycler;

  /**
   * bind only requires a MultipleStatusView instance under the study_container ID; a view of
   * another class there fails the assignment from findViewById.
   */
  @NonNull
  public final MultipleStatusView studyContainer;

  private MainPdfBrowseDownloadFirstBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imagePdfBack, @NonNull TextView pdfTitle, @NonNull ImageView imageDownloadTop, @NonNull TextView pdfHintContent, @NonNull View viewPdfLine, @NonNull RecyclerView firstLevelRecycler, @NonNull MultipleStatusView studyContainer) {
    this.rootView = rootView;
    this.imagePdfBack = imagePdfBack;
    this.pdfTitle = pdfTitle;
    this.imageDownloadTop = imageDownloadTop;
    this.pdfHintContent = pdfHintContent;
    this.viewPdfLine = viewPdfLine;
    this.firstLevelRecycler = firstLevelRecycler;
    this.studyContainer = studyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPdfBrowseDownloadFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPdfBrowseDownloadFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by addView below, so the same bind path
    // serves both cases.
    View root = inflater.inflate(R.layout.main_pdf_browse_download_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPdfBrowseDownloadFirstBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first missing view ends the block early; the later
    // lookups are skipped, so only one missing ID is reported even if several are absent.
    missingId: {
      id = R.id.image_pdf_back;
      ImageView imagePdfBack = rootView.findViewById(id);
      if (imagePdfBack == null) {
        break missingId;
      }

      id = R.id.pdf_title;
      TextView pdfTitle = rootView.findViewById(id);
      if (pdfTitle == null) {
        break missingId;
      }

      id = R.id.image_download_top;
      ImageView imageDownloadTop = rootView.findViewById(id);
      if (imageDownloadTop == null) {
        break missingId;
      }

      id = R.id.pdf_hint_content;
      TextView pdfHintContent = rootView.findViewById(id);
      if (pdfHintContent == null) {
        break missingId;
      }

      id = R.id.view_pdf_line;
      View viewPdfLine = rootView.findViewById(id);
      if (viewPdfLine == null) {
        break missingId;
      }

      id = R.id.first_level_recycler;
      RecyclerView firstLevelRecycler = rootView.findViewById(id);
      if (firstLevelRecycler == null) {
        break missingId;
      }

      id = R.id.study_container;
      MultipleStatusView studyContainer = rootView.findViewById(id);
      if (studyContainer == null) {
        break missingId;
      }

      return new MainPdfBrowseDownloadFirstBinding((ConstraintLayout) rootView, imagePdfBack, pdfTitle, imageDownloadTop, pdfHintContent, viewPdfLine, firstLevelRecycler, studyContainer);
    }
    // Reached only through a break, when id holds the resource ID for which findViewById returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException naming the ID, e.g. one ending in
    // id/pdf_title when that TextView is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
