/*
 * Feeds ProfileDto salutations to a spinner through the platform's simple spinner layouts, writing
 * each item's salutationName into both the closed view and the drop-down rows. checkedIndex is
 * stored as given, or as 0 by the two-argument constructor, and is protected so subclasses can
 * read it.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails.models.ProfileDto;

import java.util.ArrayList;

/** Spinner of salutations; checkedIndex is the position shown as chosen in the drop-down. */
public class SalutationAdapter extends ArrayAdapter<ProfileDto> {
    protected int checkedIndex;

    public SalutationAdapter(Context context, ArrayList<ProfileDto> list, int checkedIndex) {
        super(context, android.R.layout.simple_spinner_item, list);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.checkedIndex = checkedIndex;
    }

    public SalutationAdapter(Context context, ArrayList<ProfileDto> list) {
        this(context, list, 0);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return named(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return named(super.getDropDownView(position, convertView, parent), position);
    }

    private View named(View view, int position) {
        ((TextView) view).setText(getItem(position).getSalutationName());
        return view;
    }

    public static class ViewHolder {
        public TextView menuName;
    }
}
