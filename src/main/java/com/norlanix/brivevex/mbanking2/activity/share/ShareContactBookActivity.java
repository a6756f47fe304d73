/*
 * Lets the user pick a phone number from the device contacts and returns it to the calling
 * activity. setupLayout shows a progress dialog that cannot be cancelled and starts a background
 * thread running getContacts. getContacts checks the READ_CONTACTS permission, then loads every
 * contact that has phone numbers, with all its numbers, into contactBeans. It then builds the list
 * on the UI thread and closes the progress dialog. A tapped contact with one number is returned at
 * once; otherwise a chooser asks which number to use. The chosen number is stored on the
 * ContactBean, which goes into the result Intent under KEY_SEARCH_RESULT with RESULT_OK before the
 * activity finishes.
 */
package com.norlanix.brivevex.mbanking2.activity.share;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.AdpShareContactBook;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;

import java.util.ArrayList;

public class ShareContactBookActivity extends BaseTopbarActivity {

    /**
     * A request code that callers can pass when starting this activity for a result.
     */
    public static int REQUEST_CODE_CONTACT_BOOK = 1012;

    public static final String KEY_SEARCH_RESULT = "key search result";

    private AdpShareContactBook adpShareContactBook;

    /**
     * Matched in onRequestPermissionsResult to recognize the answer to the contacts permission
     * request.
     */
    private final int REQUEST_READ_CONTACTS = 1233;

    /**
     * Filled by getContacts and handed to the adapter in initRecycler.
     */
    private ArrayList<AdpShareContactBook.ContactBean> contactBeans = new ArrayList<>();
    private RecyclerView rvShareSearch;
    private ProgressDialog pDialog;
    private Handler updateBarHandler;
    /**
     * Progress count shown in the dialog. Only the Runnables posted to updateBarHandler increment
     * it, and getContacts resets it to 0 before each load.
     */
    int counter = 0;

