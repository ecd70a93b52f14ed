/*
 * Binds add_fee_payer_activity, a LinearLayout-rooted form, to an included close header and to the
 * form's views. Labels are paired with spinners or text fields for payer type, title, names,
 * company, address, country, region, city, pin code, three phone numbers each with its own
 * country-code spinner, two emails, payment mode and bank details. There are also three
 * LinearLayout groups and a submit button. inflate produces the tree, and bind resolves every id
 * in declaration order, building the binding only when all are found. The binding holds views only
 * and reads no values.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds add_fee_payer_activity: the add-a-fee-payer form. */
public final class AddFeePayerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding for the included header, so the header's own views are reached
   * through it rather than through fields here.
   */
  @NonNull
  public final LayoutCloseHeaderBinding header;

  /**
   * Each input is preceded by a TextView whose name ends in 1, so both a label and its input are
   * reachable through the binding.
   */
  @NonNull
  public final TextView tvPayerType1;

  @NonNull
  public final Spinner spnPayerType;

  /**
   * Title is a Spinner rather than free text, and it is checked right after its tvTitle1 label.
   */
  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final Spinner spnTitle;

  @NonNull
  public final TextView tvFname1;

  @NonNull
  public final EditText etFname;

  @NonNull
  public final TextView tvLname1;

  @NonNull
  public final EditText etLname;

  /**
   * A LinearLayout bound as a whole, separately from etFname and etLname. Whether it contains them
   * is decided by the layout, not by this class.
   */
  @NonNull
  public final LinearLayout llPersonName;

  @NonNull
  public final TextView tvCompanyName1;

  /**
   * Company name and contact person are plain EditText fields bound alongside the person-name
   * fields. The binding itself does not choose which set is in use.
   */
  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final TextView tvContactPerson1;

  @NonNull
  public final EditText etContactPerson;

  /**
   * llCompanyName follows the company and contact fields in both declaration and lookup order,
   * just as llPersonName follows the name fields.
   */
  @NonNull
  public final LinearLayout llCompanyName;

  @NonNull
  public final TextView tvAddress1;

  /**
   * etAddress is a single EditText, and no separate address lines are bound.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final TextView tvCountry1;

  /**
   * Country, region and city are all Spinners. The binding holds them independently and does not
   * link their selections.
   */
  @NonNull
  public final Spinner spnCountry;

  @NonNull
  public final TextView tvRegion1;

  @NonNull
  public final Spinner spnRegion;

  @NonNull
  public final TextView tvCity1;

  @NonNull
  public final Spinner spnCity;

  @NonNull
  public final TextView tvPincode1;

  /**
   * etPincode is a plain EditText, so any digit or length rule belongs to the layout or the
   * caller, not to this binding.
   */
  @NonNull
  public final EditText etPincode;

  @NonNull
  public final TextView tvHomeTelephone1;

  /**
   * Home, work and mobile numbers each pair a country-code Spinner with an EditText. bind checks
   * each pair in spinner-then-field order.
   */
  @NonNull
  public final Spinner spnHTCountryCode;

  @NonNull
  public final EditText etHomeTelephone;

  @NonNull
  public final TextView tvWorkTelephone1;

  @NonNull
  public final Spinner spnWTCountryCode;

  @NonNull
  public final EditText etWorkTelephone;

  @NonNull
  public final TextView tvMobileNumber1;

  @NonNull
  public final Spinner spnMNCountryCode;

  @NonNull
  public final EditText etMobileNumber;

  /**
   * Both email fields are plain EditText fields, and the binding does no format check.
   */
  @NonNull
  public final TextView tvHomeEmail1;

  @NonNull
  public final EditText etHomeEmail;

  @NonNull
  public final TextView tvWorkEmail1;

  @NonNull
  public final EditText etWorkEmail;

  @NonNull
  public final TextView tvPaymentMode1;

  /**
   * Payment mode comes before the debit and bank views in both field and lookup order.
   */
  @NonNull
  public final Spinner spnPaymentMode;

  @NonNull
  public final TextView tvDebitOrderDate1;

  /**
   * Debit order date, account type, bank name and branch code are Spinners, while account number
   * and account name are EditText fields.
   */
  @NonNull
  public final Spinner spnDebitOrderDate;

  @NonNull
  public final TextView tvAccountType1;

  @NonNull
  public final Spinner spnAccountType;

  @NonNull
  public final TextView tvAccountNumber1;

  /**
   * Account number and account name are EditText fields, so any number format is checked outside
   * this class.
   */
  @NonNull
  public final EditText etAccountNumber;

  @NonNull
  public final TextView tvAccountName1;

  @NonNull
  public final EditText etAccountName;

  @NonNull
  public final TextView tvBankName1;

  @NonNull
  public final Spinner spnBankName;

  @NonNull
  public final TextView tvBranchCode1;

  @NonNull
  public final Spinner spnBranchCode;

  /**
   * llDebit is bound after all bank views and before the submit button. If both llDebit and
   * btnSubmit were absent, the message would name llDebit.
   */
  @NonNull
  public final LinearLayout llDebit;

  @NonNull
  public final Button btnSubmit;

  /**
   * The constructor is private and called only from bind, with every argument already checked. Its
   * long parameter list mirrors the field order one for one.
   */
  private AddFeePayerActivityBinding(@NonNull LinearLayout rootView, @NonNull LayoutCloseHeaderBinding header, @NonNull TextView tvPayerType1, @NonNull Spinner spnPayerType, @NonNull TextView tvTitle1, @NonNull Spinner spnTitle, @NonNull TextView tvFname1, @NonNull EditText etFname, @NonNull TextView tvLname1, @NonNull EditText etLname, @NonNull LinearLayout llPersonName, @NonNull TextView tvCompanyName1, @NonNull EditText etCompanyName, @NonNull TextView tvContactPerson1, @NonNull EditText etContactPerson, @NonNull LinearLayout llCompanyName, @NonNull TextView tvAddress1, @NonNull EditText etAddress, @NonNull TextView tvCountry1, @NonNull Spinner spnCountry, @NonNull TextView tvRegion1, @NonNull Spinner spnRegion, @NonNull TextView tvCity1, @NonNull Spinner spnCity, @NonNull TextView tvPincode1, @NonNull EditText etPincode, @NonNull TextView tvHomeTelephone1, @NonNull Spinner spnHTCountryCode, @NonNull EditText etHomeTelephone, @NonNull TextView tvWorkTelephone1, @NonNull Spinner spnWTCountryCode, @NonNull EditText etWorkTelephone, @NonNull TextView tvMobileNumber1, @NonNull Spinner spnMNCountryCode, @NonNull EditText etMobileNumber, @NonNull TextView tvHomeEmail1, @NonNull EditText etHomeEmail, @NonNull TextView tvWorkEmail1, @NonNull EditText etWorkEmail, @NonNull TextView tvPaymentMode1, @NonNull Spinner spnPaymentMode, @NonNull TextView tvDebitOrderDate1, @NonNull Spinner spnDebitOrderDate, @NonNull TextView tvAccountType1, @NonNull Spinner spnAccountType, @NonNull TextView tvAccountNumber1, @NonNull EditText etAccountNumber, @NonNull TextView tvAccountName1, @NonNull EditText etAccountName, @NonNull TextView tvBankName1, @NonNull Spinner spnBankName, @NonNull TextView tvBranchCode1, @NonNull Spinner spnBranchCode, @NonNull LinearLayout llDebit, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    // header stores the nested binding, not the included View, whose root still sits in the tree
    // under rootView.
    this.header = header;
    this.tvPayerType1 = tvPayerType1;
    this.spnPayerType = spnPayerType;
    this.tvTitle1 = tvTitle1;
    this.spnTitle = spnTitle;
    this.tvFname1 = tvFname1;
    this.etFname = etFname;
    this.tvLname1 = tvLname1;
    this.etLname = etLname;
    this.llPersonName = llPersonName;
    this.tvCompanyName1 = tvCompanyName1;
    this.etCompanyName = etCompanyName;
    this.tvContactPerson1 = tvContactPerson1;
    this.etContactPerson = etContactPerson;
    this.llCompanyName = llCompanyName;
    this.tvAddress1 = tvAddress1;
    this.etAddress = etAddress;
    this.tvCountry1 = tvCountry1;
    this.spnCountry = spnCountry;
    this.tvRegion1 = tvRegion1;
    this.spnRegion = spnRegion;
    this.tvCity1 = tvCity1;
    this.spnCity = spnCity;
    this.tvPincode1 = tvPincode1;
    this.etPincode = etPincode;
    this.tvHomeTelephone1 = tvHomeTelephone1;
    this.spnHTCountryCode = spnHTCountryCode;
    this.etHomeTelephone = etHomeTelephone;
    this.tvWorkTelephone1 = tvWorkTelephone1;
    this.spnWTCountryCode = spnWTCountryCode;
    this.etWorkTelephone = etWorkTelephone;
    this.tvMobileNumber1 = tvMobileNumber1;
    this.spnMNCountryCode = spnMNCountryCode;
    this.etMobileNumber = etMobileNumber;
    this.tvHomeEmail1 = tvHomeEmail1;
    this.etHomeEmail = etHomeEmail;
    this.tvWorkEmail1 = tvWorkEmail1;
    this.etWorkEmail = etWorkEmail;
    this.tvPaymentMode1 = tvPaymentMode1;
    this.spnPaymentMode = spnPaymentMode;
    this.tvDebitOrderDate1 = tvDebitOrderDate1;
    this.spnDebitOrderDate = spnDebitOrderDate;
    this.tvAccountType1 = tvAccountType1;
    this.spnAccountType = spnAccountType;
    this.tvAccountNumber1 = tvAccountNumber1;
    this.etAccountNumber = etAccountNumber;
    this.tvAccountName1 = tvAccountName1;
    this.etAccountName = etAccountName;
    this.tvBankName1 = tvBankName1;
    this.spnBankName = spnBankName;
    this.tvBranchCode1 = tvBranchCode1;
    this.spnBranchCode = spnBranchCode;
    this.llDebit = llDebit;
    // After this assignment, every public field is final and non-null for the life of the binding.
    this.btnSubmit = btnSubmit;
  }

  /**
   * Returns the LinearLayout the whole form hangs from, typed as such rather than as View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFeePayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the form's root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFeePayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the form's own root. When attachToParent is true,
    // the separate addView attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.add_fee_payer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the view lookups, so an incomplete layout fails here, before any caller sees
    // the binding.
    return bind(root);
  }

  @NonNull
  public static AddFeePayerActivityBinding bind(@NonNull View rootView) {
    // id records the id currently being looked up. After a break it still names the one that
    // returned null.
    int id;
    // Lookups follow the field order, not alphabetical order, so the first absent view in
    // declaration order is the one reported. For example, with spnRegion and etPincode both
    // absent, the break happens at spnRegion.
    missingId: {
      id = R.id.header;
      // The include is found as a View and handed to LayoutCloseHeaderBinding.bind only after the
      // null check, so that bind gets a non-null root.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is bound before any form field, so an absent header stops the search before
      // tvPayerType1 is looked up.
      LayoutCloseHeaderBinding binding_header = LayoutCloseHeaderBinding.bind(header);

      id = R.id.tvPayerType1;
      TextView tvPayerType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayerType1 == null) {
        break missingId;
      }

      // The lookup is generic, so the declared variable type decides the cast. A different view
      // class at this id would throw ClassCastException at this assignment rather than reach the
      // null check.
      id = R.id.spnPayerType;
      Spinner spnPayerType = ViewBindings.findChildViewById(rootView, id);
      if (spnPayerType == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.spnTitle;
      Spinner spnTitle = ViewBindings.findChildViewById(rootView, id);
      if (spnTitle == null) {
        break missingId;
      }

      id = R.id.tvFname1;
      TextView tvFname1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFname1 == null) {
        break missingId;
      }

      id = R.id.etFname;
      EditText etFname = ViewBindings.findChildViewById(rootView, id);
      if (etFname == null) {
        break missingId;
      }

      id = R.id.tvLname1;
      TextView tvLname1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLname1 == null) {
        break missingId;
      }

      id = R.id.etLname;
      EditText etLname = ViewBindings.findChildViewById(rootView, id);
      if (etLname == null) {
        break missingId;
      }

      // Group views are searched from rootView like every other view, so an id anywhere below the
      // root satisfies the lookup, whatever its parent.
      id = R.id.llPersonName;
      LinearLayout llPersonName = ViewBindings.findChildViewById(rootView, id);
      if (llPersonName == null) {
        break missingId;
      }

      id = R.id.tvCompanyName1;
      TextView tvCompanyName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName1 == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.tvContactPerson1;
      TextView tvContactPerson1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPerson1 == null) {
        break missingId;
      }

      id = R.id.etContactPerson;
      EditText etContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (etContactPerson == null) {
        break missingId;
      }

      id = R.id.llCompanyName;
      LinearLayout llCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyName == null) {
        break missingId;
      }

      id = R.id.tvAddress1;
      TextView tvAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress1 == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.tvCountry1;
      TextView tvCountry1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry1 == null) {
        break missingId;
      }

      // The country spinner is looked up before region and city, matching their field order.
      id = R.id.spnCountry;
      Spinner spnCountry = ViewBindings.findChildViewById(rootView, id);
      if (spnCountry == null) {
        break missingId;
      }

      id = R.id.tvRegion1;
      TextView tvRegion1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion1 == null) {
        break missingId;
      }

      id = R.id.spnRegion;
      Spinner spnRegion = ViewBindings.findChildViewById(rootView, id);
      if (spnRegion == null) {
        break missingId;
      }

      id = R.id.tvCity1;
      TextView tvCity1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCity1 == null) {
        break missingId;
      }

      id = R.id.spnCity;
      Spinner spnCity = ViewBindings.findChildViewById(rootView, id);
      if (spnCity == null) {
        break missingId;
      }

      id = R.id.tvPincode1;
      TextView tvPincode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPincode1 == null) {
        break missingId;
      }

      id = R.id.etPincode;
      EditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.tvHomeTelephone1;
      TextView tvHomeTelephone1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTelephone1 == null) {
        break missingId;
      }

      // spnHTCountryCode is checked before etHomeTelephone, so a layout lacking both reports the
      // spinner's id.
      id = R.id.spnHTCountryCode;
      Spinner spnHTCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spnHTCountryCode == null) {
        break missingId;
      }

      id = R.id.etHomeTelephone;
      EditText etHomeTelephone = ViewBindings.findChildViewById(rootView, id);
      if (etHomeTelephone == null) {
        break missingId;
      }

      id = R.id.tvWorkTelephone1;
      TextView tvWorkTelephone1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTelephone1 == null) {
        break missingId;
      }

      id = R.id.spnWTCountryCode;
      Spinner spnWTCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spnWTCountryCode == null) {
        break missingId;
      }

      id = R.id.etWorkTelephone;
      EditText etWorkTelephone = ViewBindings.findChildViewById(rootView, id);
      if (etWorkTelephone == null) {
        break missingId;
      }

      id = R.id.tvMobileNumber1;
      TextView tvMobileNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber1 == null) {
        break missingId;
      }

      id = R.id.spnMNCountryCode;
      Spinner spnMNCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spnMNCountryCode == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvHomeEmail1;
      TextView tvHomeEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeEmail1 == null) {
        break missingId;
      }

      id = R.id.etHomeEmail;
      EditText etHomeEmail = ViewBindings.findChildViewById(rootView, id);
      if (etHomeEmail == null) {
        break missingId;
      }

      id = R.id.tvWorkEmail1;
      TextView tvWorkEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkEmail1 == null) {
        break missingId;
      }

      id = R.id.etWorkEmail;
      EditText etWorkEmail = ViewBindings.findChildViewById(rootView, id);
      if (etWorkEmail == null) {
        break missingId;
      }

      id = R.id.tvPaymentMode1;
      TextView tvPaymentMode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMode1 == null) {
        break missingId;
      }

      // From payment mode onward, the lookups cover the payment and bank views. A layout that
      // leaves them out fails here even if those views are never shown.
      id = R.id.spnPaymentMode;
      Spinner spnPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (spnPaymentMode == null) {
        break missingId;
      }

      id = R.id.tvDebitOrderDate1;
      TextView tvDebitOrderDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDebitOrderDate1 == null) {
        break missingId;
      }

      id = R.id.spnDebitOrderDate;
      Spinner spnDebitOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (spnDebitOrderDate == null) {
        break missingId;
      }

      id = R.id.tvAccountType1;
      TextView tvAccountType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType1 == null) {
        break missingId;
      }

      id = R.id.spnAccountType;
      Spinner spnAccountType = ViewBindings.findChildViewById(rootView, id);
      if (spnAccountType == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber1;
      TextView tvAccountNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber1 == null) {
        break missingId;
      }

      // The bank block mixes EditText lookups for typed values with Spinner lookups for chosen
      // ones, and each type is enforced at its own assignment.
      id = R.id.etAccountNumber;
      EditText etAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvAccountName1;
      TextView tvAccountName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName1 == null) {
        break missingId;
      }

      id = R.id.etAccountName;
      EditText etAccountName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.id.tvBankName1;
      TextView tvBankName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName1 == null) {
        break missingId;
      }

      id = R.id.spnBankName;
      Spinner spnBankName = ViewBindings.findChildViewById(rootView, id);
      if (spnBankName == null) {
        break missingId;
      }

      id = R.id.tvBranchCode1;
      TextView tvBranchCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchCode1 == null) {
        break missingId;
      }

      id = R.id.spnBranchCode;
      Spinner spnBranchCode = ViewBindings.findChildViewById(rootView, id);
      if (spnBranchCode == null) {
        break missingId;
      }

      // llDebit is required like every other view. Visibility plays no part in the lookup, only
      // presence in the tree.
      id = R.id.llDebit;
      LinearLayout llDebit = ViewBindings.findChildViewById(rootView, id);
      if (llDebit == null) {
        break missingId;
      }

      // btnSubmit is the last lookup, so reaching the return below means the header and all 53
      // other views were found.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout. The header argument is the nested binding made
      // above, not the raw View.
      return new AddFeePayerActivityBinding((LinearLayout) rootView, binding_header, tvPayerType1, spnPayerType, tvTitle1, spnTitle, tvFname1, etFname, tvLname1, etLname, llPersonName, tvCompanyName1, etCompanyName, tvContactPerson1, etContactPerson, llCompanyName, tvAddress1, etAddress, tvCountry1, spnCountry, tvRegion1, spnRegion, tvCity1, spnCity, tvPincode1, etPincode, tvHomeTelephone1, spnHTCountryCode, etHomeTelephone, tvWorkTelephone1, spnWTCountryCode, etWorkTelephone, tvMobileNumber1, spnMNCountryCode, etMobileNumber, tvHomeEmail1, etHomeEmail, tvWorkEmail1, etWorkEmail, tvPaymentMode1, spnPaymentMode, tvDebitOrderDate1, spnDebitOrderDate, tvAccountType1, spnAccountType, tvAccountNumber1, etAccountNumber, tvAccountName1, etAccountName, tvBankName1, spnBankName, tvBranchCode1, spnBranchCode, llDebit, btnSubmit);
    }
    // This line is reached only through a break. getResourceName gives the full name of the id
    // that failed, such as the one for spnRegion in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
