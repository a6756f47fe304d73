/*
 * Builds an address form as a vertical stack: a free-text address input, a container of tappable
 * region pickers laid out two per row, an RT/RW row and a postal code input. Every input and
 * picker result writes into one shared AddressRB, and each change is reported through the optional
 * OnValueListener. Taps on a picker call the matching fetch method on the AddressMBWsHelper. The
 * host passes the result back through handleSearchResult, which stores the choice, clears the
 * levels below it and redraws. refreshViews pushes the AddressRB back into every view and into the
 * helper's selected values.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.mbanking2.fragment.AddressMBWsHelper;

import java.util.ArrayList;

public class GreatMBAddressView extends LinearLayout
{
	/**
	 * Visibility flags for the address, RT/RW and postal inputs; when the view is built without
	 * XML attributes they stay false, so those inputs are GONE until setUp is called.
	 */
	private boolean hasAddress;
	private boolean hasRtw;
	private boolean hasPostal;
	/**
	 * Tag values that tie each picker layout to its AddressRB field and fetch call; refreshViews
	 * and setUpOnClick switch on them, so a picker whose tag matches none of these is neither
	 * filled nor clickable.
	 */
	public final String provinceKey = "key province";
	public final String kabupatenKey = "key kabupaten";
	public final String kecamatanKey = "key kecamatan";
	public final String kelurahanKey = "key kelurahan";
	public final String noneKey = "key none";

    LinearLayout rowContainer;

	/**
	 * Model shared by all text watchers, refreshViews and handleSearchResult; setAddressRB swaps
	 * it and redraws from it.
	 */
	private AddressRB addressRB = new AddressRB();
	ArrayList<GreatMBTextLayout> textLayouts;
	GreatMBInputLayout addressLayout, postalCodeLayout, rtLayout, rwLayout;
	private AddressMBWsHelper wsHelper;

	private OnValueListener updateListener;

	public GreatMBAddressView(Context context)
	{
		super(context);
		init(null);
	}

	public GreatMBAddressView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
	}

	public GreatMBAddressView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	private void init(AttributeSet attrs)
    {
		// Placeholder helper with empty arguments; setAddress can replace it, and the click
		// listeners read the field when tapped, so they use whichever helper is current.
		wsHelper = new AddressMBWsHelper("", "", "", "");
		setOrientation(LinearLayout.VERTICAL);

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        addressLayout = new GreatMBInputLayout(getContext());
		addressLayout.getContentInput().setMaxLength(160);
		addressLayout.setHeaderText(getContext().getString(R.string.mb2_lbl_address));
		addressLayout.getContentInput().setHint(getContext().getString(R.string.mb2_hint_enter_address));
		addressLayout.setLayoutParams(layoutParams);
		addressLayout.getContentInput().addTextChangedListener(new SHTextWatchBase()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				addressRB.setAddress(s.toString());
				if (updateListener != null) {
					updateListener.onValue(addressRB);
				}
			}
		});
		// Left empty here and filled with picker rows by arrangeTextLayouts, which can rebuild it
		// on each call.
		rowContainer = new LinearLayout(getContext());
		rowContainer.setOrientation(LinearLayout.VERTICAL);

		int margin = SHUtils.applyDimensionDp(getContext(), 5);
		rtLayout = new GreatMBInputLayout(getContext());
		rtLayout.setHeaderText(getContext().getString(R.string.mb2_lbl_rt));
		rtLayout.getContentInput().setHint(getContext().getString(R.string.mb2_hint_rt));
		rtLayout.getContentInput().setMaxLength(4);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		lp.setMargins(0, 0, margin, 0);
		rtLayout.setLayoutParams(lp);

		rtLayout.getContentInput().addTextChangedListener(new SHTextWatchBase()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				addressRB.setRt(s.toString());
				if (updateListener != null) {
					updateListener.onValue(addressRB);
				}
			}
		});

		rwLayout = new GreatMBInputLayout(getContext());
		rwLayout.setHeaderText(getContext().getString(R.string.mb2_lbl_rw));
		rwLayout.getContentInput().setHint(getContext().getString(R.string.mb2_hint_rw));
		rwLayout.getContentInput().setMaxLength(4);
		lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		lp.setMargins(margin, 0, 0, 0);
		rwLayout.setLayoutParams(lp);

		rwLayout.getContentInput().addTextChangedListener(new SHTextWatchBase()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				addressRB.setRw(s.toString());
				if (updateListener != null) {
					updateListener.onValue(addressRB);
				}
			}
		});

		LinearLayout rtwRow = new LinearLayout(getContext());
		rtwRow.setOrientation(LinearLayout.HORIZONTAL);
		rtwRow.addView(rtLayout);
		rtwRow.addView(rwLayout);

		postalCodeLayout = new GreatMBInputLayout(getContext());
		postalCodeLayout.setHeaderText(getContext().getString(R.string.mb2_lbl_postal_code));
		postalCodeLayout.getContentInput().setHint(getContext().getString(R.string.mb2_hint_postal_code));
		postalCodeLayout.getContentInput().setInputType(InputType.TYPE_CLASS_NUMBER);
		postalCodeLayout.setLayoutParams(layoutParams);
		postalCodeLayout.getContentInput().addTextChangedListener(new SHTextWatchBase()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				addressRB.setPostalCode(s.toString());
				if (updateListener != null) {
					updateListener.onValue(addressRB);
				}
			}
		});

		// Order of addition sets the on-screen order: address, pickers, RT/RW, postal code.
		addView(addressLayout);
		addView(rowContainer);
		addView(rtwRow);
		addView(postalCodeLayout);

		if (attrs != null)
 		{
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GreatMBAddressView);
			// Each flag defaults to true when the attribute is absent from the XML.
			hasAddress = typedArray.getBoolean(R.styleable.GreatMBAddressView_mb_addr_has_address, true);
			hasRtw = typedArray.getBoolean(R.styleable.GreatMBAddressView_mb_addr_has_rtw, true);
			hasPostal = typedArray.getBoolean(R.styleable.GreatMBAddressView_mb_addr_has_postal, true);
			typedArray.recycle();
		}

		// Default pickers must exist before arrangeTextLayouts, which iterates textLayouts and
		// wires their clicks.
		setGtvAddComponent(null);

		arrangeTextLayouts();
	}

    public void setKey(int requestCode) {
	    // Stored on the current helper only; a later setAddress brings a helper that does not
	    // carry this value.
	    wsHelper.setRequest_code(requestCode);
    }

    public AddressMBWsHelper getAddress() {
        return wsHelper;
    }

    public void setAddress(AddressMBWsHelper helper) {
        this.wsHelper = helper;
    }

	/**
	 * A null list builds the four default pickers in province, kabupaten, kecamatan, kelurahan
	 * order; a given list is used as is and must have tags set, since refreshViews calls
	 * getTag().toString(). The screen is unchanged until arrangeTextLayouts runs.
	 */
	public void setGtvAddComponent(ArrayList<GreatMBTextLayout> checklls) {

		if (checklls == null) {
			textLayouts = new ArrayList<>();

			GreatMBTextLayout prov = new GreatMBTextLayout(getContext());
			prov.setHeaderText(getContext().getString(R.string.mb2_lbl_province));
			prov.setContentHint(getContext().getString(R.string.mb2_lbl_province));
			prov.setTag(provinceKey);

			GreatMBTextLayout kab = new GreatMBTextLayout(getContext());
			kab.setHeaderText(getContext().getString(R.string.mb2_lbl_kabupaten));
			kab.setContentHint(getContext().getString(R.string.mb2_lbl_kabupaten));
			kab.setTag(kabupatenKey);

			GreatMBTextLayout kec = new GreatMBTextLayout(getContext());
			kec.setHeaderText(getContext().getString(R.string.mb2_lbl_kecamatan));
			kec.setContentHint(getContext().getString(R.string.mb2_lbl_kecamatan));
			kec.setTag(kecamatanKey);

			GreatMBTextLayout kel = new GreatMBTextLayout(getContext());
			kel.setHeaderText(getContext().getString(R.string.mb2_lbl_kelurahan));
			kel.setContentHint(getContext().getString(R.string.mb2_lbl_kelurahan));
			kel.setTag(kelurahanKey);

			textLayouts.add(prov);
			textLayouts.add(kab);
			textLayouts.add(kec);
			textLayouts.add(kel);
		}
		else {
			this.textLayouts = checklls;
		}

	}

    public void setAddressRB(AddressRB addressRB) {
        this.addressRB = addressRB;
        refreshViews();
    }

    public void arrangeTextLayouts()
    {
		int margin = SHUtils.applyDimensionDp(getContext(), 5);
		ArrayList<GreatMBTextLayout> txtViews = new ArrayList<>();

		// Each old row is emptied before the container is cleared, so the picker views lose their
		// parent and can be added to new rows; a view that still has a parent cannot be added
		// elsewhere.
		for (int i = 0; i < rowContainer.getChildCount(); i++) {
			((LinearLayout) rowContainer.getChildAt(i)).removeAllViews();
		}
		rowContainer.removeAllViews();

		for (int index = 0; index < textLayouts.size(); index++) {

			txtViews.add(textLayouts.get(index));

			// A row is built only once two pickers are collected, so with an odd count the last
			// picker is never shown; with the four defaults this gives rows (province, kabupaten)
			// and (kecamatan, kelurahan).
			if (txtViews.size() % 2 == 0) {

				LinearLayout row = new LinearLayout(getContext());
				row.setOrientation(LinearLayout.HORIZONTAL);

				GreatMBTextLayout left = txtViews.get(0);
				left.setImageRes(R.drawable.ic_arrow_red_down);
				LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lp.weight = 1;
				lp.setMargins(0, 0, margin, 0);
				row.addView(left, lp);

				GreatMBTextLayout right = txtViews.get(1);
				right.setImageRes(R.drawable.ic_arrow_red_down);
				lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lp.weight = 1;
				lp.setMargins(margin, 0, 0, 0);
				row.addView(right, lp);

				rowContainer.addView(row);

				txtViews = new ArrayList<>();
			}
		}

		addressLayout.setVisibility(hasAddress ? VISIBLE : GONE);
		rtLayout.setVisibility(hasRtw ? VISIBLE : GONE);
        rwLayout.setVisibility(hasRtw ? VISIBLE : GONE);
		postalCodeLayout.setVisibility(hasPostal ? VISIBLE : GONE);
        // Listeners and content are reapplied because the picker list may have been replaced since
        // the last arrangement.
        setUpOnClick();
        refreshViews();
	}

	/**
	 * Sets the three visibility flags and rebuilds the whole layout, which also redraws all values
	 * from AddressRB.
	 */
	public void setUp(boolean hasAddress, boolean hasRtw, boolean hasPostal) {
		this.hasAddress = hasAddress;
		this.hasRtw = hasRtw;
		this.hasPostal = hasPostal;
		arrangeTextLayouts();
	}

    /**
     * Copies every AddressRB field into its view, then into the helper's selected values, so the
     * next fetch is filtered by what the form now shows; the listener is told even when nothing
     * changed.
     */
    private void refreshViews() {
		addressLayout.getContentInput().setText(addressRB.getAddress());

		for (GreatMBTextLayout layout : textLayouts) {
			switch (layout.getTag().toString()) {
				case provinceKey:
					layout.setContentText(addressRB.getProvince());
					break;
				case kabupatenKey:
					layout.setContentText(addressRB.getDistrictCity());
					break;
				case kecamatanKey:
					layout.setContentText(addressRB.getKecamatan());
					break;
				case kelurahanKey:
					layout.setContentText(addressRB.getKelurahan());
					break;
			}
		}

		rwLayout.getContentInput().setText(addressRB.getRw());
		rtLayout.getContentInput().setText(addressRB.getRt());

		postalCodeLayout.getContentInput().setText(addressRB.getPostalCode());

		wsHelper.setSelectedProvince(addressRB.getProvince());
		wsHelper.setSelectedKabupaten(addressRB.getDistrictCity());
		wsHelper.setSelectedKecamatan(addressRB.getKecamatan());
		wsHelper.setSelectedKelurahan(addressRB.getKelurahan());

		if (updateListener != null) {
			updateListener.onValue(addressRB);
		}
	}

    public void setUpOnClick() {
		// Only layouts tagged with one of the four keys get a listener; others keep whatever
		// listener they had.
		for (GreatMBTextLayout layout : textLayouts) {
			switch (layout.getTag().toString()) {
				case provinceKey:
					layout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							wsHelper.fetchProvince(getContext());
						}
					});
					break;
				case kabupatenKey:
					layout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							wsHelper.fetchKabupaten(getContext());
						}
					});
					break;
				case kecamatanKey:
					layout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							wsHelper.fetchKecamatan(getContext());
						}
					});
					break;
				case kelurahanKey:
					layout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							wsHelper.fetchKelurahan(getContext());
						}
					});
					break;
			}
		}
	}

    /**
     * Meant to be forwarded from the host's activity result; the helper decides which picker the
     * result belongs to.
     */
    public void handleSearchResult(int requestCode, int resultCode, Intent data) {
        AddressMBWsHelper.ActionSearch action = wsHelper.onActivityResult(getContext(), requestCode, resultCode, data);

        switch (action) {
            case KEY_PROVINCE:
                // Choosing a higher level clears every level below it, so a new province empties
                // kabupaten, kecamatan and kelurahan before the redraw.
                addressRB.setProvince(wsHelper.getSelectedProvince());
                addressRB.setDistrictCity("");
                addressRB.setKecamatan("");
                addressRB.setKelurahan("");
                break;

            case KEY_KABUPATEN:
                addressRB.setDistrictCity(wsHelper.getSelectedKabupaten());
                addressRB.setKecamatan("");
                addressRB.setKelurahan("");
                break;

            case KEY_KECAMATAN:
                addressRB.setKecamatan(wsHelper.getSelectedKecamatan());
                addressRB.setKelurahan("");
                break;

            case KEY_KELURAHAN:
                addressRB.setKelurahan(wsHelper.getSelectedKelurahan());
                // Cleared first so the old code is not shown while the lookup runs; the callback
                // fills it and redraws a second time.
                addressRB.setPostalCode("");
                wsHelper.fetchPostalCode(getContext(), new AddressMBWsHelper.SearchResultListener() {
					@Override
					public void onResult(SoapShareBaseBean result) {
						addressRB.setPostalCode(wsHelper.getPostalCode());
						refreshViews();
					}
				});
                break;
        }

        refreshViews();
    }

	/**
	 * Receives the shared AddressRB after each text edit, picker result or redraw.
	 */
	public interface OnValueListener {
		void onValue(AddressRB addressRB);
	}

    public GreatMBInputLayout getGilAddress() {
        return addressLayout;
    }

	public void setOnUpdateComponent(OnValueListener updateListener) {
        this.updateListener = updateListener;
	}

	public GreatMBInputLayout getGilpostalCode() {
        return postalCodeLayout;
	}
}
