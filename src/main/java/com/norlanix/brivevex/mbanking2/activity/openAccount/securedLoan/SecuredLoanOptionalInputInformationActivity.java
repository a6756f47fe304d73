/*
 * Collects the optional details of a secured-loan application: the applicant's and spouse's work,
 * other income, purpose, number of loans and insurance choices. Picker fields show lists from
 * sslGetDataParameter and write the chosen key into optionalInputDataBean, while text fields copy
 * every edit into the same bean, so the bean always mirrors the screen. Continue checks the spouse
 * company name and address with isNotContainSpecialCharacter, then starts a FetchGetDataParameter
 * whose result callback stores data on the shared slResultBean and opens
 * SecuredLoanOptionalUploadDocActivity. Skip runs the same fetch but never hands the bean over.
 * The listeners dereference both fields on click, so setupData must have run before any of them
 * fires.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.OptionalInputDataBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetDataParameter;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * slResultBean, productType, isMarried() and onCancelClick are not declared in this class; they
 * come from the superclass chain, and this screen relies on them being set before setupLayout
 * runs.
 */
public class SecuredLoanOptionalInputInformationActivity extends BaseSecuredLoanActivity {

    /**
     * A new, empty bean is created in each setupData call, and every listener below writes into
     * it. Only the Continue path passes it to slResultBean; Skip leaves it unused.
     */
    private OptionalInputDataBean optionalInputDataBean;
    /**
     * Source of every picker list on this screen. The result callbacks below receive a parameter
     * with the same name that shadows this field, so a fetch never replaces it.
     */
    private SSLGetDataParameter sslGetDataParameter;
    private GreatMBTextView gtvSkipThisStep;
    private GreatMBTextLayout gtlWorkType;
    private GreatMBTextLayout gtlPosition;
    private GreatMBInputLayout gilCompanyPhoneNumber;
    private GreatMBTextLayout gtlYear;
    private LinearLayout llSpouseWorkInfo;
    private GreatMBTextLayout gtlMonth;
    private GreatMBTextLayout gtlSpouseWorkType;
    private GreatMBTextLayout gtlSpousePosition;
    private GreatMBTextLayout gtlSpouseMonth;
    private GreatMBTextLayout gtlSpouseYear;
    private GreatMBInputLayout gilSpouseCompanyPhoneNumber;
    private GreatMBButtonView gbtnContinue;

    private GreatMBInputLayout gilSpouseCompanyName;
    private GreatMBInputLayout gilSpouseAddress;


    private GreatMBEditText gmetOtherIncome;
    private GreatMBTextLayout gtlPurpose;
    private GreatMBTextLayout gtlNoOfLoans;
    private GreatMBTextLayout gtlLifeInsurance;
    private GreatMBTextLayout gtlPropertyInsurance;

    @Override
    protected int innerContentId() {
        // Every findViewById call in setupLayout expects its ID to exist in this layout, including
        // the spouse views that may be hidden.
        return R.layout.activity_secured_loan_optional_information;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void setupData() {
        // Falls back to a freshly constructed SSLGetDataParameter when slResultBean holds none, so
        // the picker handlers always have an object to read lists from.
        if (slResultBean.getSslGetDataParameter() != null)
            sslGetDataParameter = slResultBean.getSslGetDataParameter();
        else
            sslGetDataParameter = new SSLGetDataParameter();
        // Starting with an empty bean means fields the user never touches stay at whatever
        // OptionalInputDataBean defaults to.
        optionalInputDataBean = new OptionalInputDataBean();
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_securedloan_lbl_optInformation_title));
        gtvSkipThisStep = findViewById(R.id.gtvSkipThisStep);
        gtlWorkType = findViewById(R.id.gtlWorkType);
        gtlPosition = findViewById(R.id.gtlPosition);
        gilCompanyPhoneNumber = findViewById(R.id.gilCompanyPhoneNumber);
        gtlMonth = findViewById(R.id.gtlMonth);
        gtlYear = findViewById(R.id.gtlYear);
        llSpouseWorkInfo = findViewById(R.id.llSpouseWorkInfo);
        gtlSpouseWorkType = findViewById(R.id.gtlSpouseWorkType);
        gtlSpousePosition = findViewById(R.id.gtlSpousePosition);
        gilSpouseCompanyName = findViewById(R.id.gilSpouseCompanyName);
        gilSpouseCompanyPhoneNumber = findViewById(R.id.gilSpouseCompanyPhoneNumber);
        gtlSpouseMonth = findViewById(R.id.gtlSpouseMonth);
        gtlSpouseYear = findViewById(R.id.gtlSpouseYear);
        gilSpouseAddress = findViewById(R.id.gilSpouseAddress);
        gmetOtherIncome = findViewById(R.id.gmetOtherIncome);
        gtlPurpose = findViewById(R.id.gtlPurpose);
        gtlNoOfLoans = findViewById(R.id.gtlNoOfLoans);
        gtlLifeInsurance = findViewById(R.id.gtlLifeInsurance);
        gtlPropertyInsurance = findViewById(R.id.gtlPropertyInsurance);
        llSpouseWorkInfo = findViewById(R.id.llSpouseWorkInfo);

