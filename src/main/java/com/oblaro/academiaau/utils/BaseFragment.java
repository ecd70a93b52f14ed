/*
 * Gives each fragment lazily created managers, its own progress dialog, analytics logging, shimmer
 * and touch helpers, and file opening. It reuses BaseActivity's static dialog, event bundle and
 * file-opening helpers so fragments and activities behave alike.
 */
package com.oblaro.academiaau.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.oblaro.academiaau.managers.FeeManager;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.managers.TranslationManager;
import com.oblaro.academiaau.sqlitedb.DbHelper;

import java.io.File;

/** Shared base of the fragments; the same helpers as BaseActivity, created on first use. */
public class BaseFragment extends Fragment {

    private SharedPrefrenceManager sharedPrefrenceManager;
    private TranslationManager translationManager;
    private FeeManager feeManager;
    private DbHelper dbHelper;
    private FirebaseAnalytics firebaseAnalytics;
    private Dialog progressDialog;

    public SharedPrefrenceManager getSharedPrefrenceManager() {
        // requireContext throws IllegalStateException when the fragment is not attached, so these
        // getters must first run while it is attached. Once created, an instance is kept even
        // after a later detach.
        if (sharedPrefrenceManager == null) sharedPrefrenceManager = new SharedPrefrenceManager(requireContext());
        return sharedPrefrenceManager;
    }

    public TranslationManager getTranslationManager() {
        if (translationManager == null) translationManager = new TranslationManager(requireContext());
        return translationManager;
    }

    public FeeManager getFeeManager() {
        if (feeManager == null) feeManager = new FeeManager(requireContext());
        return feeManager;
    }

    public DbHelper getDbHelper() {
        if (dbHelper == null) dbHelper = new DbHelper(requireContext());
        return dbHelper;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        if (firebaseAnalytics == null) firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        return firebaseAnalytics;
    }

    public void setFirebaseAnalytics(FirebaseAnalytics firebaseAnalytics) {
        // A value set here is what getFirebaseAnalytics returns. Setting null makes the next call
        // create an instance again.
        this.firebaseAnalytics = firebaseAnalytics;
    }

    public void showProgressDialog(Context context) {
        // This dialog belongs to the fragment alone, so it neither sees nor closes a dialog the
        // hosting activity opened.
        if (progressDialog != null && progressDialog.isShowing()) return;
        progressDialog = BaseActivity.createProgressDialog(context != null ? context : requireContext());
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog = null;
    }

    public void firebaseEventLog(String key) {
        getFirebaseAnalytics().logEvent(key, BaseActivity.eventBundle(getSharedPrefrenceManager()));
    }

    public void showShimmerEffect(ShimmerFrameLayout shimmer) {
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmerAnimation();
    }

    public void hideShimmerEffect(ShimmerFrameLayout shimmer) {
        shimmer.stopShimmerAnimation();
        shimmer.setVisibility(View.GONE);
    }

    public void touchDisable(Window window) {
        // Each touchDisable needs a matching touchEnable on the same window, or that window keeps
        // ignoring touches.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void touchEnable(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void openFile(File file, Context context) {
        // A null context falls back to the fragment's own, which requires the fragment to be
        // attached.
        BaseActivity.openFileWith(context != null ? context : requireContext(), file);
    }
}
