/*
 * Collects the inheritor's full name, birth date, gender and relationship for a non-unit-link
 * purchase into a NonUnitLinkInheritorInputData object. Gender and relationship options come from
 * the lists in the product detail. Every input change reruns checkValidation to recolour the
 * Continue button. Continue copies the typed name into the data, attaches it to the shared
 * NonUnitLinkBean, and sends it with the insured data to the confirmation web service. The
 * service's result is stored on the bean before the confirmation screen opens.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.dortaria.greatbase.shutil.SHCalendarDialog;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.NonUnitLinkInheritorInputData;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaNonUnitLinkConfirmation;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;
import java.util.Date;

public class BuyNonUnitLinkInheritorInformationActivity extends BancaBaseActivity {

    private GreatMBInputLayout gilFullName;
    private GreatMBTextLayout gtlBirthDate, gtlGender, gtlRelationShip;
    private GreatMBButtonView gbnContinue;

    /**
     * Created in setupData and filled field by field as the pickers return. The full name is
     * copied in only when Continue is tapped.
     */
    private NonUnitLinkInheritorInputData nonUnitLinkInheritorInputData;

    @Override
    protected int innerContentId() {
        return R.layout.activity_buy_non_unit_link_inheritor_information;
    }

    @Override
    protected void setupData() {
        nonUnitLinkInheritorInputData = new NonUnitLinkInheritorInputData();
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_nou_inheritor_information_title));

        gilFullName = findViewById(R.id.gilFullName);
        gtlBirthDate = findViewById(R.id.gtlBirthDate);
        gtlGender = findViewById(R.id.gtlGender);
        gtlRelationShip = findViewById(R.id.gtlRelationShip);

        gtlBirthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayDate();
            }
        });

        // Input is capped at 40 characters. The watcher only revalidates on each change, so the
        // text is read again at Continue.
        gilFullName.getContentInput().setMaxLength(40);
        gilFullName.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                checkValidation();
            }
        });

        gtlGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popOutGender();
            }
        });

        gtlRelationShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popOutRelationsShip();
            }
        });

        GreatMBButtonView gbnCancel = findViewById(R.id.gbnCancel);
        gbnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitAlertDialog(BuyNonUnitLinkInheritorInformationActivity.this);
            }
        });

        gbnContinue = findViewById(R.id.gbnContinue);
        gbnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The typed name is read here, at tap time, because nothing stores it earlier.
                nonUnitLinkInheritorInputData.setFullName(gilFullName.getContentInput().getText().toString());
                intentResultBeanBanca.getNonUnitLinkBean().setNonUnitLinkInheritorInputData(nonUnitLinkInheritorInputData);

                //call ws
                callConfirmationWs();

            }
        });
    }


    private void showBirthdayDate() {
        // Adding 0 months yields the server date itself, not the device clock. That date is passed
        // as the dialog's second argument, with null as the third.
        Date minimumDate = SHDateTime.DateCalculation.getDatePlusMonths(ISubject.getInstance().getServerDate(), 0);
        // The dialog is shown by constructing it; the chosen date arrives in onDateSet.
        new SHCalendarDialog(this, minimumDate, null) {
            @Override
            public void onDateSet(Date calDate, String date, long longDate) {
                setBirthdayDate(calDate);
            }
        };
    }

    /**
     * A date is stored as "dd/MM/yyyy" and shown as "dd MMMM yyyy", so 5 March 1990 is stored as
     * 05/03/1990 and shown with the month name. A null date only clears the shown text and leaves
     * the stored birth date as it was.
     */
    private void setBirthdayDate(Date date) {
        if (date != null) {
            nonUnitLinkInheritorInputData.setBirthDate(SHDateTime.Formatter.toFormat(date, "dd/MM/yyyy"));
            gtlBirthDate.setContentText(SHDateTime.Formatter.toFormat(date, "dd MMMM yyyy"));
        } else {
            gtlBirthDate.setContentText(null);
        }
        checkValidation();
    }

    private void popOutGender() {
        // The whole picked MapPojo is stored in the input data, while only its value is shown;
        // relationship below works the same way.
        ArrayList<MapPojo> mapPojos = new ArrayList<>(intentResultBeanBanca.getsBancaGetProductDetail().getListGender().getMapPojo());
        new PopListView(BuyNonUnitLinkInheritorInformationActivity.this, gtlGender, mapPojos, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo mapPojo) {
                nonUnitLinkInheritorInputData.setGender(mapPojo);
                gtlGender.setContentText(mapPojo.getValue());
                checkValidation();
            }
        });
    }

    public void popOutRelationsShip() {
        ArrayList<MapPojo> mapPojos = new ArrayList<>(intentResultBeanBanca.getsBancaGetProductDetail().getListRelationShip().getMapPojo());
        new PopListView(BuyNonUnitLinkInheritorInformationActivity.this, gtlRelationShip, mapPojos, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo mapPojo) {
                nonUnitLinkInheritorInputData.setRelationShip(mapPojo);
                gtlRelationShip.setContentText(mapPojo.getValue());
                checkValidation();
            }
        });
    }

    /**
     * Checks the text shown in the four fields rather than the data object, and colours Continue
     * enabled only when all four are non-empty.
     */
    public boolean checkValidation() {
        if (TextUtils.isEmpty(gilFullName.getContentInput().getText().toString())
                || TextUtils.isEmpty(gtlBirthDate.getContentText())
                || TextUtils.isEmpty(gtlGender.getContentText())
                || TextUtils.isEmpty(gtlRelationShip.getContentText())) {
            gbnContinue.updateEnabledColor(false);
            return false;
        } else {
            gbnContinue.updateEnabledColor(true);
            return true;
        }
    }

    private void callConfirmationWs() {
        // The loading indicator is cancelled in taskEndResult, before the result is stored and the
        // confirmation screen opens.
        Loading.showLoading(BuyNonUnitLinkInheritorInformationActivity.this);
        // The insured data sent alongside comes from the same NonUnitLinkBean that the Buy button
        // on the get-started screen created.
        new SetupWS().bancaNonUnitLinkConfirmation(intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInsuredInputData(), intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInheritorInputData(), new SimpleSoapResult<SBancaNonUnitLinkConfirmation>(this) {
            @Override
            public void taskEndResult(SBancaNonUnitLinkConfirmation sBancaNonUnitLinkConfirmation) {
                Loading.cancelLoading();
                intentResultBeanBanca.getNonUnitLinkBean().setBancaNonUnitLinkConfirmation(sBancaNonUnitLinkConfirmation);
                Intent intent = new Intent(BuyNonUnitLinkInheritorInformationActivity.this, BuyNonUnitLinkConfirmationActivity.class);
                // The confirmation screen reads the stored confirmation result from the shared
                // bean, so the result is set before the screen starts.
                startActivity(intent);
            }
        });
    }
}
