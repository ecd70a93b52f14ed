/*
 * Gives typed access to every view of the registration_add_fee_payer_activity layout: a long form
 * of text fields, pickers, toggles, radio buttons and a next button, plus a nested binding for the
 * header include. Both inflate overloads inflate the layout and pass its root to bind. bind checks
 * each required id in field order, from header to btnNext, and constructs the instance only when
 * all are present. The first absent id stops the search and throws a NullPointerException naming
 * it, so one run reports at most one missing view. The binding only keeps references; it sets no
 * listeners, adapters or values.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

/** Binds registration_add_fee_payer_activity, the re-registration fee payer form. */
public final class RegistrationAddFeePayerActivityBinding implements ViewBinding {
  /**
   * Private and typed LinearLayout because bind casts the root to that class before constructing;
   * it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View: bind finds the header include first and hands it to
   * LayoutReregHeaderBinding.bind.
   */
  @NonNull
  public final LayoutReregHeaderBinding header;

  /**
   * Each View field is named exactly as the id it is found under, except radioGroup. A trailing 1,
   * as here, is part of the id and does not mark a copy of another field.
   */
  @NonNull
  public final TextView tvPayerType1;

  /**
   * A plain Spinner, unlike spnCountry, spnRegion and spnCity, which are declared as
   * SearchableSpinner. The declared class is what the view under each id must be.
   */
  @NonNull
  public final Spinner spnPayerType;

  @NonNull
  public final TextView tvEmployeeOrganization1;

  /**
   * LabeledSwitch comes from the imported toggle library. The view under
   * switchEmployeeOrganization must be of that class, as must the views under the other three
   * switch fields.
   */
  @NonNull
  public final LabeledSwitch switchEmployeeOrganization;

  /**
   * Containers such as llEmployeeId are looked up like any other view. Because lookups search the
   * whole tree under the root, any views inside them are found directly and not through the
   * container.
   */
  @NonNull
  public final LinearLayout llEmployeeId;

  @NonNull
  public final TextView tvEmployeeId1;

  /**
   * EditText fields hand out the input widgets themselves; the binding reads no text from them, so
   * entered values stay in the views until a caller reads them.
   */
  @NonNull
  public final EditText etEmployeeId;

  /**
   * llPersonName and llCompanyName are always bound together, and nothing here chooses between
   * them, so any switching between the two blocks is left to the caller.
   */
  @NonNull
  public final LinearLayout llPersonName;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final Spinner spnTitle;

  @NonNull
  public final TextView tvFname1;

  @NonNull
  public final EditText etFname;

  /**
   * tvMname and tvLname have no trailing 1 while tvFname1 has one. Field names follow the ids, so
   * renaming an id in the layout alone breaks the R.id reference in bind.
   */
  @NonNull
  public final TextView tvMname;

  @NonNull
  public final EditText etMname;

  @NonNull
  public final TextView tvLname;

  @NonNull
  public final EditText etLname;

  @NonNull
  public final LinearLayout llCompanyName;

  @NonNull
  public final TextView tvCompanyName1;

  @NonNull
  public final EditText etCompanyName;

  /**
   * tvContactPerson1 and tvConsentToCredit1 are TextViews with no input field right after them in
   * field order, yet bind still requires both ids.
   */
  @NonNull
  public final TextView tvContactPerson1;

  @NonNull
  public final TextView tvCPFirstName1;

  @NonNull
  public final EditText etCPFirstName;

  @NonNull
  public final TextView tvCPLastName1;

  @NonNull
  public final EditText etCPLastName;

  @NonNull
  public final TextView tvConsentToCredit1;

  @NonNull
  public final TextView tvSameCurrentAddress1;

  @NonNull
  public final LabeledSwitch switchSameCurrentAddress;

  @NonNull
  public final TextView tvAddress1;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final TextView tvCountry1;

  /**
   * spnCountry, spnRegion and spnCity are the only fields typed as the imported SearchableSpinner,
   * so only their ids must resolve to that class.
   */
  @NonNull
  public final SearchableSpinner spnCountry;

  @NonNull
  public final TextView tvRegion1;

  @NonNull
  public final SearchableSpinner spnRegion;