    @Override
    protected int innerContentId() {
        return R.layout.content_share_search;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle("Contact Book");

        setTopbarWhite();
        // Hides the list while the search input is open. The filter listener then shows the list
        // only when matches remain, and dismissing the search shows it again. The listener uses
        // adpShareContactBook, which exists only after initRecycler has run.
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideList(false);
                normalFilter("Search", adpShareContactBook.getFilter(), new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        if (count==0)
                            findViewById(R.id.llList).setVisibility(View.GONE);
                        else
                            findViewById(R.id.llList).setVisibility(View.VISIBLE);
                    }
                }, new OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        showHideList(true);
                    }
                });
            }
        }));

        ((GreatMBTopText) findViewById(R.id.gttSubtitle)).setVisibility(View.GONE);
        ((GreatMBHeaderWithArrow) findViewById(R.id.ghwaHeader)).setVisibility(View.GONE);

        // The dialog cannot be cancelled, so the user waits until getContacts closes it or the
        // permission is denied.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Reading contacts...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Binds to the looper of the thread running setupLayout, the same thread that shows the
        // dialog, so progress updates posted from the loading thread run there.
        updateBarHandler = new Handler();
        // Contacts are queried off the UI thread because each contact with numbers needs a second
        // query.
        Thread mResults = new Thread(new Runnable() {
            @Override
            public void run() {
                getContacts();
            }
        });
        mResults.start();
    }

    @Override
    protected void setupData() {

    }

    /**
     * Runs after loading finishes and builds the adapter over the loaded list.
     */
    private void initRecycler() {
        rvShareSearch = findViewById(R.id.rvShareSearch);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        adpShareContactBook = new AdpShareContactBook(this, contactBeans);
        rvShareSearch.setLayoutManager(linearLayoutManager);
        rvShareSearch.setAdapter(adpShareContactBook);

        adpShareContactBook.setListener(new AdpShareContactBook.ClickListener() {
            @Override
            public void onClick(final AdpShareContactBook.ContactBean contactBean) {
                // A single number needs no choice: it becomes the selected number, and the bean is
                // returned as the result straight away.
                if (contactBean.getContactNumbers().size()==1) {
                    contactBean.setSelectedContactNumber(contactBean.getContactNumbers().get(0));
                    Intent intent = new Intent();
                    intent.putExtra(KEY_SEARCH_RESULT, contactBean);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // For any other count, a chooser lists the numbers. The index in which maps
                    // back into getContactNumbers, and the positive button sets no result.
                    new MaterialDialog.Builder(ShareContactBookActivity.this)
                            .title(R.string.title)
                            .items(contactBean.getContactNumbers().toArray(new String[contactBean.getContactNumbers().size()]))
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    contactBean.setSelectedContactNumber(contactBean.getContactNumbers().get(which));
                                    Intent intent = new Intent();
                                    intent.putExtra(KEY_SEARCH_RESULT, contactBean);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            })
                            .positiveText(getString(R.string.mb2_share_lbl_cancel))
                            .show();

                }

            }
        });
    }

    private void showHideList(boolean show) {
        if (show)
            findViewById(R.id.llList).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.llList).setVisibility(View.GONE);
    }

    /**
     * Returns true when contacts can be read now: below Android M, where permissions are granted
     * at install time, or when the permission is already granted. Otherwise it starts the
     * permission request and returns false, and loading resumes in onRequestPermissionsResult.
     */
    private boolean mayRequestContacts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only the contacts request with exactly one result. A grant reruns getContacts,
        // this time on the UI thread. A denial just closes the progress dialog and leaves the list
        // unbuilt.
        if (requestCode == REQUEST_READ_CONTACTS && grantResults.length == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getContacts();
            } else {
                pDialog.cancel();
            }
        }
    }

    /**
     * Can run on the loading thread from setupLayout or on the UI thread after a grant. It clears
     * contactBeans first, so a rerun does not duplicate entries.
     */
    public void getContacts() {
        if (!mayRequestContacts())
            return;

        contactBeans.clear();

        Uri uriContact = ContactsContract.Contacts.CONTENT_URI;
        Uri uriPhone = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        final Cursor cursor = contentResolver.query(uriContact, null, null, null, null);

        // With no contacts the loop is skipped, but the list is still built and the dialog closed
        // below.
        final int total = cursor.getCount();
        if (total > 0) {
            counter = 0;

            while (cursor.moveToNext()) {
                final AdpShareContactBook.ContactBean contactBean = new AdpShareContactBook.ContactBean();
                // The message reads counter when the post runs, not the loop position. It starts
                // at 0, so after three posts have run it shows 2/total.
                updateBarHandler.post(new Runnable() {
                    public void run() {
                        pDialog.setMessage("Reading contacts : "+ counter++ +"/"+ total);
                    }
                });
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // HAS_PHONE_NUMBER is read as text and parsed. Contacts without numbers are
                // skipped entirely and never reach contactBeans.
                int hasPhoneNumber = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
                if (hasPhoneNumber > 0) {
                    contactBean.setContactId(contactId);
                    contactBean.setName(displayName);
                    // A second query, filtered by this contact's id, collects all of its numbers
                    // in the order the provider returns them.
                    Cursor phoneCursor = contentResolver.query(uriPhone, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                    while (phoneCursor.moveToNext()) {
                        contactBean.getContactNumbers().add(phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                    }
                    phoneCursor.close();
                    contactBeans.add(contactBean);
                }
            }
        }

        cursor.close();

        // Runs also for an empty contact book, so the list is set up and the progress dialog closes
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initRecycler();
            }
        });

        // Posted half a second after the list setup is requested, so the earlier progress posts
        // and the list setup are handled before the dialog closes.
        updateBarHandler.postDelayed(new Runnable(){
            public void run(){
                pDialog.cancel();
            }
        }, 500);
    }
}