        // For this product the property-insurance field is relabelled as car insurance. This
        // matches the "KPMPROD" case in its click handler, which shows getCarInsurance instead of
        // getPropertyInsurance.
        if (productType.equalsIgnoreCase("KPMPROD")) {
            gtlPropertyInsurance.setHeaderText(getString(R.string.mb2_securedloan_lbl_optInformation_carInsurance));
            gtlPropertyInsurance.setContentHint(getString(R.string.mb2_securedloan_lbl_optInformation_carInsurance_hint));
        }

        // Only visibility changes here. The spouse listeners are still attached below, so spouse
        // fields keep whatever the user typed before the section was hidden.
        if (isMarried()) {
            llSpouseWorkInfo.setVisibility(View.VISIBLE);
        } else {
            llSpouseWorkInfo.setVisibility(View.GONE);
        }

        findViewById(R.id.gbtnCancel).setOnClickListener(onCancelClick);

        gbtnContinue = findViewById(R.id.gbtnContinue);
        gbtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Spouse company name must not contain special characters
                if (!TextUtils.isEmpty(optionalInputDataBean.getSpouseCompanyName())) {
                    // When a spouse company name is present, both texts are checked: the name must
                    // pass, and the address must be empty or pass. If either check fails, no fetch
                    // starts and the screen stays as it is.
                    if (isNotContainSpecialCharacter(optionalInputDataBean.getSpouseCompanyName())
                            && (TextUtils.isEmpty(optionalInputDataBean.getSpouseAddress())
                            || isNotContainSpecialCharacter(optionalInputDataBean.getSpouseAddress()))) {
                        // The request runs with the current productType and marital status. Its
                        // result callback does three steps in order: store the returned
                        // parameters, store the bean, then start the upload screen, so that screen
                        // can read both from slResultBean.
                        new FetchGetDataParameter(SecuredLoanOptionalInputInformationActivity.this, productType, isMarried()) {
                            @Override
                            public void result(SSLGetDataParameter sslGetDataParameter) {
                                // Stored through the OptUploadDocumeent setter, not the
                                // getSslGetDataParameter slot that setupData reads, so the
                                // parameters this screen uses stay unchanged.
                                slResultBean.setSslGetDataParameterOptUploadDocumeent(sslGetDataParameter);
                                slResultBean.setOptionalInputDataBean(optionalInputDataBean);
                                Intent intent = new Intent(SecuredLoanOptionalInputInformationActivity.this, SecuredLoanOptionalUploadDocActivity.class);
                                startActivity(intent);
                            }
                        };
                    }
                } else if (!TextUtils.isEmpty(optionalInputDataBean.getSpouseAddress())) {  //Spouse address must not contain special characters
                    // Reached only when the spouse company name is empty, so the address alone
                    // decides whether the fetch starts.
                    if (isNotContainSpecialCharacter(optionalInputDataBean.getSpouseAddress())) {
                        new FetchGetDataParameter(SecuredLoanOptionalInputInformationActivity.this, productType, isMarried()) {
                            @Override
                            public void result(SSLGetDataParameter sslGetDataParameter) {
                                slResultBean.setSslGetDataParameterOptUploadDocumeent(sslGetDataParameter);
                                slResultBean.setOptionalInputDataBean(optionalInputDataBean);
                                Intent intent = new Intent(SecuredLoanOptionalInputInformationActivity.this, SecuredLoanOptionalUploadDocActivity.class);
                                startActivity(intent);
                            }
                        };
                    }
                } else {
                    // Neither spouse text was entered, so nothing needs checking and the fetch
                    // starts at once.
                    new FetchGetDataParameter(SecuredLoanOptionalInputInformationActivity.this, productType, isMarried()) {
                        @Override
                        public void result(SSLGetDataParameter sslGetDataParameter) {
                            slResultBean.setSslGetDataParameterOptUploadDocumeent(sslGetDataParameter);
                            slResultBean.setOptionalInputDataBean(optionalInputDataBean);
                            Intent intent = new Intent(SecuredLoanOptionalInputInformationActivity.this, SecuredLoanOptionalUploadDocActivity.class);
                            startActivity(intent);
                        }
                    };
                }

            }
        });

        gtvSkipThisStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same fetch and navigation as Continue, except that setOptionalInputDataBean is
                // not called, so anything entered on this screen is not stored on slResultBean.
                new FetchGetDataParameter(SecuredLoanOptionalInputInformationActivity.this, productType, isMarried()) {
                    @Override
                    public void result(SSLGetDataParameter sslGetDataParameter) {
                        slResultBean.setSslGetDataParameterOptUploadDocumeent(sslGetDataParameter);
                        Intent intent = new Intent(SecuredLoanOptionalInputInformationActivity.this, SecuredLoanOptionalUploadDocActivity.class);
                        startActivity(intent);
                    }
                };
            }
        });
        gtlWorkType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Work Type
                new PopListView(SecuredLoanOptionalInputInformationActivity.this, view, sslGetDataParameter.getWorkTypeList(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        // The key is what the bean stores and the value is what the field shows.
                        // Later pickers follow the same rule unless noted.
                        optionalInputDataBean.setWorkingType(mapPojo.getKey());
                        gtlWorkType.setContentText(mapPojo.getValue());
                    }
                });
            }
        });
        gtlPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Position
                new PopListView(SecuredLoanOptionalInputInformationActivity.this, view, sslGetDataParameter.getWorkPositionList(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        optionalInputDataBean.setPosition(mapPojo.getKey());
                        gtlPosition.setContentText(mapPojo.getValue());
                    }
                });
            }
        });


        gtlMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Month
                new PopListView(SecuredLoanOptionalInputInformationActivity.this, view, getMonthList(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        // The month is the exception: the displayed value is stored as the
                        // start-work day. getMonthList builds each entry with its key equal to its
                        // value, so this is the same as storing the key.
                        gtlMonth.setContentText(mapPojo.getValue());
                        optionalInputDataBean.setStartWorkDay(mapPojo.getValue());
                    }
                });
            }
        });
        gtlYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Year
                new PopListView(SecuredLoanOptionalInputInformationActivity.this, view, sslGetDataParameter.getYearList(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        // The key goes into the bean, while the value is parsed as an integer
                        // below. Values in the year list must therefore be numeric strings, or
                        // Integer.parseInt throws.
                        optionalInputDataBean.setStartWorkYear(mapPojo.getKey());
                        gtlYear.setContentText(mapPojo.getValue());
                        Calendar c = Calendar.getInstance();
                        int year = c.get(Calendar.YEAR);
                        // Choosing the current year clears the month field and the stored
                        // start-work day, whichever month was selected. The month picker then
                        // offers only months up to today, for example "1" to "3" in March.
                        if (Integer.parseInt(mapPojo.getValue()) == year) {
                            gtlMonth.setContentText("");
                            optionalInputDataBean.setStartWorkDay("");
                        }
                    }
                });


            }
        });


        gtlSpouseWorkType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Work Type
                new PopListView(SecuredLoanOptionalInputInformationActivity.this, view, sslGetDataParameter.getWorkTypeList(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        // The spouse pickers reuse the applicant's work-type and position lists
                        // but write to the spouse fields of the bean.
                        optionalInputDataBean.setSpouseWorkType(mapPojo.getKey());
                        gtlSpouseWorkType.setContentText(mapPojo.getValue());
                    }
                });
            }
        });
        gtlSpousePosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Position
                new PopListView(SecuredLoanOptionalInputInformationActivity.this, view, sslGetDataParameter.getWorkPositionList(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        optionalInputDataBean.setSpousePosition(mapPojo.getKey());
                        gtlSpousePosition.setContentText(mapPojo.getValue());
                    }
                });
            }
        });
        gtlSpouseMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Month
                new PopListView(SecuredLoanOptionalInputInformationActivity.this, view, getMonthList(gtlSpouseYear), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        gtlSpouseMonth.setContentText(mapPojo.getValue());
                        optionalInputDataBean.setSpouseStartWorkDay(mapPojo.getValue());
                    }
                });
            }
        });
        gtlSpouseYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Year
                new PopListView(SecuredLoanOptionalInputInformationActivity.this, view, sslGetDataParameter.getYearList(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        optionalInputDataBean.setSpouseStartWorkYear(mapPojo.getKey());
                        gtlSpouseYear.setContentText(mapPojo.getValue());

                        Calendar c = Calendar.getInstance();
                        int year = c.get(Calendar.YEAR);
                        // Same clearing rule as the applicant's year: choosing the current year
                        // empties the spouse month text and the stored spouse start-work day.
                        if (Integer.parseInt(mapPojo.getValue()) == year) {
                            gtlSpouseMonth.setContentText("");
                            optionalInputDataBean.setSpouseStartWorkDay("");
                        }
                    }
                });
            }
        });

        //Other Income
        SHAmountTextChangeListener.get2DecimalListener(gmetOtherIncome, new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String number) {
                // The listener reports the amount as a string, and the bean keeps that string as
                // given, with no parsing here.
                optionalInputDataBean.setOtherIncome(number);
            }
        });


        //Spouse Address
        gilSpouseAddress.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // This address is the one checked for special characters on Continue, whether or
                // not the spouse company name is empty.
                optionalInputDataBean.setSpouseAddress(s.toString());
            }
        });

        //Purpose
        gtlPurpose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<MapPojo> purposeList = new ArrayList<>();
                // The match is exact and case-sensitive. For a productType other than the three
                // listed, purposeList stays the empty list created above, so the picker opens with
                // no entries.
                switch (productType) {
                    case "KPRPROD":
                        purposeList = sslGetDataParameter.getPurposeKPRList();
                        break;
                    case "KPMPROD":
                        purposeList = sslGetDataParameter.getPurposeKPMList();
                        break;
                    case "KMGPROD":
                        purposeList = sslGetDataParameter.getPurposeKMGList();
                        break;
                }
                // The list is chosen again on each click, so it always reflects the current
                // productType and sslGetDataParameter.
                new PopListView(SecuredLoanOptionalInputInformationActivity.this, view, purposeList, new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        optionalInputDataBean.setPurpose(mapPojo.getKey());
                        gtlPurpose.setContentText(mapPojo.getValue());
                    }
                });
            }
        });

        //No Of Bank Loans
        gtlNoOfLoans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key from the number-of-loans list is stored, not the text shown in the
                // field.
                new PopListView(SecuredLoanOptionalInputInformationActivity.this, view, sslGetDataParameter.getNumberOfLoanList(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        optionalInputDataBean.setNoOfLoans(mapPojo.getKey());
                        gtlNoOfLoans.setContentText(mapPojo.getValue());
                    }
                });
            }
        });

        //Life Insurance

        gtlLifeInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with the other pickers, the life-insurance key goes to the bean and its
                // display value goes to the field.
                new PopListView(SecuredLoanOptionalInputInformationActivity.this, view, sslGetDataParameter.getLifeInsuranceList(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        optionalInputDataBean.setLifeInsurance(mapPojo.getKey());
                        gtlLifeInsurance.setContentText(mapPojo.getValue());
                    }
                });
            }
        });


        //Property Insurance
        gtlPropertyInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<MapPojo> propertyInsurance = new ArrayList<>();
                // "KPRPROD" and "KMGPROD" share the property-insurance list, while "KPMPROD" uses
                // the car-insurance list. Any other productType gets an empty list. Whichever list
                // is used, the key is stored through setPropertyInsurance.
                switch (productType) {
                    case "KPRPROD":
                        propertyInsurance = sslGetDataParameter.getPropertyInsurance();
                        break;
                    case "KPMPROD":
                        //CarInsurance
                        propertyInsurance = sslGetDataParameter.getCarInsurance();
                        break;
                    case "KMGPROD":
                        propertyInsurance = sslGetDataParameter.getPropertyInsurance();
                        break;
                }
                new PopListView(SecuredLoanOptionalInputInformationActivity.this, view, propertyInsurance, new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        optionalInputDataBean.setPropertyInsurance(mapPojo.getKey());
                        gtlPropertyInsurance.setContentText(mapPojo.getValue());
                    }
                });
            }
        });

        //Company Phone Number
        gilCompanyPhoneNumber.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // The full text is copied after every edit, so the bean always holds the current
                // phone number without a separate read on Continue.
                optionalInputDataBean.setCompanyPhoneNumber(s.toString());
            }
        });

        //Spouse Company Name
        gilSpouseCompanyName.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // The value stored here is the one the Continue handler checks first to choose
                // which validation branch runs.
                optionalInputDataBean.setSpouseCompanyName(s.toString());
            }
        });

        //Spouse Company Phone Number
        gilSpouseCompanyPhoneNumber.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // Stored as typed; the Continue handler does not check this field.
                optionalInputDataBean.setSpouseCompanyPhoneNumber(s.toString());
            }
        });

    }

    /**
     * Builds the month picker as keys "1".."12", with each key equal to its value. If the year
     * field shows the current year, only months up to the current month are listed. For example,
     * in March Calendar.MONTH is 2, so sizeMonth is 3 and the list is "1", "2", "3". This always
     * reads gtlYear; the overload reads the given year field.
     */
    private ArrayList<MapPojo> getMonthList() {
        return getMonthList(gtlYear);
    }

    /**
     * Returns a new list on each call. A null content text, a different year or an empty field all
     * leave sizeMonth at 12. For example, with "2023" shown while the current year is 2024, the
     * picker lists "1" to "12".
     */
    private ArrayList<MapPojo> getMonthList(GreatMBTextLayout yearLayout) {
        ArrayList<MapPojo> monthList = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        String selectedYear = yearLayout.getContentText();
        int sizeMonth = 12;
        if (selectedYear != null)
            if ((year + "").equalsIgnoreCase(yearLayout.getContentText())) {
                // Calendar.MONTH counts from 0, so adding 1 gives the number of months so far this
                // year. In December, MONTH is 11, so sizeMonth is 12 and the full year is offered.
                sizeMonth = c.get(Calendar.MONTH) + 1;
            }
        // i is incremented before it is used, so the entries run from "1" to sizeMonth and the
        // loop ends once i reaches sizeMonth. With sizeMonth 3 the passes give 1, 2 and 3.
        for (int i = 0; i < sizeMonth; ) {
            i++;
            String value = i + "";
            // Key and value are the same string. This is why the month handlers can store
            // mapPojo.getValue() where other pickers store the key.
            monthList.add(new MapPojo(value, value));
        }
        return monthList;
    }
}