  @NonNull
  public final TextView tvCity1;

  @NonNull
  public final SearchableSpinner spnCity;

  @NonNull
  public final LinearLayout llPincode;

  @NonNull
  public final TextView tvPincode1;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final TextView tvHomeTelephone1;

  /**
   * spnHTCountryCode, spnWTCountryCode and spnMNCountryCode are separate Spinners with separate
   * ids, each followed in field order by an EditText.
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

  @NonNull
  public final TextView tvNationalId1;

  @NonNull
  public final EditText etNationalId;

  @NonNull
  public final LinearLayout llEmailPerson;

  @NonNull
  public final TextView tvHomeEmailid1;

  @NonNull
  public final EditText etHomeEmail;

  @NonNull
  public final TextView tvUseHomeEmail1;

  /**
   * switchUseHomeEmail and switchUseWorkEmail are separate LabeledSwitch views. Nothing in this
   * class links their states, so any rule about how they relate is outside it.
   */
  @NonNull
  public final LabeledSwitch switchUseHomeEmail;

  @NonNull
  public final TextView tvWorkEmail1;

  @NonNull
  public final EditText etWorkEmail;

  @NonNull
  public final TextView tvUseWorkEmail1;

  @NonNull
  public final LabeledSwitch switchUseWorkEmail;

  @NonNull
  public final LinearLayout llCompanyAddress;

  @NonNull
  public final TextView tvCompanyAddress1;

  @NonNull
  public final EditText etCompanyAddress;

  @NonNull
  public final TextView tvPaymentOptionDetail1;

  @NonNull
  public final TextView tvPaymentMode1;

  @NonNull
  public final Spinner spnPaymentMode;

  /**
   * llDebit is required even when a caller hides it, because lookup by id ignores visibility. Only
   * an id absent from the inflated tree fails bind.
   */
  @NonNull
  public final LinearLayout llDebit;

  @NonNull
  public final TextView tvDebitOrderDate1;

  /**
   * The debit fields from spnDebitOrderDate to spnBranchCode are looked up one by one, and none
   * depends on another during binding, so their order only affects which missing id is reported
   * first.
   */
  @NonNull
  public final Spinner spnDebitOrderDate;

  @NonNull
  public final TextView tvAccountType1;

  @NonNull
  public final Spinner spnAccountType;

  @NonNull
  public final TextView tvAccountNumber1;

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

  @NonNull
  public final TextView tvNote;

  /**
   * tvPaymentOptionDetail1 and tvPaymentOptionDetail2 are distinct views with distinct ids; the
   * digit is part of each id.
   */
  @NonNull
  public final TextView tvPaymentOptionDetail2;

  @NonNull
  public final TextView tvApplicableFor1;

  /**
   * The only field whose name differs from its id: it is found under R.id.radio_group, so
   * searching the ids for radioGroup finds nothing.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * radioCurrentYear and radioNextyear are held apart from radioGroup; the lower-case y in
   * radioNextyear matches its id as written.
   */
  @NonNull
  public final RadioButton radioCurrentYear;

  @NonNull
  public final RadioButton radioNextyear;

  /**
   * btnNext is the last lookup in bind, so a layout missing only this id passes every earlier
   * check before failing.
   */
  @NonNull
  public final Button btnNext;

