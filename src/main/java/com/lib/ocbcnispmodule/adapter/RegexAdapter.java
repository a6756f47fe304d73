/*
 * Shows a list of validation rules, each row with a description and an icon that reflects whether
 * the current input passes that rule. The caller runs isInputValid with the typed value and its
 * confirmation. That call writes every rule's valid flag into the shared list and then rebinds all
 * rows, so onBindViewHolder picks the valid or invalid icon from the flag. The list given to the
 * constructor is held by reference, so the caller and the adapter see the same Regex objects.
 */
package com.lib.ocbcnispmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.model.Regex;

import java.util.ArrayList;

public class RegexAdapter extends RecyclerView.Adapter<RegexAdapter.RegexViewHolder> {

    /**
     * Shared with the caller; isInputValid writes each rule's valid flag here and binding reads it
     * back.
     */
    private final ArrayList<Regex> mRegexList;

    public RegexAdapter(ArrayList<Regex> regexList) {
        mRegexList = regexList;
    }

    /**
     * Checks every rule without stopping at the first failure, so each row's icon is refreshed,
     * and returns true only if all pass (true for an empty list).
     */
    public boolean isInputValid(String input, String inputConfirm) {
        boolean toReturn = true;
        for (int i = 0; i <mRegexList.size(); i++) {
            if (mRegexList.get(i).isCompareValue()) {
                // Null or empty on either side fails a compare rule even when both match, e.g. ""
                // and "".
                if (input != null && inputConfirm != null && !input.isEmpty() && !inputConfirm.isEmpty()) {
                    if (input.equals(inputConfirm)) {
                        mRegexList.get(i).setValid(true);
                    } else {
                        mRegexList.get(i).setValid(false);
                        toReturn = false;
                    }
                } else {
                    mRegexList.get(i).setValid(false);
                    toReturn = false;
                }
            } else {
                if (input != null && !input.isEmpty()) {
                    // String.matches needs the whole input to match, so a pattern like [0-9]+
                    // rejects "12a".
                    if (input.matches(mRegexList.get(i).getRegexPattern())) {
                        mRegexList.get(i).setValid(true);
                    } else {
                        mRegexList.get(i).setValid(false);
                        toReturn = false;
                    }
                } else {
                    mRegexList.get(i).setValid(false);
                    toReturn = false;
                }
            }
        }
        // Redraws every row so the icons show the flags just set.
        notifyDataSetChanged();
        return toReturn;
    }

    @NonNull
    @Override
    public RegexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.item_regex_validation, parent, false);
        return new RegexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RegexViewHolder holder, int position) {
        Regex regex = mRegexList.get(position);
        holder.tvDescription.setText(regex.getDescription());

        if (regex.isValid()) {
            holder.ivActive.setImageDrawable(regex.getValidIcon());
        } else {
            holder.ivActive.setImageDrawable(regex.getInvalidIcon());
        }
    }

    @Override
    public int getItemCount() {
        return mRegexList.size();
    }

    static class RegexViewHolder extends RecyclerView.ViewHolder{

        AppCompatTextView tvDescription;
        ImageView ivActive;

        RegexViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            ivActive = itemView.findViewById(R.id.ivActive);
        }
    }
}
