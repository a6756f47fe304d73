/*
 * Shows a contact screen whose phone, email, website and social-media targets come from a list
 * fetched from a server, and turns each button into an outgoing intent. onCreate starts the fetch
 * first, then wires the buttons and the back button. The fetch callback stores the list on the
 * view holder and fills the button labels. Every click handler reads its target through getValue
 * when the button is pressed, not when it is wired, so the wiring does not depend on the fetch
 * having finished.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.ContactUs;
import com.brivevex.onemobileapp.app.Main.models.DeviceUtilities;
import com.brivevex.onemobileapp.app.Main.views.ContactUsView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.services.DeviceUtilitiesServices;

public class ContactUsActivity extends BaseActivity {

    ContactUsView contactUsView;

    @Override
    public int setLayout() {
        return R.layout.onemobile_contact_us;
    }

    @Override
    public void setViewHolder() {
        contactUsView = ViewHolder(ContactUsView.class);
    }

    @Override
    public void onCreate() {
        loadDataContactUs();
        contactUsBtnClickListener();
        btnBackPressed(contactUsView.getIbtnBack());
    }

    private void contactUsBtnClickListener() {

        contactUsView.getBtnCallBRIVEVEX().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Launch the dialer
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // The value is appended as is, so a "phone" entry of 12345 gives "tel:12345"; with
                // no "phone" entry getValue returns "" and the URI is just "tel:".
                dialIntent.setData(Uri.parse("tel:" + getValue("phone")));

                // ACTION_DIAL only opens the dial screen, so no permission is needed.
                startActivity(dialIntent);
            }
        });

        contactUsView.getBtnOpenBRIVEVEX().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Open the website
                Intent browser = new Intent(Intent.ACTION_VIEW);
                browser.setData(Uri.parse(getValue("website")));
                startActivity(browser);
            }
        });

        contactUsView.getBtnSendEmailBRIVEVEX().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // set the type to 'email'
                emailIntent.setType("plain/text");
                // EXTRA_EMAIL takes an array of addresses, here a single one from the "email"
                // entry; the chooser asks the user which app to send with.
                String[] to = {getValue("email")};
                emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Text");
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            }
        });

        contactUsView.getBtnFacebookBRIVEVEX().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                try {
                    getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" +
                            getValue("facebook"))));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" +
                            getValue("facebook"))));
                }

            }
        });

        contactUsView.getBtnInstagramBRIVEVEX().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Uri uri = Uri.parse("http://instagram.com/_u/" + getValue("instagram"));
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                // Pinning the intent to the Instagram app package makes startActivity throw
                // ActivityNotFoundException when that app is missing; the fallback drops the
                // package and the "_u/" path so any browser can open it.
                likeIng.setPackage("com.instagram.android");
                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/" + getValue("instagram"))));
                }
            }
        });

        contactUsView.getBtnTwitterBRIVEVEX().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("twitter://user?screen_name=" + getValue("twitter"))));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://twitter.com/" + getValue("twitter"))));
                }
            }
        });

        contactUsView.getBtnGiveUsFeedback().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Click.onlyOne(new Click.ClickListener() {
                    @Override
                    public void process() {
                        startActivity(new Intent(ContactUsActivity.this, FeedbackActivity.class));
                    }
                });
            }
        });

    }

    private void loadDataContactUs() {
        Loading.showLoading(this);
        DeviceUtilities deviceUtilities = new DeviceUtilities();
        // The request type is set to "000" before the call; the service reports back through
        // onFinnish with a status flag and the response.
        deviceUtilities.setType("000");
        DeviceUtilitiesServices.contactUs(this, deviceUtilities, new IBaseResponse() {
            @Override
            public void onFinnish(boolean status, BaseResponse baseResponse) {
                if(status) {
                    // The list must be stored before the setText calls below, because getValue
                    // reads it from the view holder.
                    contactUsView.listContactUs = baseResponse.getResponseBody().getListContactUs();
                    contactUsView.getBtnCallBRIVEVEX().setText(getValue("phone"));
                    contactUsView.getBtnSendEmailBRIVEVEX().setText(getValue("email"));
                    contactUsView.getBtnOpenBRIVEVEX().setText(getValue("website").replace("https://", ""));
                    // The loading indicator is dismissed here only on success; on failure the
                    // response goes to onError instead.
                    Loading.cancelLoading();
                } else {
                    onError(ContactUsActivity.this, baseResponse);
                }
            }
        });
    }

    /**
     * Searches the fetched list in order and returns the value of the first entry whose type
     * matches case-insensitively, so getValue("PHONE") finds an entry typed "phone" and later
     * duplicates are ignored; it returns "" when nothing matches.
     */
    public String getValue(String type) {
        String value = "";
        for (ContactUs data: contactUsView.listContactUs) {
            if (type.equalsIgnoreCase(data.getContactUsType())) {
                value = data.getContactUsValue();
                break;
            }
        }
        return value;
    }

    @Override
    public void onLanguage() {
        contactUsView.getTvToolbarTitle().setText(getResources().getString(R.string.contact_us));
        contactUsView.getTvContactAddress().setText(toTranslate(R.string.contact_us_address));
        contactUsView.getBtnGiveUsFeedback().setText(toTranslate(R.string.feedback_contact_us));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        switch (requestCode) {
            // On code 1111 a grant opens the dialer exactly as the call button does, while a
            // denial or cancellation, which gives empty arrays, shows a toast.
            case 1111: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Launch the dialer
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + getValue("phone")));
                    startActivity(dialIntent);
                } else {
                    Toast.makeText(this , "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                // Any other request code is handed to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

}