  /**
   * Private, so bind is the only way to create an instance. Arguments map to fields by position
   * alone, and many of them share a type, so a swap in the call from bind would still compile and
   * cross-wire the fields.
   */
  private RegistrationAddFeePayerActivityBinding(@NonNull LinearLayout rootView, @NonNull LayoutReregHeaderBinding header, @NonNull TextView tvPayerType1, @NonNull Spinner spnPayerType, @NonNull TextView tvEmployeeOrganization1, @NonNull LabeledSwitch switchEmployeeOrganization, @NonNull LinearLayout llEmployeeId, @NonNull TextView tvEmployeeId1, @NonNull EditText etEmployeeId, @NonNull LinearLayout llPersonName, @NonNull TextView tvTitle1, @NonNull Spinner spnTitle, @NonNull TextView tvFname1, @NonNull EditText etFname, @NonNull TextView tvMname, @NonNull EditText etMname, @NonNull TextView tvLname, @NonNull EditText etLname, @NonNull LinearLayout llCompanyName, @NonNull TextView tvCompanyName1, @NonNull EditText etCompanyName, @NonNull TextView tvContactPerson1, @NonNull TextView tvCPFirstName1, @NonNull EditText etCPFirstName, @NonNull TextView tvCPLastName1, @NonNull EditText etCPLastName, @NonNull TextView tvConsentToCredit1, @NonNull TextView tvSameCurrentAddress1, @NonNull LabeledSwitch switchSameCurrentAddress, @NonNull TextView tvAddress1, @NonNull EditText etAddress, @NonNull TextView tvCountry1, @NonNull SearchableSpinner spnCountry, @NonNull TextView tvRegion1, @NonNull SearchableSpinner spnRegion, @NonNull TextView tvCity1, @NonNull SearchableSpinner spnCity, @NonNull LinearLayout llPincode, @NonNull TextView tvPincode1, @NonNull EditText etPincode, @NonNull TextView tvHomeTelephone1, @NonNull Spinner spnHTCountryCode, @NonNull EditText etHomeTelephone, @NonNull TextView tvWorkTelephone1, @NonNull Spinner spnWTCountryCode, @NonNull EditText etWorkTelephone, @NonNull TextView tvMobileNumber1, @NonNull Spinner spnMNCountryCode, @NonNull EditText etMobileNumber, @NonNull TextView tvNationalId1, @NonNull EditText etNationalId, @NonNull LinearLayout llEmailPerson, @NonNull TextView tvHomeEmailid1, @NonNull EditText etHomeEmail, @NonNull TextView tvUseHomeEmail1, @NonNull LabeledSwitch switchUseHomeEmail, @NonNull TextView tvWorkEmail1, @NonNull EditText etWorkEmail, @NonNull TextView tvUseWorkEmail1, @NonNull LabeledSwitch switchUseWorkEmail, @NonNull LinearLayout llCompanyAddress, @NonNull TextView tvCompanyAddress1, @NonNull EditText etCompanyAddress, @NonNull TextView tvPaymentOptionDetail1, @NonNull TextView tvPaymentMode1, @NonNull Spinner spnPaymentMode, @NonNull LinearLayout llDebit, @NonNull TextView tvDebitOrderDate1, @NonNull Spinner spnDebitOrderDate, @NonNull TextView tvAccountType1, @NonNull Spinner spnAccountType, @NonNull TextView tvAccountNumber1, @NonNull EditText etAccountNumber, @NonNull TextView tvAccountName1, @NonNull EditText etAccountName, @NonNull TextView tvBankName1, @NonNull Spinner spnBankName, @NonNull TextView tvBranchCode1, @NonNull Spinner spnBranchCode, @NonNull TextView tvNote, @NonNull TextView tvPaymentOptionDetail2, @NonNull TextView tvApplicableFor1, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioCurrentYear, @NonNull RadioButton radioNextyear, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.header = header;
    this.tvPayerType1 = tvPayerType1;
    this.spnPayerType = spnPayerType;
    this.tvEmployeeOrganization1 = tvEmployeeOrganization1;
    this.switchEmployeeOrganization = switchEmployeeOrganization;
    this.llEmployeeId = llEmployeeId;
    this.tvEmployeeId1 = tvEmployeeId1;
    this.etEmployeeId = etEmployeeId;
    this.llPersonName = llPersonName;
    this.tvTitle1 = tvTitle1;
    this.spnTitle = spnTitle;
    this.tvFname1 = tvFname1;
    this.etFname = etFname;
    this.tvMname = tvMname;
    this.etMname = etMname;
    this.tvLname = tvLname;
    this.etLname = etLname;
    this.llCompanyName = llCompanyName;
    this.tvCompanyName1 = tvCompanyName1;
    this.etCompanyName = etCompanyName;
    this.tvContactPerson1 = tvContactPerson1;
    this.tvCPFirstName1 = tvCPFirstName1;
    this.etCPFirstName = etCPFirstName;
    this.tvCPLastName1 = tvCPLastName1;
    this.etCPLastName = etCPLastName;
    this.tvConsentToCredit1 = tvConsentToCredit1;
    this.tvSameCurrentAddress1 = tvSameCurrentAddress1;
    this.switchSameCurrentAddress = switchSameCurrentAddress;
    this.tvAddress1 = tvAddress1;
    this.etAddress = etAddress;
    this.tvCountry1 = tvCountry1;
    this.spnCountry = spnCountry;
    this.tvRegion1 = tvRegion1;
    this.spnRegion = spnRegion;
    this.tvCity1 = tvCity1;
    this.spnCity = spnCity;
    this.llPincode = llPincode;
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
    this.tvNationalId1 = tvNationalId1;
    this.etNationalId = etNationalId;
    this.llEmailPerson = llEmailPerson;
    this.tvHomeEmailid1 = tvHomeEmailid1;
    this.etHomeEmail = etHomeEmail;
    this.tvUseHomeEmail1 = tvUseHomeEmail1;
    this.switchUseHomeEmail = switchUseHomeEmail;
    this.tvWorkEmail1 = tvWorkEmail1;
    this.etWorkEmail = etWorkEmail;
    this.tvUseWorkEmail1 = tvUseWorkEmail1;
    this.switchUseWorkEmail = switchUseWorkEmail;
    this.llCompanyAddress = llCompanyAddress;
    this.tvCompanyAddress1 = tvCompanyAddress1;
    this.etCompanyAddress = etCompanyAddress;
    this.tvPaymentOptionDetail1 = tvPaymentOptionDetail1;
    this.tvPaymentMode1 = tvPaymentMode1;
    this.spnPaymentMode = spnPaymentMode;
    this.llDebit = llDebit;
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
    this.tvNote = tvNote;
    this.tvPaymentOptionDetail2 = tvPaymentOptionDetail2;
    this.tvApplicableFor1 = tvApplicableFor1;
    this.radioGroup = radioGroup;
    this.radioCurrentYear = radioCurrentYear;
    this.radioNextyear = radioNextyear;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationAddFeePayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationAddFeePayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false leaves attaching to the next lines, while a non-null parent still supplies
    // layout params; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.registration_add_fee_payer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationAddFeePayerActivityBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after it can read the id of whichever lookup
    // failed.
    int id;
    // Every failed lookup breaks out of this block; only the return at its end leaves it without
    // throwing.
    missingId: {
      id = R.id.header;
      // findChildViewById searches the root's descendants, not the root, and returns null for a
      // root that is not a ViewGroup. Such a root makes this first lookup fail, and the error then
      // names header.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Reached only with a non-null header view, so LayoutReregHeaderBinding.bind never receives
      // null here.
      LayoutReregHeaderBinding binding_header = LayoutReregHeaderBinding.bind(header);

      id = R.id.tvPayerType1;
      TextView tvPayerType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayerType1 == null) {
        break missingId;
      }

      // A hidden or disabled view still passes this check, since lookup by id ignores visibility
      // and state.
      id = R.id.spnPayerType;
      Spinner spnPayerType = ViewBindings.findChildViewById(rootView, id);
      if (spnPayerType == null) {
        break missingId;
      }

      id = R.id.tvEmployeeOrganization1;
      TextView tvEmployeeOrganization1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeOrganization1 == null) {
        break missingId;
      }

