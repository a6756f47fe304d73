/*
 * Lists phone contacts by name, hands the tapped contact to a ClickListener, and supports text
 * search through ContactFilter. At construction the rows are copied through a Gson round trip into
 * contacts, and that copy is given to the filter with the adapter's own list when getFilter first
 * runs. Filtering keeps a contact whose name, or any of its numbers, contains the search text in
 * any letter case.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortaria.greatbase.shutil.SHFilter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;
import java.util.List;

public class AdpShareContactBook extends SHRecyclerArrayAdapter<AdpShareContactBook.ContactBean, RecyclerView.ViewHolder> {

    private ClickListener listener;
    /**
     * A separate set of ContactBean objects built in the constructor; it is passed to the filter
     * together with the displayed list.
     */
    private List<ContactBean> contacts;
    private ContactFilter filter;

    public AdpShareContactBook(Context context, ArrayList<ContactBean> dataSet) {
        super(context, dataSet);

        // Serialising to JSON and parsing back creates new ContactBean objects, so later changes
        // to the displayed rows do not change this copy. The TypeToken keeps the element type so
        // Gson builds ContactBean rather than generic maps.
        Gson gson = new Gson();
        contacts = gson.fromJson(gson.toJson(dataSet), new TypeToken <ArrayList<ContactBean>>(){}.getType());
    }

    public static class ContactBean extends BaseBean {
        private static final long serialVersionUID = -3536288362459361749L;

        private String contactId;
        private String name;
        private String selectedContactNumber;
        private ArrayList<String> contactNumbers = new ArrayList<>();

        public void setContactId(String contactId) {
            this.contactId = contactId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<String> getContactNumbers() {
            return contactNumbers;
        }

        /**
         * Keeps only digits, e.g. "+62 812-34" becomes "6281234". A null argument throws
         * NullPointerException.
         */
        public void setSelectedContactNumber(String contactNumber) {
            this.selectedContactNumber = contactNumber.replaceAll("[^\\d]", "");
        }
    }

    public interface ClickListener {
        void onClick(ContactBean contact);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View simpleItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_share_contact_book, parent, false);
        return new ContactViewHolder(simpleItem);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        ((ContactViewHolder) holder).nameText.setText(getItem(i).getName());
    }

    @Override
    public SHFilter getFilter() {
        // Created once and then reused, so it keeps the list references it was given on the first
        // call.
        if (filter == null) {
            filter = new ContactFilter(getList(), contacts, this);
        }

        return filter;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        private GreatMBTextView nameText;

        public ContactViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.ItemGtv3TSearch);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bean at the tapped position, read when the tap happens rather
                    // than when the holder was built.
                    listener.onClick(getItem(getAdapterPosition()));
                }
            });
        }
    }

    private class ContactFilter extends SHFilter<ContactBean> {
        public ContactFilter(List<ContactBean> list, List<ContactBean> dataHolder, RecyclerView.Adapter adapter) {
            super(list, dataHolder, adapter);
        }

        @Override
        public Filter.FilterResults filtering(CharSequence constraint, Filter.FilterResults filteredResult, List list) {
            // Matching is case-insensitive substring search. Every name must be non-null, since
            // toUpperCase is called on it for each item.
            ArrayList<ContactBean> filteredList = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                ContactBean item = (ContactBean) list.get(i);

                // A name match adds the contact and skips its numbers, so no contact is added
                // twice.
                if (item.getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                    filteredList.add(item);
                    continue;
                }

                // Checks numbers only when the name did not match. The first matching number adds
                // the contact and break stops further checks, e.g. "0812" matches "+62 0812 555".
                for (String contactNumber : item.getContactNumbers()) {
                    if (contactNumber.toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredList.add(item);
                        break;
                    }
                }
            }

            // count must agree with values, which holds the new filtered list.
            filteredResult.count = filteredList.size();
            filteredResult.values = filteredList;
            return filteredResult;
        }
    }
}
