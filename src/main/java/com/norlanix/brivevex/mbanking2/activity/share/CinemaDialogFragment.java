/*
 * Shows a dialog with a title and a vertical list of MapPojo rows separated by dividers, and
 * reports the tapped row to a callback. Callers build it through newInstance, which puts a
 * CinemaDialogBean into the arguments. onCreateDialog reads that bean back, or reads it from the
 * saved state after a re-creation, and onSaveInstanceState writes it again under the same key. The
 * callback comes from the host context in onAttach when the host implements the interface.
 * setmListener can replace it, and onDetach clears it.
 */
package com.norlanix.brivevex.mbanking2.activity.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.CinemaListAdapter;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class CinemaDialogFragment extends DialogFragment {

    /**
     * Receives the MapPojo of the tapped row, and is called only while mListener is non-null.
     */
    public interface OnCinemaDialogFragmentCallback {
        void onClick(MapPojo mapPojo);
    }

    private static final String KEY_DATA = "key_data";

    private OnCinemaDialogFragmentCallback mListener;
    /**
     * Set in onCreateDialog and written out in onSaveInstanceState, so it is null until the dialog
     * has been created.
     */
    private CinemaDialogBean bean;

    /**
     * Passed through Bundle arguments and saved state under KEY_DATA, so it must stay
     * serializable, and so must its contents.
     */
    public static class CinemaDialogBean extends BaseBean {
        private static final long serialVersionUID = -6348328129774143355L;
        private String title;
        private ArrayList<MapPojo> mapPojoArrayList;

        public CinemaDialogBean(String title, ArrayList<MapPojo> mapPojoArrayList) {
            this.title = title;
            this.mapPojoArrayList = mapPojoArrayList;
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<MapPojo> getMapPojoArrayList() {
            return mapPojoArrayList;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Swaps the default window background for a transparent one, so only the inflated layout
        // is drawn.
        Window window = getDialog().getWindow();
        if (window != null)
            window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * The bean goes into the arguments rather than a field, so a fragment re-created by the system
     * can rebuild the same dialog.
     */
    public static CinemaDialogFragment newInstance(CinemaDialogBean bean) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, bean);

        CinemaDialogFragment fragment = new CinemaDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as newInstance, so onCreateDialog can read the bean from either
        // Bundle.
        outState.putSerializable(KEY_DATA, bean);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // On first creation the bean comes from the arguments, and after a re-creation it comes
        // from the saved state. getTitle below needs the bean to be non-null.
        if (savedInstanceState==null) {
            if (getArguments()!=null)
                bean = (CinemaDialogBean) getArguments().getSerializable(KEY_DATA);
        } else {
            bean = (CinemaDialogBean) savedInstanceState.getSerializable(KEY_DATA);
        }

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The parent is null because AlertDialog supplies its own container through setView.
        View dialogView = inflater.inflate(R.layout.fragment_cinema_dialog, null);

        ((GreatMBTextView) dialogView.findViewById(R.id.dialogTitle)).setText(bean.getTitle());

        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        CinemaListAdapter adapter = new CinemaListAdapter(getActivity(), bean.getMapPojoArrayList());
        // Reads mListener when the row is clicked, not when the dialog is built, so a listener set
        // or cleared later still takes effect.
        adapter.setClickListener(new CinemaListAdapter.CinemaListClickListener() {
            @Override
            public void onClick(MapPojo mapPojo) {
                if (mListener!=null)
                    mListener.onClick(mapPojo);
            }
        });
        recyclerView.setAdapter(adapter);

        builder.setView(dialogView);


        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that implements the callback is wired in automatically. Otherwise the listener
        // must be given through setmListener.
        if (context instanceof OnCinemaDialogFragmentCallback) {
            mListener = (OnCinemaDialogFragmentCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that later row taps stop calling into a detached host.
        mListener = null;
    }

    /**
     * If this is called before attach and the host implements the callback, onAttach replaces the
     * listener set here.
     */
    public void setmListener(OnCinemaDialogFragmentCallback mListener) {
        this.mListener = mListener;
    }
}
