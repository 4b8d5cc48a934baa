/*
 * Binds the layout_home_news layout, a LinearLayout root with an ImageView, a RecyclerView and a
 * TextView, to typed fields. Both inflate overloads hand the inflated root to bind, which resolves
 * the three children in declaration order and throws on the first missing one. The private
 * constructor is called only when all three are found.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class LayoutHomeNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeNewsBottomLogo;

  @NonNull
  public final RecyclerView rvHomeNews;

  @NonNull
  public final TextView tvHomeNewsMore;

  /**
   * Private, so the only way to get an instance is through bind's checked lookups.
   */
  private LayoutHomeNewsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHomeNewsBottomLogo, @NonNull RecyclerView rvHomeNews,
      @NonNull TextView tvHomeNewsMore) {
    this.rootView = rootView;
    this.ivHomeNewsBottomLogo = ivHomeNewsBottomLogo;
    this.rvHomeNews = rvHomeNews;
    this.tvHomeNewsMore = tvHomeNewsMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // params without adding it; attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.layout_home_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_home_news_bottom_logo;
      ImageView ivHomeNewsBottomLogo = rootView.findViewById(id);
      if (ivHomeNewsBottomLogo == null) {
        break missingId;
      }

      // Because one id variable is reused, a layout that lacks rv_home_news breaks here with id
      // equal to R.id.rv_home_news, and the message names that view.
      id = R.id.rv_home_news;
      RecyclerView rvHomeNews = rootView.findViewById(id);
      if (rvHomeNews == null) {
        break missingId;
      }

      id = R.id.tv_home_news_more;
      TextView tvHomeNewsMore = rootView.findViewById(id);
      if (tvHomeNewsMore == null) {
        break missingId;
      }

      return new LayoutHomeNewsBinding((LinearLayout) rootView, ivHomeNewsBottomLogo, rvHomeNews,
          tvHomeNewsMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
