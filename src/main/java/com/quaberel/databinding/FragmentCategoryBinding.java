/*
 * Gives typed access to the progress bar, category RecyclerView and category-name TextView of the
 * fragment_category layout, whose root must be a RelativeLayout. Both inflate methods build the
 * view tree and pass it to bind. bind looks up each child once and either returns a complete
 * binding or throws, so callers use the fields instead of repeated findViewById calls.
 */
package com.quaberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaberel.R;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyvCategory;

  @NonNull
  public final TextView txtCategoryName;

  private FragmentCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView recyvCategory,
      @NonNull TextView txtCategoryName) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.recyvCategory = recyvCategory;
    this.txtCategoryName = txtCategoryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than the parent, while
    // still letting parent resolve the root's layout_ attributes; the root is added by hand only
    // on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so a break leaves it naming the first
    // missing view.
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recyv_category;
      RecyclerView recyvCategory = rootView.findViewById(id);
      if (recyvCategory == null) {
        break missingId;
      }

      id = R.id.txt_category_name;
      TextView txtCategoryName = rootView.findViewById(id);
      if (txtCategoryName == null) {
        break missingId;
      }

      return new FragmentCategoryBinding((RelativeLayout) rootView, progressbar, recyvCategory,
          txtCategoryName);
    }
    // getResourceName yields package:type/entry form, for example com.quaberel:id/recyv_category,
    // so the message names the absent layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
