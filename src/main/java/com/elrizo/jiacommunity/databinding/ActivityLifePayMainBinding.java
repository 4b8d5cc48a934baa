/*
 * Binds the activity_life_pay_main layout, exposing three LinearLayout rows and a RecyclerView as
 * fields. inflate builds the view tree and hands its root to bind. bind finds each view by ID and
 * creates the instance only when all four exist. Otherwise it throws NullPointerException naming
 * the first ID it could not find.
 */
package com.elrizo.jiacommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elrizo.jiacommunity.R;

public final class ActivityLifePayMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddElectricityPay;

  @NonNull
  public final LinearLayout llAddGasPay;

  @NonNull
  public final LinearLayout llAddWaterPay;

  /**
   * Holds only the view. Its adapter and layout manager are set elsewhere, since nothing here
   * configures them.
   */
  @NonNull
  public final RecyclerView rvMyLifePay;

  private ActivityLifePayMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddElectricityPay, @NonNull LinearLayout llAddGasPay,
      @NonNull LinearLayout llAddWaterPay, @NonNull RecyclerView rvMyLifePay) {
    this.rootView = rootView;
    this.llAddElectricityPay = llAddElectricityPay;
    this.llAddGasPay = llAddGasPay;
    this.llAddWaterPay = llAddWaterPay;
    this.rvMyLifePay = rvMyLifePay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifePayMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller owns the returned root and must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifePayMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the root of the layout, not parent, comes back and can
    // be passed to bind.
    View root = inflater.inflate(R.layout.activity_life_pay_main, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifePayMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so these rows may be nested at any
      // depth under the root.
      id = R.id.ll_add_electricity_pay;
      LinearLayout llAddElectricityPay = rootView.findViewById(id);
      if (llAddElectricityPay == null) {
        break missingId;
      }

      id = R.id.ll_add_gas_pay;
      LinearLayout llAddGasPay = rootView.findViewById(id);
      if (llAddGasPay == null) {
        break missingId;
      }

      id = R.id.ll_add_water_pay;
      LinearLayout llAddWaterPay = rootView.findViewById(id);
      if (llAddWaterPay == null) {
        break missingId;
      }

      id = R.id.rv_my_life_pay;
      RecyclerView rvMyLifePay = rootView.findViewById(id);
      if (rvMyLifePay == null) {
        break missingId;
      }

      // ClassCastException here means the view passed to bind was not a LinearLayout.
      return new ActivityLifePayMainBinding((LinearLayout) rootView, llAddElectricityPay,
          llAddGasPay, llAddWaterPay, rvMyLifePay);
    }
    // id holds whichever lookup just failed, because every break leaves it set to that step's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
