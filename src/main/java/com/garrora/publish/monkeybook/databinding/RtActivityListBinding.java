/*
 * Binds the rt_activity_list layout: a ConstraintLayout root with a RecyclerView, an RTTitleBar
 * and an included download layout that is exposed as its own RtDownloadLayoutBinding rather than
 * as a plain view. inflate builds the tree and hands the root to bind, which resolves each child
 * by id in order and throws on the first one absent.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.readtree.view.RTTitleBar;

public final class RtActivityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RtDownloadLayoutBinding includeDownload;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RTTitleBar titleBar;

  private RtActivityListBinding(@NonNull ConstraintLayout rootView, @NonNull RtDownloadLayoutBinding includeDownload, @NonNull RecyclerView recyclerView, @NonNull RTTitleBar titleBar) {
    this.rootView = rootView;
    this.includeDownload = includeDownload;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent afterwards only when asked, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.rt_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtActivityListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is checked first and its binding is built at once, so a child absent inside
      // the included layout makes RtDownloadLayoutBinding.bind throw with that child's id before
      // recycler_view or title_bar are looked up; the included root must also be an
      // RTDownloadLayout, since that bind casts it.
      id = R.id.include_download;
      View includeDownload = rootView.findViewById(id);
      if (includeDownload == null) {
        break missingId;
      }
      RtDownloadLayoutBinding binding_includeDownload = RtDownloadLayoutBinding.bind(includeDownload);
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.title_bar;
      RTTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      return new RtActivityListBinding((ConstraintLayout) rootView, binding_includeDownload, recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