      id = R.id.switchEmployeeOrganization;
      // The variable's type drives the cast inside findChildViewById, so a view of another class
      // under this id throws ClassCastException at this line instead of reaching the null check.
      LabeledSwitch switchEmployeeOrganization = ViewBindings.findChildViewById(rootView, id);
      if (switchEmployeeOrganization == null) {
        break missingId;
      }

      // The view under llEmployeeId must be a LinearLayout or a subclass of it; any other
      // ViewGroup under this id fails the cast.
      id = R.id.llEmployeeId;
      LinearLayout llEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (llEmployeeId == null) {
        break missingId;
      }

      id = R.id.tvEmployeeId1;
      TextView tvEmployeeId1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeId1 == null) {
        break missingId;
      }

      id = R.id.etEmployeeId;
      EditText etEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (etEmployeeId == null) {
        break missingId;
      }

      id = R.id.llPersonName;
      LinearLayout llPersonName = ViewBindings.findChildViewById(rootView, id);
      if (llPersonName == null) {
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

      id = R.id.tvMname;
      TextView tvMname = ViewBindings.findChildViewById(rootView, id);
      if (tvMname == null) {
        break missingId;
      }

      id = R.id.etMname;
      EditText etMname = ViewBindings.findChildViewById(rootView, id);
      if (etMname == null) {
        break missingId;
      }

      id = R.id.tvLname;
      TextView tvLname = ViewBindings.findChildViewById(rootView, id);
      if (tvLname == null) {
        break missingId;
      }

      id = R.id.etLname;
      EditText etLname = ViewBindings.findChildViewById(rootView, id);
      if (etLname == null) {
        break missingId;
      }

      id = R.id.llCompanyName;
      LinearLayout llCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyName == null) {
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

      id = R.id.tvCPFirstName1;
      TextView tvCPFirstName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCPFirstName1 == null) {
        break missingId;
      }

      id = R.id.etCPFirstName;
      EditText etCPFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etCPFirstName == null) {
        break missingId;
      }

      id = R.id.tvCPLastName1;
      TextView tvCPLastName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCPLastName1 == null) {
        break missingId;
      }

      id = R.id.etCPLastName;
      EditText etCPLastName = ViewBindings.findChildViewById(rootView, id);
      if (etCPLastName == null) {
        break missingId;
      }

      id = R.id.tvConsentToCredit1;
      TextView tvConsentToCredit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvConsentToCredit1 == null) {
        break missingId;
      }

      id = R.id.tvSameCurrentAddress1;
      TextView tvSameCurrentAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSameCurrentAddress1 == null) {
        break missingId;
      }

      id = R.id.switchSameCurrentAddress;
      LabeledSwitch switchSameCurrentAddress = ViewBindings.findChildViewById(rootView, id);
      if (switchSameCurrentAddress == null) {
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

      id = R.id.spnCountry;
      // The same rule holds for the library class: a plain Spinner under spnCountry fails this
      // assignment with ClassCastException.
      SearchableSpinner spnCountry = ViewBindings.findChildViewById(rootView, id);
      if (spnCountry == null) {
        break missingId;
      }

      id = R.id.tvRegion1;
      TextView tvRegion1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion1 == null) {
        break missingId;
      }

      id = R.id.spnRegion;
      SearchableSpinner spnRegion = ViewBindings.findChildViewById(rootView, id);
      if (spnRegion == null) {
        break missingId;
      }

      id = R.id.tvCity1;
      TextView tvCity1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCity1 == null) {
        break missingId;
      }

      id = R.id.spnCity;
      SearchableSpinner spnCity = ViewBindings.findChildViewById(rootView, id);
      if (spnCity == null) {
        break missingId;
      }

      id = R.id.llPincode;
      LinearLayout llPincode = ViewBindings.findChildViewById(rootView, id);
      if (llPincode == null) {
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

      id = R.id.tvNationalId1;
      TextView tvNationalId1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalId1 == null) {
        break missingId;
      }

      id = R.id.etNationalId;
      EditText etNationalId = ViewBindings.findChildViewById(rootView, id);
      if (etNationalId == null) {
        break missingId;
      }

      id = R.id.llEmailPerson;
      LinearLayout llEmailPerson = ViewBindings.findChildViewById(rootView, id);
      if (llEmailPerson == null) {
        break missingId;
      }

      id = R.id.tvHomeEmailid1;
      TextView tvHomeEmailid1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeEmailid1 == null) {
        break missingId;
      }

      id = R.id.etHomeEmail;
      EditText etHomeEmail = ViewBindings.findChildViewById(rootView, id);
      if (etHomeEmail == null) {
        break missingId;
      }

      id = R.id.tvUseHomeEmail1;
      TextView tvUseHomeEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUseHomeEmail1 == null) {
        break missingId;
      }

      id = R.id.switchUseHomeEmail;
      LabeledSwitch switchUseHomeEmail = ViewBindings.findChildViewById(rootView, id);
      if (switchUseHomeEmail == null) {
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

      id = R.id.tvUseWorkEmail1;
      TextView tvUseWorkEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUseWorkEmail1 == null) {
        break missingId;
      }

      id = R.id.switchUseWorkEmail;
      LabeledSwitch switchUseWorkEmail = ViewBindings.findChildViewById(rootView, id);
      if (switchUseWorkEmail == null) {
        break missingId;
      }

      id = R.id.llCompanyAddress;
      LinearLayout llCompanyAddress = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tvCompanyAddress1;
      TextView tvCompanyAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyAddress1 == null) {
        break missingId;
      }

      id = R.id.etCompanyAddress;
      EditText etCompanyAddress = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tvPaymentOptionDetail1;
      TextView tvPaymentOptionDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentOptionDetail1 == null) {
        break missingId;
      }

      id = R.id.tvPaymentMode1;
      TextView tvPaymentMode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMode1 == null) {
        break missingId;
      }

      id = R.id.spnPaymentMode;
      Spinner spnPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (spnPaymentMode == null) {
        break missingId;
      }

      // Lookups follow field order, so when several ids are absent the earliest one is reported;
      // with llDebit and btnNext both missing, the message names llDebit.
      id = R.id.llDebit;
      LinearLayout llDebit = ViewBindings.findChildViewById(rootView, id);
      if (llDebit == null) {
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

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvPaymentOptionDetail2;
      TextView tvPaymentOptionDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentOptionDetail2 == null) {
        break missingId;
      }

      id = R.id.tvApplicableFor1;
      TextView tvApplicableFor1 = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicableFor1 == null) {
        break missingId;
      }

      // The id resource is radio_group while the field is radioGroup; the view found here reaches
      // the camel-case field through the constructor.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Each RadioButton is looked up from the root, not from the group, so a button placed
      // outside radioGroup is still found.
      id = R.id.radioCurrentYear;
      RadioButton radioCurrentYear = ViewBindings.findChildViewById(rootView, id);
      if (radioCurrentYear == null) {
        break missingId;
      }

      id = R.id.radioNextyear;
      RadioButton radioNextyear = ViewBindings.findChildViewById(rootView, id);
      if (radioNextyear == null) {
        break missingId;
      }

      // Last lookup: reaching this null check means every earlier id was found.
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The cast comes only after all lookups, so a root of another class that has every id fails
      // with ClassCastException rather than the missing-view message.
      return new RegistrationAddFeePayerActivityBinding((LinearLayout) rootView, binding_header, tvPayerType1, spnPayerType, tvEmployeeOrganization1, switchEmployeeOrganization, llEmployeeId, tvEmployeeId1, etEmployeeId, llPersonName, tvTitle1, spnTitle, tvFname1, etFname, tvMname, etMname, tvLname, etLname, llCompanyName, tvCompanyName1, etCompanyName, tvContactPerson1, tvCPFirstName1, etCPFirstName, tvCPLastName1, etCPLastName, tvConsentToCredit1, tvSameCurrentAddress1, switchSameCurrentAddress, tvAddress1, etAddress, tvCountry1, spnCountry, tvRegion1, spnRegion, tvCity1, spnCity, llPincode, tvPincode1, etPincode, tvHomeTelephone1, spnHTCountryCode, etHomeTelephone, tvWorkTelephone1, spnWTCountryCode, etWorkTelephone, tvMobileNumber1, spnMNCountryCode, etMobileNumber, tvNationalId1, etNationalId, llEmailPerson, tvHomeEmailid1, etHomeEmail, tvUseHomeEmail1, switchUseHomeEmail, tvWorkEmail1, etWorkEmail, tvUseWorkEmail1, switchUseWorkEmail, llCompanyAddress, tvCompanyAddress1, etCompanyAddress, tvPaymentOptionDetail1, tvPaymentMode1, spnPaymentMode, llDebit, tvDebitOrderDate1, spnDebitOrderDate, tvAccountType1, spnAccountType, tvAccountNumber1, etAccountNumber, tvAccountName1, etAccountName, tvBankName1, spnBankName, tvBranchCode1, spnBranchCode, tvNote, tvPaymentOptionDetail2, tvApplicableFor1, radioGroup, radioCurrentYear, radioNextyear, btnNext);
    }
    // If only btnNext is absent, id holds R.id.btnNext and the message reads Missing required view
    // with ID: followed by a name of the form package:id/btnNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
